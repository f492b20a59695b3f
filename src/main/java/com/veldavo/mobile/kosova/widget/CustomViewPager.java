package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Starts true, so a newly inflated pager pages until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    /** X position where the current touch started. */
    private float downX;

    /**
     * @return true if a right to left swipe occurs
     */
    public boolean isLeftSwipe(MotionEvent ev) {
        boolean isLeftSwipe = false;
        try {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            }
            // Distance is taken from downX, where the touch started.
            float diff = ev.getX() - downX;
            // Anything within 100 px of downX on either side counts as no swipe.
            if (Math.abs(diff) > 100) {
                if (diff > 0) {
                    // left to right swipe detected

                } else {
                    // right to left swipe detected
                    isLeftSwipe = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLeftSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (pagingEnabled) {
            if (isLeftSwipe(ev) == true || ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                //We only detect if user is swiping left, so that nothing changes when swiping back
                result = super.onInterceptTouchEvent(ev);
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits: super.onTouchEvent runs only when paging is enabled and isLeftSwipe
        // holds or the touch starts; otherwise the touch is reported unhandled.
        return pagingEnabled && (isLeftSwipe(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN)
                && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
