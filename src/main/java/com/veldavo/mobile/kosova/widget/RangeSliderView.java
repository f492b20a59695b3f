/*
 * Draws four evenly spaced stops on a horizontal line and turns touches into a selection: each
 * down, move or up event picks the stop nearest the finger's x, and select stores it, redraws and
 * tells the listener. Stop positions are recomputed from the current size on every draw and touch.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line with a few stops (the transaction filter's periods); tapping or dragging to a stop selects it and
 * reports its index to the OnSlideListener.
 */
public class RangeSliderView extends View {

    public interface OnSlideListener {
        void onSlide(int index);
    }

    /**
     * The stop count drives the layout, the drawing loop, the nearest-stop search and the bounds
     * check in select.
     */
    private static final int STOPS = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private OnSlideListener listener;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        stopPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x00, 0x7A, 0x4D));
        setMinimumHeight((int) (32 * density));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Out-of-range or unchanged indexes are ignored, so a drag that stays near one stop fires
        // the listener once rather than on every move event.
        if (index < 0 || index >= STOPS || index == selected) return;
        selected = index;
        invalidate();
        if (listener != null) listener.onSlide(index);
    }

    private float stopX(int i) {
        // Half the height is kept free at each end so the end circles are not clipped; the
        // selected one has a radius of a third of the height. With width 300 and height 30, pad is
        // 15 and the stops fall at 15, 105, 195 and 285.
        float pad = getHeight() / 2f;
        return pad + i * (getWidth() - 2 * pad) / (STOPS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float r = getHeight() / 6f;
        canvas.drawLine(stopX(0), y, stopX(STOPS - 1), y, linePaint);
        for (int i = 0; i < STOPS; i++) canvas.drawCircle(stopX(i), y, r, stopPaint);
        canvas.drawCircle(stopX(selected), y, r * 2, selectedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < STOPS; i++) {
                // Strict less-than keeps the lower index when the finger is exactly between two
                // stops.
                if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) nearest = i;
            }
            select(nearest);
            // Only lifting the finger counts as a click, so click listeners and accessibility see
            // one click per gesture.
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
