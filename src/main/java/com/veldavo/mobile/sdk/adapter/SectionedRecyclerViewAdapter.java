/*
 * Maps a flat adapter position onto either a section header or a row, using only the subclass's
 * section and row counts, and routes view creation and binding to the matching header or row
 * callbacks. Nothing is cached: the item count and every lookup walk the sections from the first,
 * so the counts must agree with what the RecyclerView was last told.
 */
package com.veldavo.mobile.sdk.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter for a list in sections: each section is one header followed by its rows.
 * The RecyclerView counterpart of SectionedBaseAdapter.
 */
public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ROW = 1;

    public abstract int getNumberOfSections();

    public abstract int getNumberOfRowsInSection(int section);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateRowViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    public abstract void onBindRowViewHolder(RecyclerView.ViewHolder holder, int section, int row);

    @Override
    public int getItemCount() {
        // Each section adds one for its header plus its rows, so a section with zero rows still
        // shows a header; sections of 2 and 3 rows give 7 items.
        int count = 0;
        for (int i = 0; i < getNumberOfSections(); i++) {
            count += 1 + getNumberOfRowsInSection(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only these two types are produced, so onCreateViewHolder sends anything that is not a
        // header to the row factory.
        return sectionAndRow(position)[1] < 0 ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER
                ? onCreateHeaderViewHolder(parent, viewType)
                : onCreateRowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] indexPath = sectionAndRow(position);
        if (indexPath[1] < 0) {
            onBindHeaderViewHolder(holder, indexPath[0]);
        } else {
            onBindRowViewHolder(holder, indexPath[0], indexPath[1]);
        }
    }

    /**
     * {section, row} of an adapter position; row is -1 for a section's header. With sections of
     * 2 and 3 rows: 0 gives {0,-1}, 1 gives {0,0}, 3 gives {1,-1}, 4 gives {1,0}.
     */
    private int[] sectionAndRow(int position) {
        int offset = 0;
        for (int section = 0; section < getNumberOfSections(); section++) {
            if (position == offset) {
                return new int[]{section, -1};
            }
            int rows = getNumberOfRowsInSection(section);
            // Positions offset+1 up to offset+rows are this section's rows; past that the walk
            // skips this header and its rows.
            if (position <= offset + rows) {
                return new int[]{section, position - offset - 1};
            }
            offset += 1 + rows;
        }
        // Reached for a position at or beyond the item count, including any position when there
        // are no sections.
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }
}
