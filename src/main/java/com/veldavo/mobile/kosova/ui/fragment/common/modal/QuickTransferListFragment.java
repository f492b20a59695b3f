/*
 * Lets the user pick from their saved quick transfers in a searchable modal list. onPostSetup
 * sends a getQuickTransferList request, and a successful response fills a private single-section
 * adapter. The adapter keeps the full list alongside a filtered copy and reapplies the last search
 * text whenever new items arrive. Each row shows the transfer name, the recipient account number
 * and the bank name.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.InternationalQuickTransferModel;
import com.veldavo.mobile.kosova.tebservice.service.InternationalService;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class QuickTransferListFragment extends ListModalFragment {

    private QuickTransferAdapter adapter;

    @Override
    public SectionedListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Failed responses change nothing. The result is cast through a raw List, so its elements are
     * assumed to be InternationalQuickTransferModel, and setItems has already notified the list
     * before the extra notify below.
     */
    public void onEventMainThread(InternationalService.getQuickTransferList response) {
        if (response.isSuccess()) {
            adapter.setItems((List) response.getResult());
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.quick_transfer_lowecase);
    }

    @Override
    public void setupViews() {
        // The adapter exists before the base setup runs, so getAdapter is non-null from then on.
        // Here the search hint is set after the base setup instead of before it.
        adapter = new QuickTransferAdapter();
        super.setupViews();
        setSearchHint(getResources().getString(R.string.quick_transfer_name_etc));
    }

    @Override
    public void onPostSetup() {
        new InternationalService.getQuickTransferList().execute();
    }

    private class QuickTransferAdapter extends SectionedListAdapter {

        /**
         * Null until setItems first runs, which tells setFilter whether there is anything to
         * filter yet.
         */
        private List<InternationalQuickTransferModel> sourceItems;
        private List<InternationalQuickTransferModel> displayedItems = new ArrayList<>();
        private String lastSearchText;

        @Override
        public void setFilter(String searchText) {
            lastSearchText = searchText;
            // Until setItems has run there is nothing to filter but the text is recorded, and
            // displayedItems stays the initial empty list.
            if (sourceItems == null) {
                return;
            }

            // Empty or null text restores a new copy of all transfers. Otherwise the list is
            // rebuilt from sourceItems, keeping only what addIfStringFieldMatches adds for the
            // text, so narrowing and widening a search both start from the full set.
            if (searchText != null && !searchText.isEmpty()) {
                displayedItems = new ArrayList<>();

                for (InternationalQuickTransferModel item : sourceItems) {
                    ListModalFragment.addIfStringFieldMatches(item, searchText, displayedItems);
                }

                notifyDataSetChanged();
            } else {
                displayedItems = new ArrayList<>(sourceItems);
                notifyDataSetChanged();
            }
        }

        @Override
        public Object getSectionItem(int position) {
            // Header positions return null. Row positions are mapped through calculateIndexPath,
            // whose second value is the index into displayedItems.
            if (isHeaderViewHolder(position)) {
                return null;
            }

            return displayedItems.get((Integer) calculateIndexPath(position).second);
        }

        @Override
        public int getNumberOfSections() {
            return 1;
        }

        @Override
        public int getNumberOfRowsInSection(int section) {
            // The row count tracks the filtered list, for example 2 rows when 2 of 10 transfers
            // match.
            return displayedItems.size();
        }

        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);
            TextView headerTextView = view.findViewById(R.id.headerTextView);
            headerTextView.setText(QuickTransferListFragment.this.getResources().getString(R.string.quick_transfer_upper_case));
            return view;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is ignored.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_inter_quick_transfer_list_item, parent, false);

            QuickTransferViewHolder holder = new QuickTransferViewHolder(view);

            InternationalQuickTransferModel item = displayedItems.get(row);

            holder.titleView.setText(item.getAd());
            holder.accountView.setText(item.getAliciHesNo());
            holder.bankView.setText(item.getBankAd());

            view.setBackgroundColor(Color.WHITE);
            return view;
        }

        /**
         * sourceItems keeps a copy of the caller's list, and displayedItems is rebuilt from it with
         * the last search text. Later filtering always starts from the full set.
         */
        public void setItems(List<InternationalQuickTransferModel> items) {
            displayedItems = items;
            sourceItems = new ArrayList<>(items);

            // With sourceItems now set, setFilter always rebuilds displayedItems from the copy,
            // applying whatever text the user typed before the data came.
            setFilter(lastSearchText);
        }

    }

    private static class QuickTransferViewHolder {
        public TextView titleView;
        public TextView accountView;
        public TextView bankView;

        /**
         * Looks up the name, account and bank labels of one freshly inflated row.
         */
        public QuickTransferViewHolder(View view) {
            titleView = view.findViewById(R.id.leftLabel1);
            accountView = view.findViewById(R.id.leftLabel2);
            bankView = view.findViewById(R.id.rightLabel2);
        }
    }

}
