/*
 * Backs a titled spinner: the selected view shows the fixed title above the item's text, and the
 * drop-down shows the text alone. Text comes from the Getter or, without one, from casting the
 * item to String. The adapter doubles as the selection listener, storing the picked item and
 * passing it to onItemSelected(T), which subclasses override. setDataSet replaces the list and
 * preselects its first item.
 */
package com.veldavo.mobile.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter<T> extends BaseAdapter implements AdapterView.OnItemSelectedListener {

    private Context mContext;
    private List<T> mDataSet;
    private String mTitle;
    private Getter<T> mGetterIn;
    private T mSelected;

    public SpinnerAdapter(Context context, String title, Getter<T> getter) {
        mContext = context;
        mTitle = title;
        mGetterIn = getter;
        mDataSet = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up here after
     * notifyDataSetChanged; no Getter is set, so the items must be Strings.
     */
    public SpinnerAdapter(Context context, String title, List<T> dataSet) {
        mContext = context;
        mTitle = title;
        mDataSet = dataSet;
    }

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

    /**
     * Views are recycled through the holder stored as the tag, so findViewById runs once per
     * inflated view.
     */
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the item before the callback so getSelected already returns it inside
        // onItemSelected(T).
        mSelected = mDataSet.get(position);
        onItemSelected(mDataSet.get(position));
    }

    /**
     * Empty hook for subclasses, called on each selection event.
     */
    public void onItemSelected(T value) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * The list is kept by reference; its first item becomes what getSelected returns, but the
     * spinner's own position isn't moved here.
     */
    public void setDataSet(List<T> dataSet) {
        mDataSet = dataSet;
        // An empty list leaves the earlier selection in place.
        if (mDataSet.size() > 0)
            mSelected = mDataSet.get(0);
        notifyDataSetChanged();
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
        public TextView textView;

        public DropDownHolder(View view) {
            textView = view.findViewById(android.R.id.text1);
        }
    }

}
