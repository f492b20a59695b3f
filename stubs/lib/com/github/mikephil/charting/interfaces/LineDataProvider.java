// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.interfaces.LineDataProvider.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.FillFormatter;

/**
 * A chart whose data a LineChartRenderer draws.
 */
public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {

    LineData getLineData();

    YAxis getAxis(YAxis.AxisDependency dependency);

    /**
     * Sets the formatter that gives the fill line of filled lines.
     */
    void setFillFormatter(FillFormatter formatter);

    /**
     * The formatter giving the fill line of filled lines; null means the default.
     */
    FillFormatter getFillFormatter();
}
