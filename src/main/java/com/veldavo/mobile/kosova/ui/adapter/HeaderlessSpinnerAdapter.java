/*
 * Adapts a list to a Spinner and can reserve position 0 for a header label that appears in the
 * closed spinner but not in the drop-down. When showFirstItem is false, positions shift by one:
 * getCount adds a slot, and toDataIndex maps a position back to the data list. Item text comes
 * from an optional ValueProvider. getView keeps the last bound holder in a shared field, which
 * showHeader, showError and getDisplayedText then use, so those three methods work only after
 * getView has run at least once.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.tebkos.TebMobile.R;

import java.util.List;

public class HeaderlessSpinnerAdapter<T> extends BaseAdapter {

    /**
     * Turns an item into its display string. When valueProvider is null, getView and
     * getDropDownView leave item rows' text unset.
     */
    public interface ValueProvider<T> {
        String getValue(T item);
    }

    /**
     * Points at the holder of the view last passed through getView, and stays null until then.
     */
    ViewHolder holder;
    private List<T> items;
    private final Context context;
    private final boolean showFirstItem;
    private final String header;
    private final ValueProvider valueProvider;

    public HeaderlessSpinnerAdapter(Context context, boolean showFirstItem, String initialLabel, List<T> items, ValueProvider valueProvider) {
        this.context = context;
        this.showFirstItem = showFirstItem;
        this.header = initialLabel;

        this.items = items;
        this.valueProvider = valueProvider;
    }

    public void showHeader() {
        // Restores black text, undoing the red colour set by showError.
        holder.text.setTextColor(context.getResources().getColor(R.color.black));
        holder.text.setText(header);
    }

    /**
     * For example, with showFirstItem false, spinner position 3 maps to data index 2. Position 0
     * would give -1, but getItem returns null for it first.
     */
    public int toDataIndex(int position) {
        if (showFirstItem) {
            return position;
        } else {
            return position - 1;
        }
    }

    public String getDisplayedText() {
        return holder.text.getText().toString();
    }

    public void showError(String error) {
        holder.text.setTextColor(context.getResources().getColor(R.color.kosova_red));
        holder.text.setText(error);
    }

    @Override
    public int getCount() {
        // For example, three items with showFirstItem false give a count of 4, with position 0 as
        // the header.
        return showFirstItem ? items.size() : items.size() + 1;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        // The header slot gets an empty plain View, so the header has no content in the drop-down.
        if (position == 0 && !showFirstItem) {
            View dummyView = new View(parent.getContext());
            return dummyView;
        }

        DropDownHolder holder;

        // Reuse relies on the inflated headerless_spinner_item root being a TextView. Any other
        // view, including the blank header View, is replaced by a fresh inflation.
        if (!(view instanceof TextView)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headerless_spinner_item, parent, false);
            holder = new DropDownHolder(view);
            view.setTag(holder);
        } else {
            holder = (DropDownHolder) view.getTag();
        }
        T item = getItem(position);
        if (valueProvider != null) {
            holder.textView.setText(valueProvider.getValue(item));
        }
        return view;
    }

    @Override
    public T getItem(int position) {
        // The header check runs before toDataIndex, so position 0 never becomes index -1. An empty
        // list also returns null.
        if (items.isEmpty() || !showFirstItem && position == 0) {
            return null;
        }
        return items.get(toDataIndex(position));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headerless_spinner_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The header is shown as a hint over empty text, so getDisplayedText returns an empty
        // string while the header is visible.
        if (position == 0 && !showFirstItem) {
            holder.text.setText("");
            holder.text.setHint(header);
            holder.text.setHintTextColor(ColorUtils.resolveColor(R.color.kosova_black, context));
        } else {
            T spinnerItem = getItem(position);
            if (valueProvider != null) {
                holder.text.setText(valueProvider.getValue(spinnerItem));
            }
        }
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.text) TextView text;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    static class DropDownHolder {

        @BindView(R.id.valueText) TextView textView;

        public DropDownHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
