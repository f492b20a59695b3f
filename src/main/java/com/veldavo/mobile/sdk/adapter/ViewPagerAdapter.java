/*
 * Wraps a list of ready-made views as pager pages; the list is an ArrayList whose add, set,
 * addAll, remove and clear call notifyDataSetChanged after the change, so callers may edit
 * getViewList directly. On a refresh the pager asks getItemPosition where each page went.
 * instantiateItem moves a view into the pager's container and destroyItem only detaches it, so the
 * list keeps the views and they can be shown again.
 */
package com.veldavo.mobile.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pager whose pages are ready-made views. Adding a view, or changing the list returned by
 * getViewList, refreshes the pager.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> viewList = new ArrayList<View>() {
        @Override
        public boolean add(View view) {
            // Notify only after the change so the pager reads the new count.
            boolean added = super.add(view);
            notifyDataSetChanged();
            return added;
        }

        @Override
        public void add(int index, View view) {
            super.add(index, view);
            notifyDataSetChanged();
        }

        @Override
        public View set(int index, View view) {
            View previous = super.set(index, view);
            notifyDataSetChanged();
            return previous;
        }

        @Override
        public boolean addAll(Collection<? extends View> views) {
            boolean changed = super.addAll(views);
            notifyDataSetChanged();
            return changed;
        }

        @Override
        public boolean addAll(int index, Collection<? extends View> views) {
            boolean changed = super.addAll(index, views);
            notifyDataSetChanged();
            return changed;
        }

        @Override
        public View remove(int index) {
            View removed = super.remove(index);
            notifyDataSetChanged();
            return removed;
        }

        @Override
        public boolean remove(Object object) {
            boolean removed = super.remove(object);
            notifyDataSetChanged();
            return removed;
        }

        @Override
        public void clear() {
            super.clear();
            notifyDataSetChanged();
        }
    };

    public void addView(View view) {
        viewList.add(view);
    }

    public List<View> getViewList() {
        return viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // adding it otherwise throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Views no longer in the list are dropped; the others keep (or move to) their place.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = viewList.indexOf(object);
        // A view moved to another index reports that index; POSITION_NONE makes the pager destroy
        // that page.
        return index >= 0 ? index : POSITION_NONE;
    }
}
