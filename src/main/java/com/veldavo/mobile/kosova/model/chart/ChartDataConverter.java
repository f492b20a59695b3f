/*
 * Abstract base for building MPAndroidChart ChartData, where subclasses supply three
 * CreateChartData overloads and the shared helpers turn varargs labels and numbers into the list
 * forms those overloads take.
 */
package com.veldavo.mobile.kosova.model.chart;

import java.util.ArrayList;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

public abstract class ChartDataConverter{
    public abstract <T> ChartData CreateChartData(T item, ArrayList<Integer> colors);

    public abstract ChartData CreateChartData(ArrayList<Entry> yVals, ArrayList<String> xVals, ArrayList<Integer> colors);

    public abstract ChartData CreateChartData(float[] yVals, String[] xVals, Integer[] colors);

    public ArrayList<String> ConvertToXVals(String... pienames) {
        return new ArrayList<String>() {{
            for (int i = 0; i < pienames.length; i++) {
                add(pienames[i]);
            }
        }};
    }

    /**
     * Each value is narrowed to float and paired with its position as the x-index, so
     * ConvertToYVals(30, 70) gives entries (30f, 0) and (70f, 1).
     */
    public ArrayList<Entry> ConvertToYVals(double... pies) {
        return new ArrayList<Entry>() {{
            for (int i = 0; i < pies.length; i++) {
                add(new Entry(Double.valueOf(pies[i]).floatValue(), i));
            }
        }};
    }
}
