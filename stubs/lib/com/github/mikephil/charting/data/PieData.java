// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.data.PieData.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a pie chart: one label per slice and one data set holding the slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData() {
        super();
    }

    public PieData(List<String> xVals) {
        super(xVals);
    }

    public PieData(String[] xVals) {
        super(xVals);
    }

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, toList(dataSet));
    }

    public PieData(String[] xVals, PieDataSet dataSet) {
        super(xVals, toList(dataSet));
    }

    private static List<PieDataSet> toList(PieDataSet dataSet) {
        List<PieDataSet> sets = new ArrayList<PieDataSet>();
        if (dataSet != null) {
            sets.add(dataSet);
        }
        return sets;
    }

    public void setDataSet(PieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        init();
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
