/*
 * Lists transfers from the international service, filtered by a status code and a time period
 * picked in two spinners, with a search that narrows the loaded list by recipient text.
 * onPostSetup enters the busy state and requests the date list; the date-list handler fills the
 * time spinner and selects the flagged period, and that selection sends the first getSwiftList
 * request. After that, each spinner change sends the request again, and the list handler shows
 * either the transfers or the empty view. dismissFocus and onServiceFailure are the paired busy
 * and idle toggles shared by every request, and requestPending keeps search from touching the list
 * while a request runs. Tapping a transfer replaces this fragment with its detail screen.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.DateModalType;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.SwiftTransfer;
import com.veldavo.mobile.kosova.tebservice.service.InternationalService;
import com.veldavo.mobile.kosova.ui.adapter.HeaderlessSpinnerAdapter;
import com.veldavo.mobile.kosova.ui.adapter.SwiftTransferAdapter;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MonitoringFragment extends BaseFragment implements SwiftTransferAdapter.OnSwiftTransferClickListener {

    /**
     * Last full result from getSwiftList; search filters this list, not the adapter's current one,
     * so each search starts again from the whole result.
     */
    List<SwiftTransfer> transfers;
    SwiftTransferAdapter transferAdapter;

    /**
     * Pairs each status filter with the code sent as the third argument of getSwiftList and the
     * label shown in the status spinner; setupSpinners adds them in the order all, approved,
     * processed, canceled rather than declaration order.
     */
    public enum MonitoringFilter {
        ALL("A", R.string.all),
        CANCELED("I", R.string.canceled),
        APPROVED("T", R.string.approved),
        PROCESSED("G", R.string.processed);

        String code;
        Integer titleRes;

        MonitoringFilter(String code, Integer titleRes) {
            this.code = code;
            this.titleRes = titleRes;
        }
    }

    /**
     * Stays true until the time spinner sends the first list request; while true, a status
     * selection only records the choice and sends nothing.
     */
    private Boolean initialLoad = true;
    /**
     * Set by dismissFocus only once the search item exists, and cleared by onServiceFailure or a
     * search submit; while true a submitted query leaves the list as it is.
     */
    private Boolean requestPending = false;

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

    /**
     * Set only by the time spinner listener, and the status listener reads it only after
     * initialLoad is false, which that same listener sets after assigning this field.
     */
    private DateModalType selectedDateModal;
    private KeyValuePair selectedTransactionType;

    private MenuItem searchMenuItem;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Builds only the status spinner; the time spinner gets its adapter later, when the date list
     * arrives.
     */
    private void setupSpinners() {
        List<KeyValuePair> transactionTypes = new ArrayList<>();
        transactionTypes.add(new KeyValuePair(getString(MonitoringFilter.ALL.titleRes), MonitoringFilter.ALL.code));
        transactionTypes.add(new KeyValuePair(getString(MonitoringFilter.APPROVED.titleRes), MonitoringFilter.APPROVED.code));
        transactionTypes.add(new KeyValuePair(getString(MonitoringFilter.PROCESSED.titleRes), MonitoringFilter.PROCESSED.code));
        transactionTypes.add(new KeyValuePair(getString(MonitoringFilter.CANCELED.titleRes), MonitoringFilter.CANCELED.code));

        transactionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recorded even during the first load so the time spinner's first request has a
                // status code to send.
                selectedTransactionType = (KeyValuePair) parent.getSelectedItem();
                if (!initialLoad) {
                    dismissFocus();
                    // Sends the current period with the new status; the getSwiftList
                    // onEventMainThread overload handles the reply.
                    new InternationalService.getSwiftList(
                            selectedDateModal.getDateType(),
                            selectedDateModal.getDateValue(),
                            selectedTransactionType.getValue()
                    ).execute();
                    initialLoad = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each pair is shown by its key, the translated label, while its value is the code sent to
        // the service.
        transactionTypeSpinner.setAdapter(new HeaderlessSpinnerAdapter<KeyValuePair>(getContext(), true, "", transactionTypes, new HeaderlessSpinnerAdapter.ValueProvider<KeyValuePair>() {
            @Override
            public String getValue(KeyValuePair keyValuePair) {
                return keyValuePair.getKey();
            }
        }));


    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callback is not made, and that callback is where the
        // search item and searchMenuItem are created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_bar, menu);
        searchMenuItem = menu.findItem(R.id.action_search);

        final SearchView searchView =
                (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Skips an empty or unloaded list and any running request; matching is a
                // case-insensitive substring test on getAliciAd in the default locale, e.g. the
                // query "ab" keeps an entry whose getAliciAd is "Abc".
                if (transfers != null && transfers.size() > 0 && !requestPending) {
                    ArrayList<SwiftTransfer> filteredList = new ArrayList<>();
                    for(SwiftTransfer transfer : transfers){
                        if(transfer.getAliciAd().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))){
                            filteredList.add(transfer);
                        }
                    }

                    // Only the adapter's list is replaced; transfers keeps the full result so a
                    // later, wider query can match more entries again.
                    transferAdapter.setTransfers(filteredList);
                    if (filteredList.isEmpty())
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                }
                requestPending = false;
                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setQueryHint("Search");

        // Tints the first toolbar menu icon white; mutate keeps the tint from reaching other users
        // of the same drawable.
        toolbar.getMenu().getItem(0).getIcon().mutate().setTint(ColorUtils.resolveColor(R.color.white, requireContext()));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_monitoring, true);
    }

    /**
     * Busy state for every request: swaps the content for the progress wheel and disables both
     * spinners and the search item so no second request can be started; onServiceFailure undoes
     * each step.
     */
    @Override
    public void dismissFocus() {
        super.dismissFocus();
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
        transactionTypeSpinner.setEnabled(false);
        timeSpinner.setEnabled(false);
        if(searchMenuItem != null){
            searchMenuItem.setEnabled(false);
            requestPending = true;
            // Collapses an open search so its filter no longer applies once the new result
            // replaces the list.
            toolbar.collapseActionView();
        }
    }

    /**
     * Fills the time spinner from the date list; on failure only the content is shown again.
     */
    public void onEventMainThread(InternationalService.getDateList dateList) {
        // The content hidden in onPostSetup is shown again: a hidden spinner is not laid out and
        // so never reports its selection, which sends the first list request.
        onServiceFailure();
        if (dateList.isSuccess()) {
            List<DateModalType> dates = (List<DateModalType>) dateList.getResult();
            timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each period selection, including the first one reported after the adapter is
                    // set, sends a list request with the current status.
                    selectedDateModal = (DateModalType) parent.getSelectedItem();
                    dismissFocus();
                    new InternationalService.getSwiftList(
                            selectedDateModal.getDateType(),
                            selectedDateModal.getDateValue(),
                            selectedTransactionType.getValue()
                    ).execute();
                    // From here on, status changes send requests too.
                    initialLoad = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            timeSpinner.setAdapter(new HeaderlessSpinnerAdapter<DateModalType>(getContext(), true, "", dates, new HeaderlessSpinnerAdapter.ValueProvider<DateModalType>() {
                @Override
                public String getValue(DateModalType dateModal) {
                    // dateType 0 to 3 picks day, week, month or year, and a dateValue above 1
                    // picks the plural string, e.g. type 2 with value 3 fills last_s_months with
                    // "3"; any other type shows the error string.
                    if (dateModal.getDateType() == 0) {
                        if (dateModal.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_days), dateModal.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_day), dateModal.getDateValue().toString());
                    } else if (dateModal.getDateType() == 1) {
                        if (dateModal.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_weeks), dateModal.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_week), dateModal.getDateValue().toString());
                    } else if (dateModal.getDateType() == 2) {
                        if (dateModal.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_months), dateModal.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_month), dateModal.getDateValue().toString());
                    } else if (dateModal.getDateType() == 3) {
                        if (dateModal.getDateValue() > 1)
                            return String.format(getString(R.string.last_s_years), dateModal.getDateValue().toString());
                        else
                            return String.format(getString(R.string.last_s_year), dateModal.getDateValue().toString());
                    }
                    return getString(R.string.error);
                }
            }));

            // Selects the entry the service flags; if several are flagged the last one wins, and
            // if none is, the spinner keeps its default position.
            for (DateModalType dateModal : dates) {
                if (dateModal.getSelected())
                    timeSpinner.setSelection(dates.indexOf(dateModal));
            }
        }
    }

    public void onEventMainThread(InternationalService.getSwiftList transferList) {
        // Restores the idle state for success and failure alike; on failure the current list and
        // empty view stay as they were.
        onServiceFailure();
        if (transferList.isSuccess()) {
            // An empty result sets transfers to an empty list, so a later search does nothing, and
            // hides the list in favour of the empty view without replacing its adapter.
            if (transferList.getResult().size() > 0) {
                transfers = transferList.getResult();
                transferAdapter = new SwiftTransferAdapter(transfers, this);
                transfersRV.setAdapter(transferAdapter);
                transfersRV.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                transfers = new ArrayList<>();
                transfersRV.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.monitoring_title);
    }

    /**
     * Idle state, the reverse of dismissFocus, run by both event handlers after every reply.
     */
    @Override
    public void onServiceFailure() {

        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
        transactionTypeSpinner.setEnabled(true);
        timeSpinner.setEnabled(true);
        if(searchMenuItem != null){
            searchMenuItem.setEnabled(true);
        }
        requestPending = false;

    }

    @Override
    public void setupViews() {
        setupSpinners();
        // The adapter is attached only when a non-empty transfer list arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        transfersRV.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onTransferSelected(SwiftTransfer transfer) {

        // Swaps this fragment in R.id.fragmentContainer for the detail screen of the tapped
        // transfer.
        FragmentUtil.replaceFragmentRemovingPrevious(new SwiftDetailFragment(transfer), MonitoringFragment.this, R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);

    }

    @Override
    public void onPostSetup() {
        // Enters the busy state before the date request so nothing can be chosen until the periods
        // arrive.
        dismissFocus();
        new InternationalService.getDateList().execute();
    }
}
