/*
 * Shows saved quick transfer templates for two transfer kinds and opens the new standing order
 * screen, either blank or prefilled from a tapped template. setupViews hides the content, fills
 * the type spinner and creates the adapter. onPostSetup then starts both template fetches through
 * StandingOrderRequests, and the two onEventMainThread handlers receive the replies. A shared
 * countdown reveals the content once both replies, successful or not, have arrived, and the
 * spinner index picks the list shown and is handed to NewStandingOrderFragment as the transfer
 * type.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.service.EFTService;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.ui.fragment.standingorders.create.NewStandingOrderFragment;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

import org.angmarch.views.NiceSpinner;

public class QuickTransferSelectionFragment extends BaseFragment {
    @BindView(R.id.typeSpinner)
    NiceSpinner typeSpinner;
    @BindView(R.id.hizliIslemList)
    RecyclerView hizliIslemList;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    /**
     * Counts the replies still outstanding. It is set to 2 before the fetches and decremented by
     * each handler, so the second reply, of either type, swaps the progress wheel for the content.
     */
    private int pendingCount;
    /**
     * Both lists stay null until their fetch succeeds; the adapter treats null as an empty list.
     */
    private List<WebHizliIslem> havaleItems;
    private List<WebHizliIslem> eftItems;
    private StandingOrderRequests standingOrderRequests;
    private QuickTransferListAdapter adapter;
    private Unbinder unbinder;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState, R.layout.fragment_quick_transfer_selection);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.continueButton)
    public void continueClicked() {
        // Passing null instead of a template opens an empty form, and the spinner index tells the
        // new screen which transfer type to use.
        NewStandingOrderFragment fragment = NewStandingOrderFragment.newInstance(null, typeSpinner.getSelectedIndex());
        EventBus.getDefault().post(new ShowFragmentEvent(fragment,true));
    }

    public void onEventMainThread(EFTService.FetchHesabaEFTHizliIslemList event) {
        // The count drops before success is checked, so a failed reply still counts toward
        // revealing the content.
        if (--pendingCount == 0)
            onServiceFailure();
        if (event.isSuccess()) {
            // The EFT list is only stored here; it reaches the screen when the user picks spinner
            // index 1.
            eftItems = event.getResult();
        }
    }

    public void onEventMainThread(HavaleService.FetchHavaleHizliIslemList event) {
        if (--pendingCount == 0)
            onServiceFailure();
        if(event.isSuccess()) {
            havaleItems = event.getResult();
            adapter.setItems(event.getResult());
            // The layout manager and adapter are attached only here, so the list has no adapter
            // until this reply succeeds.
            hizliIslemList.setLayoutManager(new LinearLayoutManager(getActivity()));
            hizliIslemList.setAdapter(adapter);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.quick_transfer_list_title);
    }

    @Override
    public void onServiceFailure() {
        // Here this runs once both fetches have answered, swapping the progress wheel out and the
        // content view in.
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void setupViews() {
        // The content stays hidden until both replies are in; onServiceFailure shows it again.
        contentView.setVisibility(View.GONE);
        showBackButton();
        standingOrderRequests = new StandingOrderRequests();
        // Order matters: index 0 maps to havaleItems and index 1 to eftItems, both in the listener
        // below and in onBindViewHolder.
        List<String> list = new LinkedList<>(Arrays.asList(getContext().getString(R.string.standing_orders_transfer_order),
                getContext().getString(R.string.standing_orders_transfer_order_to_other)));
        typeSpinner.attachDataSource(list);
        typeSpinner.setSelectedIndex(0);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads the adapter field when the callback fires, which is why
                // creating the adapter after attaching the listener still works.
                switch (position){
                    case 0:
                        adapter.setItems(havaleItems);
                        break;
                    case 1:
                        adapter.setItems(eftItems);
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter = new QuickTransferListAdapter();
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        // This must be set before either request starts, since both handlers decrement it.
        pendingCount = 2;
        standingOrderRequests.fetchHavaleQuickTransfers();
        standingOrderRequests.fetchEftQuickTransfers();
    }

    class QuickTransferListAdapter extends RecyclerView.Adapter<QuickTransferListAdapter.ViewHolder> {
        private List<WebHizliIslem> items = new ArrayList<>();

        @Override
        public QuickTransferListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_quick_transfer_list_item, viewGroup, false);
            return new QuickTransferListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(QuickTransferListAdapter.ViewHolder viewHolder, int i) {
            WebHizliIslem item = items.get(i);
            // Row colour depends only on position: row 0 always gets palette entry 0.
            viewHolder.colorView.setBackgroundColor(QuickTransferSelectionFragment.this.getContext()
                    .getColor(ColorUtils.getPaletteColorAt(i)));
            viewHolder.leftLabel1.setText(item.getIslemAd());
            viewHolder.rightLabel1.setText(item.getHesnoIBAN());
            viewHolder.leftLabel2.setText(item.getAciklama());
            int selectedType = typeSpinner.getSelectedIndex();
            // The bank name is shown only for spinner index 1. The spinner is read at bind time,
            // and the notifyDataSetChanged in setItems rebinds rows after each switch.
            viewHolder.rightLabel2.setText(selectedType == 0 ? "" : item.getBankaAd());
        }

        @Override
        public int getItemCount() {
            // items is null when setItems was given a list whose fetch failed or has not yet
            // replied.
            if (items == null)
                return 0;
            return items.size();
        }

        public void setItems(List<WebHizliIslem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.colorView)
            TextView colorView;
            @BindView(R.id.leftLabel1)
            TextView leftLabel1;
            @BindView(R.id.leftLabel2)
            TextView leftLabel2;
            @BindView(R.id.rightLabel1)
            TextView rightLabel1;
            @BindView(R.id.rightLabel2)
            TextView rightLabel2;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener((View v) -> onItemClicked(v));
            }

            private void onItemClicked(View v) {
                // The template at the row's current adapter position and the spinner index
                // together prefill the new order.
                NewStandingOrderFragment fragment = NewStandingOrderFragment.newInstance(items.get(getAdapterPosition()),
                        typeSpinner.getSelectedIndex());
                EventBus.getDefault().post(new ShowFragmentEvent(fragment,true));
            }
        }
    }
}
