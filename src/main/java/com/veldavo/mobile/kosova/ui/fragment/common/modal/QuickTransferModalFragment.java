/*
 * Shows the user's quick transfer records in a searchable, single-section modal list. onPostSetup
 * sends a fetch request. On success, the event handler hands the returned list to the adapter and
 * also keeps it in latestTransfers. The adapter holds a full copy for filtering and a visible list
 * for display. Each row shows the transfer name, IBAN, description and recipient name.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class QuickTransferModalFragment extends ListModalFragment {

    /**
     * Created in setupViews; getAdapter returns null until then.
     */
    private QuickTransferAdapter transferAdapter;

    private List<WebHizliIslem> transfers;
    /**
     * Holds the most recent successful fetch result.
     */
    private List<WebHizliIslem> latestTransfers;

    @Override
    public SectionedListAdapter getAdapter() {
        return transferAdapter;
    }

    public void onEventMainThread(HavaleService.FetchHizliIslemList e) {
        // A failed fetch leaves the displayed list as it was.
        if (!e.isSuccess()) return;

        // The new list is shown in full; search text already in the field is not applied again
        // until setFilter runs.
        transferAdapter.setTransfers(e.getResult());

        latestTransfers =  e.getResult();

        getAdapter().notifyDataSetChanged();
    }

    @Override
    public String getToolbarTitle() {
        return getActivity().getString(R.string.quick_transfer);
    }

    @Override
    public void setupViews() {
        // Must exist before super.setupViews(), so getAdapter() returns it during the superclass
        // setup.
        transferAdapter = new QuickTransferAdapter();
        super.setupViews();
        transfers = new ArrayList<>();

        setSearchHint(getActivity().getString(R.string.quick_transfer_name_etc));
    }

    @Override
    public void onPostSetup() {
        HavaleService.FetchHizliIslemList fetchHizliIslemList = new HavaleService.FetchHizliIslemList();
        // The fetch result is handled by onEventMainThread.
        fetchHizliIslemList.execute();
    }

    private class QuickTransferAdapter extends SectionedListAdapter {

        /**
         * Null until setTransfers runs; setFilter returns early while it is null.
         */
        private List<WebHizliIslem> allTransfers;
        private List<WebHizliIslem> visibleTransfers = new ArrayList<>();

        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);

            TextView headerText = (TextView) view.findViewById(R.id.headerTextView);
            headerText.setText(getActivity().getString(R.string.quick_transfer));

            return view;
        }

        @Override
        public int getNumberOfRowsInSection(int section) {
            return visibleTransfers.size();
        }

        @Override
        public int getNumberOfSections() {
            return 1;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quick_transfer_list_item, parent, false);

            QuickTransferViewHolder holder = new QuickTransferViewHolder(view);

            // row indexes the filtered list, so positions shift as the search text changes.
            WebHizliIslem wHI = visibleTransfers.get(row);

            "EFT".equals(wHI.getTur());
            holder.title.setText(wHI.getIslemAd());
            holder.iban.setText(wHI.getHesnoIBAN());
            holder.description.setText(wHI.getAciklama());
            holder.recipientName.setText(wHI.getAliciAd());

            view.setBackgroundColor(Color.WHITE);

            return view;
        }

        @Override
        public Object getSectionItem(int section) {
            if (isHeaderViewHolder(section)) return null;
            // Header positions give null. Otherwise the pair's second element indexes the filtered
            // transfers.
            return visibleTransfers.get((Integer) calculateIndexPath(section).second);
        }

        public void setTransfers(List<WebHizliIslem> quickTransfers) {
            // visibleTransfers is the caller's list itself until setFilter replaces it with a new
            // list. allTransfers is a separate copy used as the filter source.
            this.visibleTransfers = quickTransfers;
            this.allTransfers = new ArrayList<>(quickTransfers);
            notifyDataSetChanged();
        }

        @Override
        public void setFilter(String filterString) {
            // With no data yet, the text is dropped, because this adapter keeps no stored filter.
            if (allTransfers == null) return;

            if (filterString == null || filterString.isEmpty()) {
                // Null or empty text restores every transfer as a new copy.
                visibleTransfers = new ArrayList<>(allTransfers);
                notifyDataSetChanged();
                return;
            }

            visibleTransfers = new ArrayList<>();

            for (WebHizliIslem q : allTransfers) {
                // Matching transfers are appended in their original order.
                addIfStringFieldMatches(q, filterString, visibleTransfers);
            }

            notifyDataSetChanged();
        }
    }

    private static class QuickTransferViewHolder {

        public ImageView logo;
        public TextView bankLetter;
        public TextView title;
        public TextView iban;
        public TextView leftLabel3;

        public TextView description;
        public TextView recipientName;
        public TextView rightLabel3;

        /**
         * Maps the ids of view_quick_transfer_list_item: the left labels carry the name and IBAN,
         * and the right labels carry the description and recipient.
         */
        public QuickTransferViewHolder(View itemView) {
            logo = (ImageView)itemView.findViewById(R.id.leftImageView);
            title = (TextView)itemView.findViewById(R.id.leftLabel1);
            iban = (TextView)itemView.findViewById(R.id.leftLabel2);
            leftLabel3 = (TextView)itemView.findViewById(R.id.leftLabel3);

            description = (TextView)itemView.findViewById(R.id.rightLabel1);
            recipientName = (TextView)itemView.findViewById(R.id.rightLabel2);
            rightLabel3 = (TextView)itemView.findViewById(R.id.rightLabel3);

            bankLetter = (TextView)itemView.findViewById(R.id.bankLetterLabel);
        }
    }
}
