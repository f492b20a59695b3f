/*
 * Flattens sections into one list where each section is a header row followed by its rows, so
 * getCount is all rows plus one per section. Subclasses supply the section and row counts and the
 * two view builders. getView maps a flat position to a (section, row) pair and picks the header or
 * row builder.
 */
package com.veldavo.mobile.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.util.Pair;

public abstract class SectionedBaseAdapter extends BaseAdapter {

    /**
     * With sections of 2 and 3 rows, position 0 is header 0, 1 and 2 are rows of section 0, 3 is
     * header 1 and 4 to 6 are its rows. For position 5 the offset reaches 7 in section 1, so row =
     * 5 - (7 - 3) = 1. Positions past the end give (-1, -1).
     */
    public Pair<Integer, Integer> calculateIndexPath(int viewPosition) {
        Integer section = -1;
        Integer row = -1;

        for (int i = 0, offset = 0; i < getNumberOfSections(); i++) {

            // A header position yields its section with row -1
            if (offset == viewPosition) {
                section = i;
                break;
            }

            offset += getNumberOfRowsInSection(i) + 1;

            if (offset > viewPosition) {
                section = i;
                row = viewPosition - (offset - getNumberOfRowsInSection(i));
                break;
            }
        }

        return new Pair<>(section, row);
    }

    @Override
    public int getCount() {
        int count = 0;

        for (int i = 0; i < getNumberOfSections(); i++) {
            count += getNumberOfRowsInSection(i);
        }

        count += getNumberOfSections();

        return count;
    }

    public abstract View getHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract int getNumberOfRowsInSection(int section);

    public abstract int getNumberOfSections();

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Pair<Integer, Integer> indexPath = calculateIndexPath(position);

        if (isHeaderViewHolder(position)) {
            return getHeaderView(indexPath.first, convertView, parent);
        }

        return getRowView(indexPath.first, indexPath.second, convertView, parent);
    }

    public boolean isHeaderViewHolder(int position) {

        // The loop's offset++ steps past each header, so for the counts above headers fall at 0
        // and 3.
        for (int i = 0, offset = 0; i < getNumberOfSections(); i++, offset++) {

            if (offset == position) {
                return true;
            }

            offset += getNumberOfRowsInSection(i);
        }

        return false;
    }
}
