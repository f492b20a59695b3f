/*
 * Backs a titled spinner whose list ends with a placeholder "blank" entry that stands for no
 * choice. setDataSet copies the items, appends a fresh instance of the item class as the blank,
 * selects it and moves the attached BlankSpinner to it, so setBlankSpinner must be called before
 * setDataSet. Each row's text comes from the Getter or, without one, from casting the item to
 * String. The adapter is also the spinner's selection listener: it records the pick, passes it to
 * the overridable onItemSelected(T), clears the spinner's error once a real entry is chosen, and
 * validate reports whether one is.
 */
package com.veldavo.mobile.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldavo.mobile.kosova.widget.BlankSpinner;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class BlankSpinnerAdapter<T> extends BaseAdapter implements AdapterView.OnItemSelectedListener {

    private Context mContext;
    private List<T> mDataSet;
    private String mTitle;
    private Getter<T> mGetterIn;
    private T mSelected;
    /**
     * Position of the blank entry, which setDataSet sets to the last index, so for three items
     * plus the blank it is 3.
     */
    private int blankItemIndex;
    private BlankSpinner spinner;

    public BlankSpinnerAdapter(Context context, String title, Getter<T> getter) {
        mContext = context;
        mTitle = title;
        mGetterIn = getter;
        mDataSet = new ArrayList<>();
    }

    public BlankSpinnerAdapter(Context context, String title, List<T> dataSet) {
        mContext = context;
        mTitle = title;
        if (dataSet != null) {
            mDataSet = new ArrayList<>();
            mDataSet.addAll(dataSet);
        }
    }

    /**
     * Without a Getter every item must be a String, or the cast throws ClassCastException.
     */
    private String getValue(int position) {
        if (mGetterIn == null)
            return (String) mDataSet.get(position);
        return mGetterIn.getValue(mDataSet.get(position));
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    public List<T> getDataSet() {
        return mDataSet;
    }

    /**
     * Returns a live subList view of the items before the blank; with items a and b and the blank
     * at index 2 it returns [a, b].
     */
    public List<T> getDataSetWithoutBlank() {
        return mDataSet.subList(0, blankItemIndex);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropDownHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_spinner_dropdown_item, parent, false);
            holder = new DropDownHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DropDownHolder) convertView.getTag();
        }
        holder.textView.setText(getValue(position));
        return convertView;
    }

    @Override
    public T getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getSelected() {
        return mSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_spinner_item_with_title, parent, false);
            holder = new SpinnerItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }
        holder.titleView.setText(mTitle);
        holder.textView.setText(getValue(position));
        return convertView;
    }

    /**
     * Disables the blank row so it can't be picked from the drop-down.
     */
    @Override
    public boolean isEnabled(int position) {
        return position != blankItemIndex;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mSelected = mDataSet.get(position);
        // The third argument flags whether the blank was the entry picked.
        onItemSelectedWithEmptyState(mDataSet.get(position), position, position == blankItemIndex);
    }

    public void onItemSelected(T data) {
    }

    /**
     * Override point that calls onItemSelected(T) first, then hides the spinner's error only for a
     * real entry and only when a BlankSpinner is attached.
     */
    public void onItemSelectedWithEmptyState(T data, int position, boolean emptyState) {
        onItemSelected(data);
        if (!emptyState)
            if (spinner != null)
                spinner.hideError();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void setBlankSpinner(BlankSpinner spinner) {
        this.spinner = spinner;
    }

    public void setDataSet(List<T> dataSet, Class<T> tClass) {
        mDataSet = new ArrayList<>();
        if (dataSet != null)
            mDataSet.addAll(dataSet);
        // The blank entry is a fresh instance appended at the end
        try {
            mDataSet.add(tClass.newInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // The list now holds at least the blank, so the blank becomes both the stored selection
        // and the spinner's position.
        if (mDataSet.size() > 0) {
            blankItemIndex = mDataSet.size() - 1;
            mSelected = mDataSet.get(blankItemIndex);
            spinner.setSelection(blankItemIndex);
        }
        notifyDataSetChanged();
    }

    /**
     * indexOf compares with equals, so the result depends on the item type's equals; it is true
     * only when something is selected and that item isn't found at the blank position.
     */
    public boolean validate() {
        return mSelected != null && getDataSet().indexOf(mSelected) != blankItemIndex;
    }

    public interface Getter<T> {
        String getValue(T value);
    }

    private static class SpinnerItemHolder {
        public TextView textView;
        public TextView titleView;

        public SpinnerItemHolder(View view) {
            titleView = view.findViewById(R.id.titleText);
            textView = view.findViewById(R.id.text);
        }
    }

    private static class DropDownHolder {
        int position = -1;
        public TextView textView;

        public DropDownHolder(View view) {
            textView = view.findViewById(android.R.id.text1);
        }
    }

}
