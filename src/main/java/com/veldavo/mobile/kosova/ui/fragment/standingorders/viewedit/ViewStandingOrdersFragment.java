/*
 * Shows the user's standing orders in a list, with a spinner that switches between two sets:
 * transfer orders and transfer orders to other banks. Setup builds the spinner and the adapter,
 * and onPostSetup starts the first request. Its success handler fills the list and then starts the
 * second request, so the two loads run one after the other. Each handler shows either the list or
 * an empty-state view depending on the adapter's item count. Every row has three buttons, and each
 * one opens the detail fragment for that order with a different second argument: 0, 1 or 2.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit;

import de.greenrobot.event.EventBus;

import app.ui.base.BaseFragment;

import events.ShowFragmentEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdeme;
import com.veldavo.mobile.kosova.tebservice.service.DuzenliOdemeService;
import com.veldavo.mobile.kosova.ui.fragment.standingorders.StandingOrderRequests;
import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ViewStandingOrdersFragment extends BaseFragment {

    private StandingOrderRequests presenter;
    private StandingOrderListAdapter adapter;
    /**
     * Null until the first request succeeds, and the spinner may pass this null to the adapter,
     * which then counts zero items.
     */
    private List<DuzenliOdeme> transferOrders;
    /**
     * Null until the second request succeeds.
     */
    private List<DuzenliOdeme> transferOrdersToOtherBanks;

    @BindView(R.id.typeSpinner)
    NiceSpinner typeSpinner;
    @BindView(R.id.standingOrdersRv)
    RecyclerView standingOrdersRv;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.noItemView)
    RelativeLayout noItemView;

    private Unbinder unbinder;

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_view_standing_orders);
        // Keeps the Unbinder so onDestroyView can clear the bound fields, and each created view
        // gets its own binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and throws if this binding was already cleared.
        unbinder.unbind();
    }

    @Override
    public void dismissFocus() {
        // Called from onPostSetup just before the first request is sent, crossfading between the
        // content and progress views.
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.view_standing_orders_fragment_title);
    }

    @Override
    public void onServiceFailure() {
        // Also called after the second request finishes, whatever its outcome, so it ends the
        // loading state as well as handling failure.
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void setupViews() {
        // Content stays hidden until the first response arrives.
        contentView.setVisibility(View.GONE);
        showBackButton();
        presenter = new StandingOrderRequests();

        String[] transferOrderTypes = new String[]{getResources().getString(R.string.standing_orders_transfer_order), getResources().getString(R.string.standing_orders_transfer_order_to_other)};
        // Arrays.asList gives a fixed-size list, so it is copied into a LinkedList before being
        // passed to the spinner.
        List<String> dataSet = new LinkedList<>(Arrays.asList(transferOrderTypes));
        typeSpinner.attachDataSource(dataSet);
        // The listener reads adapter only when a selection happens, which is after the adapter is
        // created at the end of this method.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // index 0: transfer orders, index 1: transfer orders to other banks
                if (i == 0) {
                    adapter.setOrders(transferOrders);
                } else if (i == 1) {
                    adapter.setOrders(transferOrdersToOtherBanks);
                }
                // Example: choosing index 1 before the second request has succeeded passes null,
                // getItemCount returns 0, and the empty view is shown.
                updateEmptyViewVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        noItemView.setVisibility(View.GONE);
        standingOrdersRv.setVisibility(View.VISIBLE);

        // Created here, but attached to the RecyclerView only once the first request succeeds.
        adapter = new StandingOrderListAdapter();
    }

    private boolean isListEmpty() {
        // Counts only the list the adapter currently holds, not both sets.
        return adapter.getItemCount() == 0;
    }

    private void updateEmptyViewVisibility() {
        if (isListEmpty()) {
            noItemView.setVisibility(View.VISIBLE);
            standingOrdersRv.setVisibility(View.GONE);
        } else {
            noItemView.setVisibility(View.GONE);
            standingOrdersRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        dismissFocus();
        // Puts the spinner on the first set, to match the list the first request fills.
        typeSpinner.setSelectedIndex(0);
        presenter.fetchTransferOrders();
    }

    /**
     * If this fetch fails, the second request is never sent and the loading views are swapped back.
     */
    public void onEventMainThread(DuzenliOdemeService.FetchTransferOrders event) {
        if (event.isSuccess()) {
            // The cast is unchecked, so elements that are not DuzenliOdeme would only fail later,
            // when rows are bound.
            transferOrders = (List<DuzenliOdeme>) event.getResult();
            adapter.setOrders(transferOrders);
            // The layout manager and adapter are set again on every success of this request.
            standingOrdersRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            standingOrdersRv.setAdapter(adapter);
            updateEmptyViewVisibility();

            // Chains the second load, and until it returns the second spinner option shows an
            // empty list.
            presenter.fetchTransferOrdersToOtherBanks();
        } else {
            onServiceFailure();
        }
    }

    public void onEventMainThread(DuzenliOdemeService.FetchTransferOrdersToOtherBanks event) {
        // The views are swapped before success is checked, so loading ends on both outcomes.
        onServiceFailure();
        if (event.isSuccess()) {
            // Only the field is updated here, and the adapter shows this list once the spinner
            // selects index 1 after this point.
            transferOrdersToOtherBanks = (List<DuzenliOdeme>) event.getResult();
            updateEmptyViewVisibility();
        }
    }

    /**
     * An inner, non-static class, so the holders below can read orders through the adapter
     * instance.
     */
    class StandingOrderListAdapter extends RecyclerView.Adapter<StandingOrderListAdapter.ViewHolder> {

        /**
         * Starts empty, and setOrders replaces it by reference and may set it to null.
         */
        private List<DuzenliOdeme> orders = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standing_order, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Called only for positions below getItemCount, so a null list never reaches this
            // line.
            DuzenliOdeme order = orders.get(position);

            holder.bank.setValueText(order.getAlacakliBankaAdi());
            holder.receivingName.setValueText(order.getAlacakliAd());
            holder.start.setValueText(order.getTalimatBaslangic());
            holder.end.setValueText(order.getTalimatBitis());
        }

        public void setOrders(List<DuzenliOdeme> orders) {
            // Stores the caller's list itself, so later changes to that list show up after the
            // next refresh.
            this.orders = orders;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty, as happens before either request succeeds.
            return orders == null ? 0 : orders.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.bank)
            KeyValueView bank;
            @BindView(R.id.receivingName)
            KeyValueView receivingName;
            @BindView(R.id.start)
            KeyValueView start;
            @BindView(R.id.end)
            KeyValueView end;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds the four rows and the three button handlers for this item view.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.detailsButton)
            public void onDetailsButtonClicked() {
                // getAdapterPosition picks the order that this row shows at click time, so a
                // recycled holder opens the order it currently displays.
                DuzenliOdeme selectedOrder = orders.get(getAdapterPosition());
                EventBus.getDefault().post(new ShowFragmentEvent(StandingOrderDetailFragment.newInstance(selectedOrder, 0), true));
            }

            @OnClick(R.id.modifyBtn)
            public void onModifyBtnClicked() {
                DuzenliOdeme selectedOrder = orders.get(getAdapterPosition());
                // Follows the same path as the details button and differs only in the second
                // argument passed to newInstance.
                EventBus.getDefault().post(new ShowFragmentEvent(StandingOrderDetailFragment.newInstance(selectedOrder, 1), true));
            }

            @OnClick(R.id.cancelBtn)
            public void onCancelBtnClicked() {
                DuzenliOdeme selectedOrder = orders.get(getAdapterPosition());
                EventBus.getDefault().post(new ShowFragmentEvent(StandingOrderDetailFragment.newInstance(selectedOrder, 2), true));
            }
        }
    }
}
