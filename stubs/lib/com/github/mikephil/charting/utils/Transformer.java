// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.utils.Transformer.
package com.github.mikephil.charting.utils;

/**
 * Maps chart values (x index, y value) to pixels inside the view port and back.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;

    private float mXChartMin;
    private float mYChartMin;
    private float mScaleX;
    private float mScaleY;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * Prepares the value-to-pixel scale: deltaX values span the content width and deltaY values
     * its height.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = mViewPortHandler.contentWidth() / deltaX;
        float scaleY = mViewPortHandler.contentHeight() / deltaY;
        if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) {
            scaleX = 0;
        }
        if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) {
            scaleY = 0;
        }
        mXChartMin = xChartMin;
        mYChartMin = yChartMin;
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    /**
     * With inverted false, bigger values are drawn higher up.
     */
    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    /**
     * Turns pairs of (x, y) values into pixel positions, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.offsetLeft() + (pts[i] - mXChartMin) * mScaleX;
            float dy = (pts[i + 1] - mYChartMin) * mScaleY;
            pts[i + 1] = mInverted ? mViewPortHandler.offsetTop() + dy
                    : mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom() - dy;
        }
    }

    /**
     * The values at a pixel position: [x value, y value].
     */
    public float[] pixelsToValue(float x, float y) {
        float vx = mScaleX == 0 ? mXChartMin : (x - mViewPortHandler.offsetLeft()) / mScaleX + mXChartMin;
        float dy = mInverted ? y - mViewPortHandler.offsetTop()
                : mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom() - y;
        float vy = mScaleY == 0 ? mYChartMin : dy / mScaleY + mYChartMin;
        return new float[]{vx, vy};
    }
}
