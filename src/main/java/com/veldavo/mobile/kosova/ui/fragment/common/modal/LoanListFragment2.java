/*
 * Shows the individual loan list in a searchable modal. onPostSetup sends a GetKrediList request,
 * and a successful response is handed to a private single-section adapter that renders one row per
 * loan under a fixed header. The adapter keeps the full list and a filtered copy, and it stores
 * every search text so that loans arriving after the user has typed are filtered at once.
 * setupViews must run before a response arrives, because the response handler and getAdapter both
 * use the adapter it creates.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.service.BireyselKrediService;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class LoanListFragment2 extends ListModalFragment {

    private LoanAdapter adapter;

    @Override
    public SectionedListAdapter getAdapter() {
        return adapter;
    }

    /**
     * A failed response is ignored, and the list already shown stays. The result goes through a
     * raw List cast, so its elements are taken to be BireyselKredi without any check.
     */
    public void onEventMainThread(BireyselKrediService.GetKrediList response) {
        if (response.isSuccess()) {
            adapter.setItems((List) response.getResult());
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.individual_laon);
    }

    @Override
    public void setupViews() {
        setSearchHint(getString(R.string.search_loan));

        // The adapter is built before the base setup runs, so from here on getAdapter returns it
        // rather than null.
        adapter = new LoanAdapter();

        super.setupViews();
    }

    @Override
    public void onPostSetup() {
        new BireyselKrediService.GetKrediList().execute();
    }

    private class LoanAdapter extends SectionedListAdapter {

        /**
         * Stays null until the first setItems call. setFilter uses this to tell whether any data
         * has arrived.
         */
        private List<BireyselKredi> sourceItems;
        private List<BireyselKredi> displayedItems = new ArrayList<>();
        private String lastSearchText;

        @Override
        public void setFilter(String searchText) {
            lastSearchText = searchText;
            // Until setItems has run, filtering only records the text and the empty initial list
            // stays shown.
            if (sourceItems == null) {
                return;
            }

            // A null or empty text shows a fresh copy of every loan. Any other text builds a new
            // list holding only the items that addIfStringFieldMatches adds for that text. Both
            // branches replace displayedItems with a new list, so filtering never changes
            // sourceItems.
            if (searchText != null && !searchText.isEmpty()) {
                displayedItems = new ArrayList<>();

                for (BireyselKredi item : sourceItems) {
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
            // A header position has no item, so it yields null. For a row, the second element of
            // calculateIndexPath is the row inside the single section and indexes displayedItems.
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
            // The row count follows the filtered list: with 8 loans and 3 matching the search, the
            // section has 3 rows.
            return displayedItems.size();
        }

        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);
            TextView textView = view.findViewById(R.id.headerTextView);
            textView.setText(LoanListFragment2.this.getResources().getString(R.string.individual_laon));
            return view;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            // Each call inflates a new row view and holder, and convertView is not reused.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_individual_loan_list_item,
                    parent, false);
            LoanViewHolder holder = new LoanViewHolder(view);

            BireyselKredi item = displayedItems.get(row);

            holder.typeLabel.setText(item.getKrediTuru());
            holder.accountNumberLabel.setText(item.getHesapNo());
            holder.amountTitleLabel.setText(LoanListFragment2.this.getString(R.string.amount));
            // The amount is turned into a string and formatted with the loan's currency code by
            // NumberUtil.formatCurrency.
            holder.amountLabel.setText(
                    NumberUtil.formatCurrency(String.valueOf(item.getKrediTutari()), item.getParaKod()));
            // The set-up date is shown after the localized label and a single space.
            holder.dateLabel.setText(LoanListFragment2.this.getString(R.string.set_up_date) + " " + item.getDuzenlemeTarihi());

            view.setBackgroundColor(Color.WHITE);
            return view;
        }

        /**
         * sourceItems gets a copy of the caller's list, and displayedItems is rebuilt from it with
         * the last search text. Filtering therefore always starts from the complete set.
         */
        public void setItems(List<BireyselKredi> items) {
            displayedItems = items;
            sourceItems = new ArrayList<>(items);

            // sourceItems is set at this point, so this call always replaces displayedItems and
            // notifies the list. For example, loans that arrive while "car" is typed are shown
            // already filtered.
            setFilter(lastSearchText);
        }

    }

    private static class LoanViewHolder {
        public ImageView icon;
        public TextView typeLabel;
        public TextView accountNumberLabel;
        public TextView thirdLabel;
        public TextView amountTitleLabel;
        public TextView amountLabel;
        public TextView dateLabel;
        public TextView bankLetterLabel;

        /**
         * Finds the child views of one inflated loan row by id. A holder is created per getRowView
         * call and is not kept on the view.
         */
        public LoanViewHolder(View view) {
            icon = view.findViewById(R.id.leftImageView);
            typeLabel = view.findViewById(R.id.leftLabel1);
            accountNumberLabel = view.findViewById(R.id.leftLabel2);
            thirdLabel = view.findViewById(R.id.leftLabel3);
            amountTitleLabel = view.findViewById(R.id.rightLabel1);
            amountLabel = view.findViewById(R.id.rightLabel2);
            dateLabel = view.findViewById(R.id.rightLabel3);
            bankLetterLabel = view.findViewById(R.id.bankLetterLabel);
        }
    }

}
