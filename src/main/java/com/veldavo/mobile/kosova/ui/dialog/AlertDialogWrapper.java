/*
 * Shows a filter dialog for transactions with a four-stop period slider and type checkboxes. The
 * constructor inflates the layout, builds the dialog, binds the annotated fields, and defaults to
 * the first period with the all box checked. Sliding recolours the period labels and records the
 * day count in selectedDays. Tapping the filter button turns the checked boxes into a list of
 * filter strings and posts it with selectedDays on the default EventBus, then dismisses the
 * dialog. The choice reaches the caller only through FilterChangedEvent subscribers.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.widget.RangeSliderView;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import event.FilterChangedEvent;

public class AlertDialogWrapper {

    @BindView(R.id.last7DaysTextView)
    TextView mLast7DaysTextView;
    @BindView(R.id.last14DaysTextView)
    TextView mLast14DaysTextView;
    @BindView(R.id.lastMonthTextView)
    TextView mLastMonthTextView;
    @BindView(R.id.lastQuarterTextView)
    TextView mLastQuarterTextView;
    @BindView(R.id.rsvSeekBar)
    RangeSliderView mRsvSeekBar;
    @BindView(R.id.allCheckBox)
    CheckBox mAllCheckBox;
    @BindView(R.id.transfersCheckBox)
    CheckBox mTransfersCheckBox;
    @BindView(R.id.creditCardPaymentsCheckBox)
    CheckBox mCreditCardPaymentsCheckBox;
    @BindView(R.id.invoicePaymentsCheckBox)
    CheckBox mInvoicePaymentsCheckBox;
    @BindView(R.id.withdrawalCheckBox)
    CheckBox mWithdrawalCheckBox;
    @BindView(R.id.filterButton)
    Button mFilterButton;

    private AlertDialog dialog;

    private Activity activity;

    /**
     * Starts at 7 to match the label highlighted in the constructor, which is slider index 0.
     * highlightPeriod keeps the two in step.
     */
    private int selectedDays = 7;

    public AlertDialogWrapper(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.view_account_transactions_filter, null, false);

        dialog = new AlertDialog.Builder(activity).setView(view).create();
        // Binding must come before the field accesses below, which would otherwise still be null.
        ButterKnife.bind(this, view);

        mLast7DaysTextView.setTextColor(activity.getResources().getColor(R.color.primary));
        mAllCheckBox.setChecked(true);

        setupSlider();
    }


    private void setupSlider() {
        mRsvSeekBar.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int location) {
                highlightPeriod(location);
            }
        });
    }

    // Highlights the label of the chosen slider position and stores the period length in days.
    private void highlightPeriod(int index) {
        // All four labels are greyed first, so exactly one stays highlighted after the switch.
        mLast7DaysTextView.setTextColor(activity.getResources().getColor(R.color.dark_text_secondary_icons));
        mLast14DaysTextView.setTextColor(activity.getResources().getColor(R.color.dark_text_secondary_icons));
        mLastMonthTextView.setTextColor(activity.getResources().getColor(R.color.dark_text_secondary_icons));
        mLastQuarterTextView.setTextColor(activity.getResources().getColor(R.color.dark_text_secondary_icons));

        // For example, index 2 highlights the month label and sets 30 days. An index outside 0 to
        // 3 leaves all labels grey and selectedDays unchanged.
        switch (index) {
            case 0:
                mLast7DaysTextView.setTextColor(activity.getResources().getColor(R.color.primary));
                selectedDays = 7;
                break;
            case 1:
                mLast14DaysTextView.setTextColor(activity.getResources().getColor(R.color.primary));
                selectedDays = 14;
                break;
            case 2:
                mLastMonthTextView.setTextColor(activity.getResources().getColor(R.color.primary));
                selectedDays = 30;
                break;
            case 3:
                mLastQuarterTextView.setTextColor(activity.getResources().getColor(R.color.primary));
                selectedDays = 90;
                break;
        }
    }


    public void show() {
        this.dialog.show();
    }

    @OnClick(R.id.filterButton)
    public void onFilterClick() {
        ArrayList<String> filters = new ArrayList<>();


        // When all is checked, only that single string is sent and the other boxes are ignored.
        // With nothing checked at all, the list goes out empty.
        if (mAllCheckBox.isChecked()) {
            filters.add("Hepsi");
        } else {
            // This one box adds three strings to the list.
            if (mTransfersCheckBox.isChecked()) {
                filters.add("EFT");
                filters.add("Havale");
                filters.add("Virman");
            }

            if (mCreditCardPaymentsCheckBox.isChecked()) {
                filters.add("Kart");
            }

            if (mInvoicePaymentsCheckBox.isChecked()) {
                filters.add("Fatura");
            }

            if (mWithdrawalCheckBox.isChecked()) {
                filters.add("Doviz");
            }
        }

        // The event carries the day count last set by the slider, or 7 if the slider was never
        // moved.
        FilterChangedEvent filterChangedEvent = new FilterChangedEvent(filters, selectedDays);

        EventBus.getDefault().post(filterChangedEvent);
        dialog.dismiss();
    }
}
