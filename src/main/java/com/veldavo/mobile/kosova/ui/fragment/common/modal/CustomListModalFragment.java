/*
 * Shows a caller-supplied list of countries or SWIFT codes in a searchable, single-section modal.
 * readArguments takes the title, an optional search hint, a modal type and a JSON list. It parses
 * the list into Country objects for type 3000 or SwiftCode objects for type 3001. setupViews
 * builds the adapter from those parsed items, so the arguments must be read first, and no service
 * request is sent. The adapter keeps a full copy plus a filtered visible list and picks a row
 * layout by modal type.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.SwiftCode;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class CustomListModalFragment extends ListModalFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_CUSTOM_LIST = "customList";
    /**
     * Selects the element type: 3000 for countries, 3001 for SWIFT codes. A missing key reads as
     * 0.
     */
    public static final String ARG_MODAL_TYPE = "modalType";
    /**
     * Optional; when it is absent, the search field keeps its existing hint.
     */
    public static final String ARG_SEARCH_HINT = "searchHintText";

    private int modalType;
    private String title;
    private String searchHint;

    private CustomListAdapter listAdapter;

    /**
     * Holds Country or SwiftCode elements depending on modalType, and stays null if the type is
     * neither 3000 nor 3001.
     */
    private List<Object> items;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        title = bundle.getString(ARG_TITLE);
        modalType = bundle.getInt(ARG_MODAL_TYPE);
        searchHint = bundle.getString(ARG_SEARCH_HINT);
        // 3000: country list, 3001: SWIFT code list
        switch(modalType) {
            case 3000:
                // The TypeToken carries the element type, so Gson builds Country objects. The
                // result is stored as List<Object> and cast back for each row.
                items = GsonUtil.getInstance().fromJson(bundle.getString(ARG_CUSTOM_LIST), new TypeToken<List<Country>>() {}.getType());
                break;

            case 3001:
                items = GsonUtil.getInstance().fromJson(bundle.getString(ARG_CUSTOM_LIST), new TypeToken<List<SwiftCode>>() {}.getType());
                break;

        }
    }

    @Override
    public SectionedListAdapter getAdapter() {
        return listAdapter;
    }

    @Override
    public String getToolbarTitle() {
        // The same title also labels the single list header.
        return title;
    }

    @Override
    public void setupViews() {
        listAdapter = new CustomListAdapter();
        // The items from the arguments are shown immediately; this fragment makes no service call.
        listAdapter.setItems(items);
        // Without a hint argument, the field keeps whatever hint it already has.
        if(searchHint != null)
            getSearchEditText().setHint(searchHint);
        super.setupViews();
    }

    private class CustomListAdapter extends SectionedListAdapter {

        private List<Object> allItems;
        private List<Object> visibleItems;

        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);

            TextView headerText = (TextView) view.findViewById(R.id.headerTextView);
            headerText.setText(title);

            return view;
        }

        @Override
        public int getNumberOfRowsInSection(int section) {
            return visibleItems.size();
        }

        @Override
        public int getNumberOfSections() {
            return 1;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            View view;

            // 3000 gets the one-line country layout. Every other modalType takes the SWIFT branch,
            // so the items must then be SwiftCode objects or the cast fails.
            if(modalType == 3000) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_basic_modal_item, parent, false);
                TextViewHolder holder = new TextViewHolder(view);
                Country country = (Country)visibleItems.get(row);
                holder.text.setText(country.getUlkeAdi());
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_swift_modal_item, parent, false);
                SwiftCodeViewHolder holder = new SwiftCodeViewHolder(view);
                SwiftCode swiftCode = (SwiftCode)visibleItems.get(row);
                holder.swiftCode.setText(swiftCode.getSwiftCode());
                holder.bankName.setText(swiftCode.getBankName());
                holder.cityAndCountry.setText(swiftCode.getCityAndCountry());
            }
            view.setBackgroundColor(Color.WHITE);

            return view;
        }

        @Override
        public Object getSectionItem(int section) {
            if(isHeaderViewHolder(section)) return null;
            // Header positions yield null. Otherwise the pair's second element indexes
            // visibleItems.
            return visibleItems.get((Integer) calculateIndexPath(section).second);
        }

        /**
         * Shows the new items in full, with no filtering. visibleItems is the caller's list
         * itself, while allItems is a separate copy used as the filter source.
         */
        public void setItems(List<Object> items) {
            this.visibleItems = items;
            this.allItems = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        @Override
        public void setFilter(String filterString) {
            // allItems is null before setItems runs, so filtering before then does nothing.
            if(allItems == null) return;
            if(filterString == null || filterString.isEmpty()) {
                // Null or empty text restores every item as a new copy, leaving allItems
                // untouched.
                visibleItems = new ArrayList<>(allItems);
                notifyDataSetChanged();
                return;
            }

            visibleItems = new ArrayList<>();

            for(Object o : allItems) {
                // Each item, Country or SwiftCode, is appended when addIfStringFieldMatches finds
                // a match; the original order is kept.
                addIfStringFieldMatches(o, filterString, visibleItems);
            }

            notifyDataSetChanged();
        }
    }

    private static class SwiftCodeViewHolder {
        public TextView swiftCode;
        public TextView bankName;
        public TextView cityAndCountry;

        public SwiftCodeViewHolder(View itemView) {
            // These ids belong to view_swift_modal_item.
            swiftCode = (TextView)itemView.findViewById(R.id.swiftCodeTV);
            bankName = (TextView)itemView.findViewById(R.id.bankNameTV);
            cityAndCountry = (TextView)itemView.findViewById(R.id.cityAndCountryTV);
        }
    }

    private static class TextViewHolder {

        public TextView text;

        public TextViewHolder(View itemView) {
            // The single text view of view_basic_modal_item, used here for country names.
            text = (TextView)itemView.findViewById(R.id.textTV);
        }

    }
}
