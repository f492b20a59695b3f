// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.data.PieDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * The slices of a pie chart, one per entry, coloured in order.
 */
public class PieDataSet extends DataSet<Entry> {

    private float mSliceSpace = 0f;
    private float mShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * The gap between slices in dp, kept between 0 and 20.
     */
    public void setSliceSpace(float degrees) {
        if (degrees > 20) {
            degrees = 20f;
        }
        if (degrees < 0) {
            degrees = 0f;
        }
        mSliceSpace = Utils.convertDpToPixel(degrees);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /**
     * How far a highlighted slice moves out of the pie, in dp.
     */
    public void setSelectionShift(float shift) {
        mShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return mShift;
    }
}
