// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.components.Legend.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The key of the chart: a coloured form and a label per entry (per slice of a pie, per line of a
 * line chart), placed beside or below the chart.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER,
        LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, ABOVE_CHART_LEFT,
        ABOVE_CHART_RIGHT, ABOVE_CHART_CENTER, PIECHART_CENTER
    }

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private int[] mColors = new int[0];
    private String[] mLabels = new String[0];
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private float mFormToTextSpace = 5f;

    /** the size the legend needs, computed by computeSize */
    public float mNeededWidth = 0f;
    public float mNeededHeight = 0f;
    public float mTextHeightMax = 0f;
    public float mTextWidthMax = 0f;

    public Legend() {
        mFormSize = Utils.convertDpToPixel(8f);
        mXEntrySpace = Utils.convertDpToPixel(6f);
        mYEntrySpace = Utils.convertDpToPixel(0f);
        mFormToTextSpace = Utils.convertDpToPixel(5f);
        mTextSize = Utils.convertDpToPixel(10f);
        mYOffset = Utils.convertDpToPixel(4f);
        mXOffset = Utils.convertDpToPixel(5f);
    }

    /**
     * This constructor does not check that both lists are non-null and of equal size; the
     * library's constructor throws IllegalArgumentException when either list is null or their
     * sizes differ.
     */
    public Legend(List<Integer> colors, List<String> labels) {
        this();
        setComputedColors(colors);
        setComputedLabels(labels);
    }

    public void setComputedColors(List<Integer> colors) {
        mColors = new int[colors.size()];
        for (int i = 0; i < mColors.length; i++) {
            mColors[i] = colors.get(i);
        }
    }

    public void setComputedLabels(List<String> labels) {
        mLabels = labels.toArray(new String[0]);
    }

    public int[] getColors() {
        return mColors;
    }

    public String[] getLabels() {
        return mLabels;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setPosition(LegendPosition pos) {
        mPosition = pos;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    /**
     * Size of the coloured forms in dp.
     */
    public void setFormSize(float size) {
        mFormSize = Utils.convertDpToPixel(size);
    }

    public float getFormSize() {
        return mFormSize;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    /**
     * Space between entries side by side, in dp.
     */
    public void setXEntrySpace(float space) {
        mXEntrySpace = Utils.convertDpToPixel(space);
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    /**
     * Space between entries stacked, in dp.
     */
    public void setYEntrySpace(float space) {
        mYEntrySpace = Utils.convertDpToPixel(space);
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = Utils.convertDpToPixel(space);
    }

    /**
     * Whether the entries are stacked in a column (beside the chart) rather than in a row.
     */
    public boolean isVertical() {
        switch (mPosition) {
            case RIGHT_OF_CHART:
            case RIGHT_OF_CHART_CENTER:
            case RIGHT_OF_CHART_INSIDE:
            case LEFT_OF_CHART:
            case LEFT_OF_CHART_CENTER:
            case LEFT_OF_CHART_INSIDE:
            case PIECHART_CENTER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Works out mNeededWidth and mNeededHeight for the current entries and text size.
     */
    public void computeSize(Paint labelpaint) {
        labelpaint.setTextSize(mTextSize);
        labelpaint.setTypeface(mTypeface);
        mTextWidthMax = 0f;
        mTextHeightMax = 0f;
        float rowWidth = 0f;
        for (int i = 0; i < mLabels.length; i++) {
            // A null label is measured as an empty one, with its form, form-to-text space and
            // entry space; in the library a null label marks a stacked entry and adds only the
            // form size and a stack space.
            String label = mLabels[i] == null ? "" : mLabels[i];
            float w = Utils.calcTextWidth(labelpaint, label);
            mTextWidthMax = Math.max(mTextWidthMax, w);
            mTextHeightMax = Math.max(mTextHeightMax, Utils.calcTextHeight(labelpaint, "Ag"));
            rowWidth += mFormSize + mFormToTextSpace + w + (i < mLabels.length - 1 ? mXEntrySpace : 0f);
        }
        float lineHeight = Math.max(mTextHeightMax, mFormSize);
        if (isVertical()) {
            mNeededWidth = mFormSize + mFormToTextSpace + mTextWidthMax;
            mNeededHeight = mLabels.length * lineHeight + Math.max(0, mLabels.length - 1) * mYEntrySpace;
        } else {
            mNeededWidth = rowWidth;
            mNeededHeight = mLabels.length == 0 ? 0f : lineHeight;
        }
    }
}
