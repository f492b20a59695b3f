// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.formatter.DefaultFillFormatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.LineDataProvider;

/**
 * Fills down to zero when the axis starts at zero or the line crosses zero, else down to the
 * bottom (or up to the top) of the chart.
 */
public class DefaultFillFormatter implements FillFormatter {

    @Override
    public float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider) {
        float fillMin;
        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();
        LineData data = dataProvider.getLineData();

        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) {
            fillMin = 0f;
        } else if (!dataProvider.getAxis(dataSet.getAxisDependency()).isStartAtZeroEnabled()) {
            float max = data.getYMax() > 0 ? 0f : chartMaxY;
            float min = data.getYMin() < 0 ? 0f : chartMinY;
            fillMin = dataSet.getYMin() >= 0 ? min : max;
        } else {
            fillMin = 0f;
        }
        return fillMin;
    }
}
