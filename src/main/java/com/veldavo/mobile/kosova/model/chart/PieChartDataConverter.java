/*
 * Builds PieData for MPAndroidChart. The item overload reads a KrediKart's card detail, turns the
 * usable share of the spending limit into a percent, and splits 100 into two slices through the
 * inherited helpers. All overloads style slices the same way: 3-unit gaps, a 5-unit selection
 * shift, percent formatting and white value text of size 0.
 */
package com.veldavo.mobile.kosova.model.chart;

import android.graphics.Color;

import com.veldavo.mobile.kosova.tebservice.model.KrediKart;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Arrays;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChartDataConverter extends ChartDataConverter {
    public double CalculateLimit(KrediKart krediKart) {
        // Usable limit as a percent of the total limit. A total of zero gives Infinity, or NaN for
        // 0/0, through double division instead of throwing.
        return krediKart.getKartDetay().getKullanilabilirHarcamaLimiti() * 100.0 / krediKart.getKartDetay().getHarcamaLimiti();
    }

    @Override
    public <T> PieData CreateChartData(T item, ArrayList<Integer> colors) {
        KrediKart krediKart = (KrediKart) item;
        double limit = CalculateLimit(krediKart);
        // The percent is capped at 100 and truncated, so 37.8 gives firstPart 37 and secondPart
        // 63. The entries go in as (63 at index 0, 37 at index 1), so the first color paints the
        // used share.
        int firstPart = (int) (limit > 100 ? 100 : limit);
        int secondPart = 100-firstPart;
        // Both labels are empty strings, so the slices carry no names.
        return CreateChartData(new PieChartDataConverter().ConvertToYVals(secondPart, firstPart),
                new PieChartDataConverter().ConvertToXVals("","")
                ,colors);
    }

    @Override
    public PieData CreateChartData(ArrayList<Entry> yVals, ArrayList<String> xVals, ArrayList<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData pieData = new PieData(xVals, dataSet);
        // custom formatter
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);
        return pieData;
    }

    @Override
    public PieData CreateChartData(float[] pieData, String[] pieNames, Integer[] colors) {
        // This is the array variant of the same build: each value takes its array index as
        // x-index, and the colors are passed as a fixed-size list view of the array.
        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < pieData.length; i++)
            yVals1.add(new Entry(pieData[i], i));

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(Arrays.asList(colors));

        PieData pieData1 = new PieData(pieNames, dataSet);
        // custom formatter
        pieData1.setValueFormatter(new PercentFormatter());
        pieData1.setValueTextSize(0f);
        pieData1.setValueTextColor(Color.WHITE);
        return pieData1;
    }
}
