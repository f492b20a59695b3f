// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which is not served: only the members the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with a surface view (the last child) over a bottom view (the first child, the row's
 * actions). Swiping the surface to the left reveals the bottom view at the right edge; released
 * past half-way (or flung) it opens, otherwise it closes again.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        /** the bottom view stays in place under the surface */
        LayDown,
        /** the bottom view slides in together with the surface */
        PullOut
    }

    private enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;

    /** the last status reported to the listeners */
    private Status reportedStatus = Status.Close;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, dragCallback);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    private Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) return Status.Close;
        int left = surface.getLeft();
        if (left == getPaddingLeft()) return Status.Close;
        if (left == getPaddingLeft() - getDragDistance()) return Status.Open;
        return Status.Middle;
    }

    public void open(boolean smooth) {
        if (!ViewCompat.isLaidOut(this)) {
            // not measured yet: the next layout puts the surface in the open position
            reportedStatus = Status.Open;
            requestLayout();
            return;
        }
        slideSurfaceTo(getPaddingLeft() - getDragDistance(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        if (!ViewCompat.isLaidOut(this)) {
            reportedStatus = Status.Close;
            requestLayout();
            return;
        }
        slideSurfaceTo(getPaddingLeft(), smooth);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** how far the surface moves to open: the bottom view's width */
    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void slideSurfaceTo(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, left, getPaddingTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                dispatchSwipeEvent(surface.getLeft(), 0);
            }
        } else {
            int dx = left - surface.getLeft();
            surface.offsetLeftAndRight(dx);
            positionBottomView();
            dispatchSwipeEvent(surface.getLeft(), dx);
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View surface = getSurfaceView();
        if (surface == null) return;
        // keep the surface where it is: open, closed, or part-way while being dragged
        int offset;
        if (reportedStatus == Status.Open) {
            offset = -getDragDistance();
        } else if (reportedStatus == Status.Close) {
            offset = 0;
        } else {
            offset = Math.max(-getDragDistance(), Math.min(0, surface.getLeft() - getPaddingLeft()));
        }
        int top = getPaddingTop();
        int surfaceLeft = getPaddingLeft() + offset;
        surface.layout(surfaceLeft, top, surfaceLeft + surface.getMeasuredWidth(), top + surface.getMeasuredHeight());
        // every child but the surface is a bottom view; the first one is the one revealed
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        positionBottomView();
    }

    /** puts the bottom view at the right edge (LayDown) or right after the surface (PullOut) */
    private void positionBottomView() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) return;
        int width = bottom.getMeasuredWidth();
        int left = showMode == ShowMode.PullOut
                ? surface.getRight()
                : getMeasuredWidth() - getPaddingRight() - width;
        bottom.offsetLeftAndRight(left - bottom.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getBottomView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    // a sideways swipe: keep a scrolling parent (the list) from taking it
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getBottomView() == null) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Tells the listeners about a move of the surface to surfaceLeft (dx: how far it moved):
     * onStartOpen / onStartClose when it leaves the closed / open position, onUpdate on every
     * move, onOpen / onClose when it reaches the open / closed position.
     */
    private void dispatchSwipeEvent(int surfaceLeft, int dx) {
        Status status = getOpenStatus();
        // a copy, so listeners may add or remove listeners while being told
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        if (status != reportedStatus && reportedStatus != Status.Middle) {
            if (reportedStatus == Status.Close) {
                for (SwipeListener l : listeners) l.onStartOpen(this);
            } else {
                for (SwipeListener l : listeners) l.onStartClose(this);
            }
        }
        if (dx != 0) {
            for (SwipeListener l : listeners) l.onUpdate(this, surfaceLeft - getPaddingLeft(), 0);
        }
        if (status != reportedStatus) {
            reportedStatus = status;
            if (status == Status.Open) {
                for (SwipeListener l : listeners) l.onOpen(this);
            } else if (status == Status.Close) {
                for (SwipeListener l : listeners) l.onClose(this);
            }
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getBottomView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft() - getDragDistance();
            int max = getPaddingLeft();
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return getPaddingTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            positionBottomView();
            dispatchSwipeEvent(left, dx);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onHandRelease(SwipeLayout.this, xvel, yvel);
            int distance = getDragDistance();
            int opened = getPaddingLeft() - releasedChild.getLeft();
            float minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
            boolean open;
            if (xvel < -minFling) {
                open = true;
            } else if (xvel > minFling) {
                open = false;
            } else {
                open = opened > distance / 2;
            }
            int target = open ? getPaddingLeft() - distance : getPaddingLeft();
            if (dragHelper.settleCapturedViewAt(target, getPaddingTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    };
}
