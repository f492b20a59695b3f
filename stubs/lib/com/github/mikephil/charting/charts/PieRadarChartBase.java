// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.charts.PieRadarChartBase.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of round charts: a rotation angle (turned by dragging when enabled, or by spin), angles
 * measured clockwise from 3 o'clock, and taps mapped to the slice under them.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    /** the rotation, normalized to [0, 360) */
    private float mRotationAngle = 270f;
    /** the rotation as set, not normalized */
    private float mRawRotationAngle = 270f;
    protected boolean mRotateEnabled = true;
    /** the least space around the chart, in dp */
    protected float mMinOffset = 0.f;

    private float mTouchStartAngle = 0f;
    private float mTouchDownX;
    private float mTouchDownY;
    private boolean mRotating;
    private ValueAnimator mSpinAnimator;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        mDeltaX = mData.getXVals().size() - 1;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mDataNotSet || mData == null) {
            return;
        }
        calcMinMax();
        if (mLegend != null) {
            mLegendRenderer.computeLegend(mData);
        }
        calculateOffsets();
        invalidate();
    }

    @Override
    protected void calculateOffsets() {
        float legendLeft = 0f, legendRight = 0f, legendBottom = 0f, legendTop = 0f;

        if (mLegend != null && mLegend.isEnabled()) {
            float fullLegendWidth = Math.min(mLegend.mNeededWidth, mViewPortHandler.getChartWidth() * 0.95f)
                    + mLegend.getFormSize() + mLegend.getFormToTextSpace();
            float fullLegendHeight = Math.min(mLegend.mNeededHeight, mViewPortHandler.getChartHeight() * 0.95f);
            Legend.LegendPosition position = mLegend.getPosition();
            switch (position) {
                case RIGHT_OF_CHART:
                case RIGHT_OF_CHART_CENTER:
                    legendRight = fullLegendWidth + Utils.convertDpToPixel(13f);
                    break;
                case LEFT_OF_CHART:
                case LEFT_OF_CHART_CENTER:
                    legendLeft = fullLegendWidth + Utils.convertDpToPixel(13f);
                    break;
                case BELOW_CHART_LEFT:
                case BELOW_CHART_RIGHT:
                case BELOW_CHART_CENTER:
                    legendBottom = fullLegendHeight + getRequiredLegendOffset();
                    break;
                case ABOVE_CHART_LEFT:
                case ABOVE_CHART_RIGHT:
                case ABOVE_CHART_CENTER:
                    legendTop = fullLegendHeight + getRequiredLegendOffset();
                    break;
                default:
                    break;
            }
        }

        legendLeft += getRequiredBaseOffset();
        legendRight += getRequiredBaseOffset();
        legendTop += getRequiredBaseOffset();

        float minOffset = Utils.convertDpToPixel(mMinOffset);
        float offsetLeft = Math.max(minOffset, legendLeft + getExtraLeftOffset());
        float offsetTop = Math.max(minOffset, legendTop + getExtraTopOffset());
        float offsetRight = Math.max(minOffset, legendRight + getExtraRightOffset());
        float offsetBottom = Math.max(minOffset, Math.max(getRequiredBaseOffset(), legendBottom) + getExtraBottomOffset());

        mViewPortHandler.restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    /**
     * The angle of a point around the chart's centre, clockwise from 3 o'clock, minus nothing:
     * 0 is right of the centre, 90 below it.
     */
    public float getAngleForPoint(float x, float y) {
        PointF c = getCenterOffsets();
        double tx = x - c.x;
        double ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        if (length == 0) {
            return 0f;
        }
        double r = Math.acos(ty / length);
        float angle = (float) Math.toDegrees(r);
        if (x > c.x) {
            angle = 360f - angle;
        }
        // add 90° because the angle starts at 3 o'clock
        angle = angle + 90f;
        if (angle > 360f) {
            angle = angle - 360f;
        }
        return angle;
    }

    /**
     * The point at this distance from center in this direction.
     */
    protected PointF getPosition(PointF center, float dist, float angle) {
        return new PointF((float) (center.x + dist * Math.cos(Math.toRadians(angle))),
                (float) (center.y + dist * Math.sin(Math.toRadians(angle))));
    }

    public float distanceToCenter(float x, float y) {
        PointF c = getCenterOffsets();
        float xDist = x > c.x ? x - c.x : c.x - x;
        float yDist = y > c.y ? y - c.y : c.y - y;
        return (float) Math.sqrt(Math.pow(xDist, 2.0) + Math.pow(yDist, 2.0));
    }

    /**
     * The x index of the slice at this angle (the angle as returned by getAngleForPoint), -1 if none.
     */
    public abstract int getIndexForAngle(float angle);

    /**
     * Rotates the chart: the first slice starts at this angle (degrees, clockwise from 3 o'clock).
     */
    public void setRotationAngle(float angle) {
        mRawRotationAngle = angle;
        mRotationAngle = Utils.getNormalizedAngle(mRawRotationAngle);
    }

    public float getRawRotationAngle() {
        return mRawRotationAngle;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * Whether dragging turns the chart.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public float getDiameter() {
        android.graphics.RectF content = mViewPortHandler.getContentRect();
        return Math.min(content.width(), content.height());
    }

    public abstract float getRadius();

    protected abstract float getRequiredLegendOffset();

    protected abstract float getRequiredBaseOffset();

    @Override
    public float getYChartMax() {
        return 0;
    }

    @Override
    public float getYChartMin() {
        return 0;
    }

    /**
     * Turns the chart from fromangle to toangle over the duration.
     */
    public void spin(int durationmillis, float fromangle, float toangle, Easing.EasingOption easing) {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
        }
        setRotationAngle(fromangle);
        mSpinAnimator = ValueAnimator.ofFloat(fromangle, toangle);
        mSpinAnimator.setDuration(durationmillis);
        mSpinAnimator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        mSpinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRotationAngle((Float) animation.getAnimatedValue());
                postInvalidate();
            }
        });
        mSpinAnimator.start();
    }

    /**
     * The stub handles drag and tap itself in onTouchEvent: it turns the chart once the finger
     * moves past tap range, and it highlights on a tap. In the library, the view hands its touch
     * events to a separate pie/radar touch listener, which does this work.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!mTouchEnabled || mDataNotSet || mData == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = x;
                mTouchDownY = y;
                mRotating = false;
                mTouchStartAngle = getAngleForPoint(x, y) - getRawRotationAngle();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRotateEnabled && (mRotating || !isTap(mTouchDownX, mTouchDownY, x, y))) {
                    mRotating = true;
                    setRotationAngle(getAngleForPoint(x, y) - mTouchStartAngle);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mRotating && isTap(mTouchDownX, mTouchDownY, x, y)) {
                    if (mHighLightPerTapEnabled) {
                        highlightTouch(getHighlightByTouchPoint(x, y));
                    }
                }
                mRotating = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * The slice under a tap, or null when the tap is outside the chart.
     */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        int index = getIndexForAngle(getAngleForPoint(x, y));
        if (index < 0) {
            return null;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXIndex(index);
            if (e != null && e.getXIndex() == index) {
                return new Highlight(index, i);
            }
        }
        return null;
    }
}
