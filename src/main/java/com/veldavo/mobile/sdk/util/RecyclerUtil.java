/*
 * Helpers for RecyclerView setup and typed item access, plus an item decoration that draws a
 * divider drawable between adjacent visible rows.
 */
package com.veldavo.mobile.sdk.util;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavo.mobile.sdk.adapter.RecyclerAdapter;

public class RecyclerUtil {

    public static void init(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager,
                            final RecyclerView.Adapter adapter, final RecyclerView.ItemAnimator animator) {
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter content changes don't change its own
        // dimensions; a null animator falls back to DefaultItemAnimator.
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setItemAnimator(animator == null ? new DefaultItemAnimator() : animator);
        recyclerView.setAdapter(adapter);
    }

    public static <T> T getItem(RecyclerView.Adapter adapter, int position) {
        // The adapter must be a RecyclerAdapter or this throws ClassCastException; the cast to T
        // is unchecked, so a wrong T fails only where the caller uses the result.
        RecyclerAdapter recyclerAdapter = (RecyclerAdapter) adapter;
        return (T) recyclerAdapter.getItem(position);
    }

    public static class DividerItemDecorator extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        /**
         * Custom divider will be used
         */
        public DividerItemDecorator(Drawable divider) {
            mDivider = divider;
        }

        /**
         * Draws after the children, so dividers sit on top of them, spanning the width inside the
         * parent's left and right padding.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Stops at the second-to-last child so no divider follows the last visible row; with 3
            // children dividers go under children 0 and 1, and with 0 or 1 children nothing is
            // drawn.
            for (int i = 0; i <= (childCount - 2); i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
