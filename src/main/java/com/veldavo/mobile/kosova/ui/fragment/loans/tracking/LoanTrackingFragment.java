/*
 * Lists loan applications filtered by a status code and a time period, and opens a tapped one in
 * LoanTrackingDetailFragment. Loading runs as a chain of requests. onPostSetup asks for the system
 * date; its handler stores it and asks for the list of periods; that handler fills the time
 * spinner and selects the preset period. Each period selection, and each status selection once a
 * period exists, calls fetchTracking, which derives a start date from sysDate and the period and
 * requests the applications. dismissFocus shows the progress wheel and disables both spinners
 * during a request; onServiceFailure undoes that, and the FetchTracking result handler calls it
 * before showing the list or the empty view.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.DateModalType;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruItem;
import com.veldavo.mobile.kosova.tebservice.service.CardlessCashService;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService;
import com.veldavo.mobile.kosova.ui.adapter.HeaderlessSpinnerAdapter;
import com.veldavo.mobile.kosova.ui.adapter.LoanApplicationAdapter;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class LoanTrackingFragment extends BaseFragment implements LoanApplicationAdapter.OnLoanApplicationClickListener {


    private Boolean isLoading = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.transactionTypeSpinner)
    Spinner transactionTypeSpinner;
    @BindView(R.id.timeSpinner)
    Spinner timeSpinner;

    @BindView(R.id.transfersRV)
    RecyclerView transfersRV;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.mContentView)
    View mContentView;

    LoanApplicationAdapter adapter;
    MenuItem menuItem;

    /**
     * Latest list from FetchTracking; the adapter is given this same list.
     */
    List<KrediBasvuruItem> transfers;

    /**
     * Set from the GetSysdate result before the period list is requested, so it is present by the
     * time fetchTracking reads it.
     */
    private String sysDate;
    /**
     * Null until the time spinner reports a selection; the status listener checks it before
     * fetching.
     */
    private DateModalType selectedDate;
    /**
     * Holds a status label and code; its value is the code sent with FetchTracking.
     */
    private KeyValuePair selectedType;

    private Boolean initial = true;


    /**
     * Needs sysDate, selectedDate and selectedType to be set. The start date comes from
     * DateUtils.shiftDate with the period's type and value, e.g. type 1 and value 2 for the entry
     * labelled as the last 2 weeks.
     */
    private void fetchTracking() {
        try {
            String beginDate = DateUtils.shiftDate(sysDate, selectedDate.getDateType(), selectedDate.getDateValue());
            new KrediIslemService.FetchTracking(selectedType.getValue(), beginDate).execute();
        } catch (ParseException e) {
            // A date that fails to parse surfaces as an unchecked exception from the spinner
            // callback or result handler.
            throw new RuntimeException(e);
        }
    }


    private void setupTypeSpinner() {
        List<KeyValuePair> typeModals = new ArrayList<>();
        // Entries appear in the spinner in this order, with ALL first.
        typeModals.add(new KeyValuePair(getString(TrackingStatus.ALL.labelRes), TrackingStatus.ALL.code));
        typeModals.add(new KeyValuePair(getString(TrackingStatus.APPROVED.labelRes), TrackingStatus.APPROVED.code));
        typeModals.add(new KeyValuePair(getString(TrackingStatus.PROCESSED.labelRes), TrackingStatus.PROCESSED.code));
        typeModals.add(new KeyValuePair(getString(TrackingStatus.CANCELED.labelRes), TrackingStatus.CANCELED.code));
        typeModals.add(new KeyValuePair(getString(TrackingStatus.REJECTED.labelRes), TrackingStatus.REJECTED.code));

        transactionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedType = (KeyValuePair) parent.getSelectedItem();
                // Before a period is known, a status change only records the choice; the first
                // fetch then comes from the time spinner.
                if (selectedDate != null)
                    fetchTracking();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        transactionTypeSpinner.setAdapter(new HeaderlessSpinnerAdapter<KeyValuePair>(getContext(), true, "", typeModals, new HeaderlessSpinnerAdapter.ValueProvider<KeyValuePair>() {
            @Override
            public String getValue(KeyValuePair value) {
                // The spinner shows the label; the code stays in the KeyValuePair.
                return value.getKey();
            }
        }));
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_loan_tracking, true);
    }

    @Override
    public void dismissFocus() {
        super.dismissFocus();

        // Swaps the content for the progress wheel. Disabling both spinners keeps the user from
        // starting another request while one is running.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);

        transactionTypeSpinner.setEnabled(false);
        timeSpinner.setEnabled(false);

        // The menu item part runs only when menuItem has been set.
        if (menuItem != null) {
            menuItem.setEnabled(false);
            isLoading = true;
            toolbar.dismissPopupMenus();
        }
    }

    public void onEventMainThread(CardlessCashService.GetSysdate sysdate) {
        // On failure nothing further happens: no period list is requested, so the time spinner
        // stays empty and no fetch starts.
        if (sysdate.isSuccess()) {
            try {
                // sysDate is stored in the converted form that fetchTracking passes to
                // DateUtils.shiftDate.
                sysDate = DateUtils.convertDotToSlashDate(sysdate.getResult());
                dismissFocus();
                initial = false;
                // Next step of the loading chain; its handler fills the time spinner.
                new KrediIslemService.getDateList().execute();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void onEventMainThread(KrediIslemService.FetchTracking tts) {

        if (tts.isSuccess()) {
            // Returns to the idle state: content shown, spinners enabled again.
            onServiceFailure();
            transfers = tts.getResult();
            if (tts.isSuccess()) {
                if (transfers.size() > 0) {
                    // The adapter is created once and then reused, with only its items replaced.
                    if (adapter == null) {
                        adapter = new LoanApplicationAdapter(transfers, this);
                        transfersRV.setAdapter(adapter);
                    } else {
                        adapter.setItems(transfers);
                        // Reattaches the adapter if the RecyclerView no longer holds it.
                        if (transfersRV.getAdapter() != adapter)
                            transfersRV.setAdapter(adapter);
                    }
                    transfersRV.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    transfersRV.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void onEventMainThread(KrediIslemService.getDateList boj) {

        if (boj.isSuccess()) {

            // Unchecked cast of the service result to the period list.
            List<DateModalType> baseDates = (List<DateModalType>) boj.getResult();

            timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedDate = (DateModalType) parent.getSelectedItem();
                    // Each period change enters the loading state and fetches with the current
                    // status.
                    dismissFocus();
                    initial = false;
                    fetchTracking();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            timeSpinner.setAdapter(new HeaderlessSpinnerAdapter<DateModalType>(getContext(), true, "", baseDates, new HeaderlessSpinnerAdapter.ValueProvider<DateModalType>() {
                @Override
                public String getValue(DateModalType value) {
                    // Labels by date type: 0 days, 1 weeks, 2 months, 3 years, using the plural
                    // string when the value is above 1. For example, type 2 with value 3 formats
                    // last_s_months with "3", and value 1 uses last_s_month. Any other type shows
                    // the error string.
                    if (value.getDateType() == 0) {
                        if (value.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_days), value.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_day), value.getDateValue().toString());
                    } else if (value.getDateType() == 1) {
                        if (value.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_weeks), value.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_week), value.getDateValue().toString());
                    } else if (value.getDateType() == 2) {
                        if (value.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_months), value.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_month), value.getDateValue().toString());
                    } else if (value.getDateType() == 3) {
                        if (value.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_years), value.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_year), value.getDateValue().toString());
                    }
                    return getString(R.string.error);
                }
            }));

            // Selects each entry flagged as selected. With several flagged the last one wins; with
            // none the spinner keeps its default position.
            for (DateModalType baseDate : baseDates) {
                if (baseDate.getSelected())
                    timeSpinner.setSelection(baseDates.indexOf(baseDate));
            }


        }
    }

    @Override
    public void onApplicationSelected(KrediBasvuruItem item) {
        // Replaces this fragment in fragmentContainer with the detail view for the tapped item.
        FragmentUtil.replaceFragmentRemovingPrevious(
                new LoanTrackingDetailFragment(item),
                this,
                R.id.fragmentContainer,
                requireActivity().getSupportFragmentManager(),
                true);
    }

    // Status codes used by the loan service, each with its label resource
    public enum TrackingStatus {
        ALL("H", R.string.all),
        CANCELED("I", R.string.cancelled_loan),
        REJECTED("R", R.string.rejected_loan),
        APPROVED("O", R.string.approved_loan),
        PROCESSED("B", R.string.in_process_loan);

        /**
         * Sent as the status filter to FetchTracking and compared with KrediBasvuruItem.durum in
         * LoanTrackingDetailFragment.
         */
        String code;
        /**
         * String resource id of the label shown in the spinner and in the detail status row.
         */
        Integer labelRes;

        TrackingStatus(String code, Integer label) {
            this.code = code;
            this.labelRes = label;
        }
    }

    @Override
    public String getToolbarTitle() {
        // toUpperCase uses the default locale.
        return getString(R.string.application_tracking_title).toUpperCase();
    }

    @Override
    public void onServiceFailure() {
        // Opposite of dismissFocus: shows the content and re-enables both spinners.
        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);

        transactionTypeSpinner.setEnabled(true);
        timeSpinner.setEnabled(true);

        if (menuItem != null)
            menuItem.setEnabled(true);
    }

    @Override
    public void setupViews() {
        // The status spinner is filled here from fixed values; the time spinner waits for the
        // period list from the service.
        setupTypeSpinner();
        LinearLayoutManager linearLayoutManagerTransfer = new LinearLayoutManager(getActivity());
        transfersRV.setLayoutManager(linearLayoutManagerTransfer);
    }


    @Override
    public void onPostSetup() {
        // Starts the loading chain with the system date request.
        new CardlessCashService.GetSysdate().execute();
    }
}
