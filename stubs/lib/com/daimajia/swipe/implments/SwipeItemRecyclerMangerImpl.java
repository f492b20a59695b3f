// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which is not served: only the members the app calls.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps track of the SwipeLayouts of a RecyclerSwipeAdapter's rows: which positions are open (so
 * a recycled row shows the state of the position it is bound to), and closing rows together.
 */
public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Call from onBindViewHolder with the row's view: finds its SwipeLayout (by the adapter's
     * getSwipeLayoutResourceId) and opens or closes it as its position was.
     */
    public void bindView(View target, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        View found = target.findViewById(resId);
        if (!(found instanceof SwipeLayout)) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        SwipeLayout swipeLayout = (SwipeLayout) found;

        PositionTracker tracker = (PositionTracker) swipeLayout.getTag(resId);
        if (tracker == null) {
            tracker = new PositionTracker();
            swipeLayout.addSwipeListener(tracker);
            swipeLayout.setTag(resId, tracker);
            shownLayouts.add(swipeLayout);
        }
        tracker.position = position;

        if (openPositions.contains(position)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : shownLayouts) {
            if (s != layout) s.close();
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout s : shownLayouts) {
            s.close();
        }
    }

    /** records the open state of the position its row is currently bound to */
    private class PositionTracker extends SimpleSwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout) {
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }
}
