// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.data.DataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries with their drawing style (colours, value text).
 */
public abstract class DataSet<T extends Entry> {

    protected List<Integer> mColors = null;
    protected List<T> mYVals = null;
    protected float mYMax = 0.0f;
    protected float mYMin = 0.0f;
    private float mYValueSum = 0f;
    protected int mLastStart = 0;
    protected int mLastEnd = 0;
    private String mLabel = "DataSet";
    private boolean mVisible = true;
    protected boolean mDrawValues = true;
    private int mValueColor = Color.BLACK;
    private float mValueTextSize = 17f;
    private Typeface mValueTypeface;
    protected transient ValueFormatter mValueFormatter;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        this.mLabel = label;
        this.mYVals = yVals;
        if (mYVals == null) {
            mYVals = new ArrayList<T>();
        }
        mColors = new ArrayList<Integer>();
        // default color
        mColors.add(Color.rgb(140, 234, 255));

        calcMinMax(mLastStart, mLastEnd);
        calcYValueSum();
    }

    public void notifyDataSetChanged() {
        calcMinMax(mLastStart, mLastEnd);
        calcYValueSum();
    }

    protected void calcMinMax(int start, int end) {
        final int yValCount = mYVals.size();
        if (yValCount == 0) {
            return;
        }
        int endValue = (end == 0 || end >= yValCount) ? yValCount - 1 : end;
        mLastStart = start;
        mLastEnd = endValue;

        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (int i = start; i <= endValue; i++) {
            T e = mYVals.get(i);
            if (e != null && !Float.isNaN(e.getVal())) {
                if (e.getVal() < mYMin) {
                    mYMin = e.getVal();
                }
                if (e.getVal() > mYMax) {
                    mYMax = e.getVal();
                }
            }
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0.f;
            mYMax = 0.f;
        }
    }

    private void calcYValueSum() {
        mYValueSum = 0;
        for (T e : mYVals) {
            if (e != null) {
                mYValueSum += Math.abs(e.getVal());
            }
        }
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    /**
     * The value at the given x index, NaN when no entry sits there.
     */
    public float getYValForXIndex(int xIndex) {
        Entry e = getEntryForXIndex(xIndex);
        if (e != null && e.getXIndex() == xIndex) {
            return e.getVal();
        }
        return Float.NaN;
    }

    /**
     * The entry at the given x index, or the one closest to it.
     */
    public T getEntryForXIndex(int x) {
        int index = getEntryIndex(x);
        return index > -1 ? mYVals.get(index) : null;
    }

    /**
     * Scans every entry and keeps the first one with the smallest distance, so the entries need
     * not be sorted by x index, whereas MPAndroidChart searches binary and expects them sorted;
     * with x indices 2 and 4 and a query of 3, both lie 1 away and the entry at 2 wins.
     */
    public int getEntryIndex(int xIndex) {
        int closest = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < mYVals.size(); i++) {
            int d = Math.abs(mYVals.get(i).getXIndex() - xIndex);
            if (d < bestDistance) {
                bestDistance = d;
                closest = i;
            }
            if (d == 0) {
                break;
            }
        }
        return closest;
    }

    public int getEntryPosition(Entry e) {
        for (int i = 0; i < mYVals.size(); i++) {
            if (e.equalTo(mYVals.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public float getYValueSum() {
        return mYValueSum;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public int getValueCount() {
        return mYVals.size();
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        mYVals.add(e);
        notifyDataSetChanged();
        return true;
    }

    public boolean removeEntry(T e) {
        boolean removed = e != null && mYVals.remove(e);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    /**
     * The colour for the entry at this position; the colours repeat when there are fewer of them.
     */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColors(List<Integer> colors) {
        // Unlike MPAndroidChart, which keeps the list it is given, this stub keeps a copy and
        // falls back to the default colour when the list is empty.
        this.mColors = new ArrayList<Integer>(colors);
        if (mColors.isEmpty()) {
            mColors.add(Color.rgb(140, 234, 255));
        }
    }

    public void setColors(int[] colors) {
        List<Integer> list = new ArrayList<Integer>();
        for (int color : colors) {
            list.add(color);
        }
        setColors(list);
    }

    public void setColor(int color) {
        mColors = new ArrayList<Integer>();
        mColors.add(color);
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        // Gives null when none was set, unlike MPAndroidChart, which then returns a new
        // DefaultValueFormatter with one decimal.
        return mValueFormatter;
    }

    public boolean needsDefaultFormatter() {
        return mValueFormatter == null;
    }

    public void setValueTextColor(int color) {
        mValueColor = color;
    }

    public int getValueTextColor() {
        return mValueColor;
    }

    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    /**
     * Size of the value labels in dp.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public String toString() {
        return "DataSet, label: " + (mLabel == null ? "" : mLabel) + ", entries: " + mYVals.size();
    }
}
