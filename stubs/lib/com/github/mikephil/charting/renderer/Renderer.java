// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.renderer.Renderer.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of all renderers: they draw into the chart's view port.
 */
public abstract class Renderer {

    protected ViewPortHandler mViewPortHandler;

    /** the x index range drawn */
    protected int mMinX = 0;
    protected int mMaxX = 0;

    public Renderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * Whether the x index lies in the range drawn, i.e. whether its value is to be drawn.
     */
    protected boolean fitsBounds(float val, float min, float max) {
        return val >= min && val <= max;
    }
}
