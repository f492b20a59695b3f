/*
 * Builds single-set MPAndroidChart LineData. The list overload wraps each double in an Entry
 * indexed by position and hands off to the entry overload, which styles one dashed, filled line
 * with hidden values and circles. It does not extend ChartDataConverter.
 */
package com.veldavo.mobile.kosova.model.chart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChartDataConverter {
    public LineData CreateChartData(final ArrayList<Entry> yVals, List<String> xVals, Integer defaultColor) {

        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        // Dash pattern is 10 units drawn, 5 units blank, starting at phase 0.
        set1.enableDashedLine(10f, 5f, 0f);
        set1.setColor(defaultColor);
        set1.setLineWidth(2f);
        set1.setCircleRadius(8f);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawCircles(false);

        set1.setDrawFilled(true);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // Entry i is drawn against xVals label i, so both lists are expected to line up by
        // position.
        return new LineData(xVals, dataSets);
    }

    public <T> LineData CreateChartData(List<String> xVals, List<Double> dataSet, Integer defaultColor) {

        return CreateChartData(new ArrayList<Entry>() {{
            for (int i = 0; i < dataSet.size(); i++) {
                BigDecimal bd = BigDecimal.valueOf(dataSet.get(i));
                // Each Entry keeps the exact BigDecimal of the value as its data object, while the
                // float copy is only what gets drawn.
                add(new Entry(dataSet.get(i).floatValue(), i, bd));
            }
        }}, xVals, defaultColor);
    }
}
