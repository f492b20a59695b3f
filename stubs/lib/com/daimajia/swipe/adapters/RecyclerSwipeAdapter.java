// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which is not served: only the members the app calls.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

/**
 * RecyclerView adapter whose rows hold a SwipeLayout. onBindViewHolder calls
 * mItemManger.bindView(holder.itemView, position).
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    /** the id of the row's SwipeLayout */
    public abstract int getSwipeLayoutResourceId(int position);

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }
}
