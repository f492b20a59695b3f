/*
 * Shows the details of one loan application. The item comes from the constructor, or, when Android
 * recreates the fragment, from its JSON copy in the arguments. onPostSetup hides the content
 * behind the progress wheel and requests the detail rows by krediId. When FetchTrackingDty
 * succeeds, its handler swaps the content back in, stores the list and calls populateDetails.
 * populateDetails fills the header texts and builds the key/value rows and status icon from the
 * first detail item and the item's durum code.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruDtyItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruItem;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService;
import com.veldavo.mobile.kosova.ui.adapter.SwiftDetailAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoanTrackingDetailFragment extends BaseFragment {

    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.trackingDetailsRV)
    RecyclerView trackingDetailsRV;

    @BindView(R.id.trackingTypeIV)
    ImageView trackingTypeIV;
    @BindView(R.id.leftTV1)
    TextView leftTV1;
    @BindView(R.id.leftTV2)
    TextView leftTV2;
    @BindView(R.id.rightTV1)
    TextView rightTV1;

    /**
     * Set by the constructor, or by readArguments when Android recreates the fragment through the
     * no-argument constructor.
     */
    private KrediBasvuruItem loanItem;
    /**
     * Null until the first successful FetchTrackingDty result; populateDetails runs only after it
     * is set.
     */
    List<KrediBasvuruDtyItem> dtyItems;

    /**
     * Android recreates the fragment through this constructor; loanItem then stays null until
     * readArguments restores it.
     */
    public LoanTrackingDetailFragment() {}

    /**
     * The item is also kept in the arguments, from which a fragment that Android recreates reads it.
     */
    public LoanTrackingDetailFragment(KrediBasvuruItem loanItem) {
        this.loanItem = loanItem;
        Bundle args = new Bundle();
        // The key "loanItem" must match the one readArguments reads back.
        args.putString("loanItem", GsonUtil.getInstance().toJson(loanItem));
        setArguments(args);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Skips the JSON parse when the constructor already set the item, so the instance passed
        // in is kept.
        if (loanItem == null)
            loanItem = GsonUtil.getInstance().fromJson(arguments.getString("loanItem"), KrediBasvuruItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_loan_tracking_detail, true);
    }


    private void populateDetails() {

        // The header comes from loanItem alone, so it is filled even when the detail list is
        // empty.
        leftTV1.setText(loanItem.krdTur);
        leftTV2.setText(loanItem.basvuruTarih);
        rightTV1.setText(NumberUtil.formatCurrency(String.valueOf(loanItem.limit), "EUR"));

        List<KeyValuePair> keyValuePairs = new ArrayList<>();

        // An empty result list shows only the header.
        if (dtyItems.isEmpty()) {
            return;
        }
        // Only the first detail item is used; any further ones are ignored.
        KrediBasvuruDtyItem dtyItem = dtyItems.get(0);

        // The amount row repeats the header amount from loanItem.limit rather than a detail field.
        keyValuePairs.add(new KeyValuePair(getString(R.string.amount), NumberUtil.formatCurrency(String.valueOf(loanItem.limit), "EUR")));
        keyValuePairs.add(new KeyValuePair(getString(R.string.maturity), String.valueOf(dtyItem.vade)));
        // String.format uses the default locale, so a faizOran of 5.5 shows as "5.50 %", or with a
        // comma decimal in some locales.
        keyValuePairs.add(new KeyValuePair(getString(R.string.interest_rate_percent_year), String.format("%.2f %%",dtyItem.faizOran)));
        keyValuePairs.add(new KeyValuePair(getString(R.string.installment_amount), NumberUtil.formatCurrency(Double.valueOf(dtyItem.taksitTutar), "EUR")));
        keyValuePairs.add(new KeyValuePair(getString(R.string.administrative_expenses), NumberUtil.formatCurrency(dtyItem.kullandirimUcreti, "EUR")));
        keyValuePairs.add(new KeyValuePair(getString(R.string.effective_interest_yearly), String.format("%.2f %%",dtyItem.effectiveInterestRate)));
        keyValuePairs.add(new KeyValuePair(getString(R.string.total_repayment_amount), NumberUtil.formatCurrency(dtyItem.totRepayment, "EUR")));
        keyValuePairs.add(new KeyValuePair(getString(R.string.loan_purpose), dtyItem.krediAmac));

        // Objects.equals keeps a null durum from throwing. The four codes differ, so at most one
        // status row and icon are set. A code matching none, such as the ALL code "H", leaves both
        // out.
        if (Objects.equals(loanItem.durum, LoanTrackingFragment.TrackingStatus.CANCELED.code)) {
            keyValuePairs.add(new KeyValuePair(getString(R.string.msg_status), getString(LoanTrackingFragment.TrackingStatus.CANCELED.labelRes)));
            trackingTypeIV.setImageResource(R.drawable.canceled_transfer);
        }
        // A rejected application uses the same icon as a canceled one.
        if (Objects.equals(loanItem.durum, LoanTrackingFragment.TrackingStatus.REJECTED.code)) {
            keyValuePairs.add(new KeyValuePair(getString(R.string.msg_status), getString(LoanTrackingFragment.TrackingStatus.REJECTED.labelRes)));
            trackingTypeIV.setImageResource(R.drawable.canceled_transfer);
        }
        if (Objects.equals(loanItem.durum, LoanTrackingFragment.TrackingStatus.APPROVED.code)) {
            keyValuePairs.add(new KeyValuePair(getString(R.string.msg_status), getString(LoanTrackingFragment.TrackingStatus.APPROVED.labelRes)));
            trackingTypeIV.setImageResource(R.drawable.approved_transfer);
        }
        if (Objects.equals(loanItem.durum, LoanTrackingFragment.TrackingStatus.PROCESSED.code)) {
            keyValuePairs.add(new KeyValuePair(getString(R.string.msg_status), getString(LoanTrackingFragment.TrackingStatus.PROCESSED.labelRes)));
            trackingTypeIV.setImageResource(R.drawable.processed_transfer);
        }

        // A new adapter is attached on each successful result, replacing any rows shown before.
        trackingDetailsRV.setAdapter(new SwiftDetailAdapter(getContext(), keyValuePairs));
    }

    /**
     * A failed result is ignored, leaving the views as onPostSetup left them.
     */
    public void onEventMainThread(KrediIslemService.FetchTrackingDty tts) {
        if (tts.isSuccess()) {
            // Reverses the crossfade from onPostSetup before the rows are filled.
            ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
            dtyItems = tts.getResult();
            populateDetails();
        }
    }

    @Override
    public String getToolbarTitle() {
        // toUpperCase uses the default locale.
        return getString(R.string.application_tracking_title).toUpperCase();
    }

    @Override
    public void setupViews() {
        // Set once here; populateDetails only attaches adapters.
        LinearLayoutManager linearLayoutManagerTransfer = new LinearLayoutManager(getActivity());
        trackingDetailsRV.setLayoutManager(linearLayoutManagerTransfer);
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        // Shows the progress wheel in place of the content until the detail result arrives.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
        // loanItem must be set by now, either by the constructor or by readArguments.
        new KrediIslemService.FetchTrackingDty(String.valueOf(loanItem.krediId)).execute();
    }

}
