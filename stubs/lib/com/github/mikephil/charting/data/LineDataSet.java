// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.data.LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A line: its entries joined by a (possibly dashed) line, optionally with circles on the points
 * and the area below filled.
 */
public class LineDataSet extends DataSet<Entry> {

    private List<Integer> mCircleColors = null;
    private int mCircleColorHole = Color.WHITE;
    private float mCircleSize = 8f;
    private float mLineWidth = 2.5f;
    private DashPathEffect mDashPathEffect = null;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = 0.5f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleSize = Utils.convertDpToPixel(4f);
        mLineWidth = Utils.convertDpToPixel(1f);
        mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
        mCircleColors = new ArrayList<Integer>();
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    /**
     * Line width in dp, kept between 0.2 and 10.
     */
    public void setLineWidth(float width) {
        if (width < 0.2f) {
            width = 0.2f;
        }
        if (width > 10.0f) {
            width = 10.0f;
        }
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Radius of the point circles in dp (at least 1).
     */
    public void setCircleRadius(float radius) {
        mCircleSize = Utils.convertDpToPixel(Math.max(radius, 1f));
    }

    public void setCircleSize(float size) {
        setCircleRadius(size);
    }

    public float getCircleRadius() {
        return mCircleSize;
    }

    /**
     * Draws the line dashed: lineLength drawn, spaceLength left out, starting at phase (all in dp).
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{
                Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)
        }, Utils.convertDpToPixel(phase));
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public boolean isDashedLineEnabled() {
        return mDashPathEffect != null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setDrawCircles(boolean enabled) {
        this.mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<Integer>();
        mCircleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) {
        // Unlike MPAndroidChart, which keeps the list it is given, this stub keeps a copy, so
        // later changes to the caller's list do not reach the circles.
        mCircleColors = new ArrayList<Integer>(colors);
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public int getCircleHoleColor() {
        return mCircleColorHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = Utils.convertDpToPixel(width);
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }
}
