/*
 * Shows a dashboard card for individual loans: either a ring chart with a percentage in its centre
 * and four label and value rows, or a separate no-loan panel on a green background. onCreateView
 * binds the views, styles the text and sets up the chart once. After that the card waits for
 * LoanChartEvent posts on EventBus, which it receives only between onStart and onStop. Each loan
 * event redraws the ring through updatePieChart, fills the text rows and keeps the event's loan
 * list, which the details button later passes on. The three buttons do no work here beyond posting
 * events for other code to handle.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import de.greenrobot.event.EventBus;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.ui.fragment.loans.LoanDetailsFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.apply.ApplyLoanFirstFragment;
import com.tebkos.TebMobile.R;

import quadezo.ChartColor;
import quadezo.SpannableFactory;

import app.support.FontLoader;

import events.ShowFragmentEvent;

import events.ChangeChartEvent;
import events.LoanChartEvent;

import java.util.ArrayList;
import java.util.List;


public class BireyselCircularProgressBarFragment extends BaseChartFragment {

    @BindView(R.id.relativeLayout3)
    RelativeLayout relativeLayoutNoLoan;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayoutLoan;
    @BindView(R.id.relativelayout_piechart)
    RelativeLayout relativeLayoutMain;
    @BindView(R.id.textView_limitpercent)
    TextView txtPieCenter;
    @BindView(R.id.pie_view)
    PieChart mChart;
    @BindView(R.id.textView_carloan)
    TextView textViewCarLoan;
    @BindView(R.id.textView_carloan_value)
    TextView textViewCarLoanValue;
    @BindView(R.id.textView_remainingDept)
    TextView textViewRemainingDebt;
    @BindView(R.id.textView_remainingvalue)
    TextView textViewRemainingDebtValue;
    @BindView(R.id.textView_amount)
    TextView textViewAmount;
    @BindView(R.id.textView_amountvalue)
    TextView textViewAmountValue;
    @BindView(R.id.textView_instalments)
    TextView textViewInstalments;
    @BindView(R.id.textView_instalmentsvalue)
    TextView textViewInstalmentsValue;
    @BindView(R.id.btn_loan_details)
    Button btnLoanDetails;
    @BindView(R.id.btnChange)
    ImageButton btnChange;
    @BindView(R.id.btn_apply_loan)
    Button btnApplyLoan;

    /**
     * Null until a LoanChartEvent with a loan arrives; a no-loan event leaves the previous list in
     * place.
     */
    private List<BireyselKredi> loans;

    /**
     * Background of relativeLayoutMain as inflated, put back when a loan is shown.
     */
    private Drawable mainBackground;

    /**
     * Redraws the ring for a share from 0 to 100: it sets the centre text and builds a two-slice
     * data set, the first slice the given share and the second the rest. With percent 35 the
     * slices are 35 and 65, drawn yellow and gray, so the yellow arc covers just over a third of
     * the ring.
     */
    private void updatePieChart(float percent) {
        txtPieCenter.setText(SpannableFactory.formatPercentSuffixSpan(percent, "\n" + getResources().getString(R.string.circle_progressbar_text)));

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        // add data: the filled share and the remaining share of the ring
        yVals1.add(new Entry(percent, 0));
        // The second slice brings the total to 100, which keeps the yellow arc's share equal to
        // percent even though the chart shows values as a percent of the total.
        yVals1.add(new Entry(100 - percent, 1));
        // One empty label per entry, since the chart shows no slice names.
        xVals.add("");
        xVals.add("");

        PieDataSet set1 = new PieDataSet(yVals1, null);
        // No gap between slices and no shift on touch, so the ring reads as one unbroken band.
        set1.setSliceSpace(0f);
        set1.setSelectionShift(0f);

        // slice colors
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors apply in entry order: yellow for the filled share, gray for the rest.
        colors.add(getResources().getColor(R.color.kosova_yellow));
        colors.add(getResources().getColor(R.color.kosova_gray));

        set1.setColors(colors);

        PieData data = new PieData(xVals, set1);
        data.setValueFormatter(new PercentFormatter());
        // A text size of 0 hides the per-slice values, so the share appears only in txtPieCenter.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);

        // Clears any slice selected before this event, then redraws and runs the 1.5-second fill
        // animation.
        mChart.highlightValues(null);
        mChart.invalidate();
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        // These legend settings have no visible effect because the legend is turned off at the
        // end.
        Legend legend = mChart.getLegend();
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        legend.setEnabled(false);
    }

    /**
     * Holds the settings that do not depend on data; it is applied once per created view, before
     * the first event arrives.
     */
    private void configureChart() {
        mChart.setUsePercentValues(true);
        mChart.setDescription(null);
        // Blank text keeps the chart empty, rather than showing a message, until updatePieChart
        // gives it data.
        mChart.setNoDataText("");

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // An 80% hole leaves only a thin ring around the centre.
        mChart.setHoleRadius(80f);
        mChart.setTransparentCircleRadius(40f);

        mChart.setDrawCenterText(true);
        // An angle of 270 degrees starts the first, yellow slice at the top, and with rotation off
        // the user cannot spin it away.
        mChart.setRotationAngle(270f);
        mChart.setRotationEnabled(false);

        mChart.setCenterTextColor(getResources().getColor(R.color.kosova_yellow));
        mChart.setCenterTextSize(22f);
    }

    /**
     * Labels use the light face and values the black face in gray; the title row is the other way
     * round.
     */
    private void applyTextStyles() {
        textViewCarLoan.setTypeface(FontLoader.Typeface_Black);
        textViewCarLoanValue.setTypeface(FontLoader.Typeface_Light);
        textViewRemainingDebt.setTypeface(FontLoader.Typeface_Light);
        textViewAmount.setTypeface(FontLoader.Typeface_Light);
        textViewInstalments.setTypeface(FontLoader.Typeface_Light);

        textViewRemainingDebtValue.setTypeface(FontLoader.Typeface_Black);
        textViewAmountValue.setTypeface(FontLoader.Typeface_Black);
        textViewInstalmentsValue.setTypeface(FontLoader.Typeface_Black);

        textViewRemainingDebtValue.setTextColor(ChartColor.COLOR_GRAY.getColor());
        textViewAmountValue.setTextColor(ChartColor.COLOR_GRAY.getColor());
        textViewInstalmentsValue.setTextColor(ChartColor.COLOR_GRAY.getColor());

        txtPieCenter.setTextColor(ChartColor.COLOR_YELLOW.getColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_bireysel_circular_progressbar, container, false);
        ButterKnife.bind(this, v);
        // Must follow ButterKnife.bind, which sets relativeLayoutMain, and must run before any
        // no-loan event replaces the background with plain green.
        mainBackground = relativeLayoutMain.getBackground();

        applyTextStyles();
        configureChart();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // subscribe to chart events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Mirrors onStart in reverse: here the call runs before super.onStop(), while in onStart it
        // runs after super.onStart().
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.btn_loan_details)
    public void onDetailsClick() {
        // Opens loan details at index 0 of the list from the last loan event; that list is set in
        // the same branch that makes this button visible.
        EventBus.getDefault().post(new ShowFragmentEvent(LoanDetailsFragment.newInstance(loans, 0), true));
    }

    @OnClick(R.id.btnChange)
    public void onChangeClick() {
        // Only posts the event; switching to another chart is left to whatever handles
        // ChangeChartEvent.
        EventBus.getDefault().post(new ChangeChartEvent());
    }

    @OnClick(R.id.btn_apply_loan)
    public void onApplyClick() {
        EventBus.getDefault().post(new ShowFragmentEvent(new ApplyLoanFirstFragment(), true));
    }

    /**
     * hideProgress runs for every event, before either branch.
     */
    public void onEventMainThread(LoanChartEvent event) {
        hideProgress();
        // Each branch shows its own layout and hides the other, so a later event with a loan
        // brings the loan layout back after a no-loan event.
        if (!event.hasLoan) { // if no loan, hide
            relativeLayoutLoan.setVisibility(View.GONE);
            relativeLayoutNoLoan.setVisibility(View.VISIBLE);
            // Replaces the inflated background drawable with a flat color; the loan branch
            // restores the drawable from mainBackground.
            relativeLayoutMain.setBackgroundColor(getResources().getColor(R.color.kosova_green));
        } else {
            relativeLayoutNoLoan.setVisibility(View.GONE);
            relativeLayoutLoan.setVisibility(View.VISIBLE);
            relativeLayoutMain.setBackgroundDrawable(mainBackground);
            btnLoanDetails.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
            // Redraws and animates the ring on every loan event, even if the percent has not
            // changed.
            updatePieChart(event.percent);
            textViewCarLoan.setText(event.title);
            textViewCarLoanValue.setText(event.titleValue);
            textViewRemainingDebt.setText(event.remainingDebtLabel);
            textViewRemainingDebtValue.setText(event.remainingDebtValue);
            textViewAmount.setText(event.amountLabel);
            textViewAmountValue.setText(event.amountValue);
            textViewInstalments.setText(event.instalmentsLabel);
            textViewInstalmentsValue.setText(event.instalmentsValue);

            // Stored last, so the details button opens the loans behind the figures just shown.
            loans = event.loans;
        }
    }

}
