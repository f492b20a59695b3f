// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.renderer.LegendRenderer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the legend from the chart data (a pie's slices, or each data set) and draws it.
 */
public class LegendRenderer extends Renderer {

    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Legend mLegend;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;

        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Align.LEFT);

        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
        mLegendFormPaint.setStrokeWidth(3f);
    }

    public Paint getLabelPaint() {
        return mLegendLabelPaint;
    }

    public Paint getFormPaint() {
        return mLegendFormPaint;
    }

    /**
     * Unlike the library, this stub ignores custom legend entries and gives a stacked bar set a
     * single entry with its label and first colour instead of one per stack label. It adds one
     * entry per slice for a pie set, with no extra entry for the set's own label.
     */
    public void computeLegend(ChartData<?> data) {
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> dataSet = data.getDataSetByIndex(i);
            if (data instanceof PieData && dataSet instanceof PieDataSet) {
                List<String> xVals = data.getXVals();
                for (int j = 0; j < dataSet.getEntryCount() && j < xVals.size(); j++) {
                    labels.add(xVals.get(j));
                    colors.add(dataSet.getColor(j));
                }
            } else {
                labels.add(dataSet.getLabel());
                colors.add(dataSet.getColor());
            }
        }
        mLegend.setComputedColors(colors);
        mLegend.setComputedLabels(labels);
        mLegend.computeSize(mLegendLabelPaint);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        String[] labels = mLegend.getLabels();
        int[] colors = mLegend.getColors();
        if (labels.length == 0) {
            return;
        }
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegend.computeSize(mLegendLabelPaint);

        float formSize = mLegend.getFormSize();
        float formToText = mLegend.getFormToTextSpace();
        float lineHeight = Math.max(Utils.calcTextHeight(mLegendLabelPaint, "Ag"), formSize);
        float chartWidth = mViewPortHandler.getChartWidth();
        float chartHeight = mViewPortHandler.getChartHeight();
        float xOffset = mLegend.getXOffset();
        float yOffset = mLegend.getYOffset();

        float x;
        float y;
        switch (mLegend.getPosition()) {
            case RIGHT_OF_CHART:
            case RIGHT_OF_CHART_INSIDE:
                x = chartWidth - xOffset - mLegend.mNeededWidth;
                y = yOffset;
                break;
            case RIGHT_OF_CHART_CENTER:
                x = chartWidth - xOffset - mLegend.mNeededWidth;
                y = (chartHeight - mLegend.mNeededHeight) / 2f;
                break;
            case LEFT_OF_CHART:
            case LEFT_OF_CHART_INSIDE:
                x = xOffset;
                y = yOffset;
                break;
            case LEFT_OF_CHART_CENTER:
                x = xOffset;
                y = (chartHeight - mLegend.mNeededHeight) / 2f;
                break;
            case PIECHART_CENTER:
                x = (chartWidth - mLegend.mNeededWidth) / 2f;
                y = (chartHeight - mLegend.mNeededHeight) / 2f;
                break;
            case ABOVE_CHART_LEFT:
                x = xOffset;
                y = yOffset;
                break;
            case ABOVE_CHART_RIGHT:
                x = chartWidth - xOffset - mLegend.mNeededWidth;
                y = yOffset;
                break;
            case ABOVE_CHART_CENTER:
                x = (chartWidth - mLegend.mNeededWidth) / 2f;
                y = yOffset;
                break;
            case BELOW_CHART_RIGHT:
                x = chartWidth - xOffset - mLegend.mNeededWidth;
                y = chartHeight - yOffset - mLegend.mNeededHeight;
                break;
            case BELOW_CHART_CENTER:
                x = (chartWidth - mLegend.mNeededWidth) / 2f;
                y = chartHeight - yOffset - mLegend.mNeededHeight;
                break;
            case BELOW_CHART_LEFT:
            default:
                x = xOffset;
                y = chartHeight - yOffset - mLegend.mNeededHeight;
                break;
        }

        boolean vertical = mLegend.isVertical();
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        // Entries run in a single row or column from the start point and are never wrapped onto a
        // new row, which the library can do for positions below the chart.
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i] == null ? "" : labels[i];
            drawForm(c, x, y + (lineHeight - formSize) / 2f, i < colors.length ? colors[i] : 0);
            float textX = x + formSize + formToText;
            float baseline = y + lineHeight / 2f - (fm.ascent + fm.descent) / 2f;
            c.drawText(label, textX, baseline, mLegendLabelPaint);
            if (vertical) {
                y += lineHeight + mLegend.getYEntrySpace();
            } else {
                x = textX + Utils.calcTextWidth(mLegendLabelPaint, label) + mLegend.getXEntrySpace();
            }
        }
    }

    protected void drawForm(Canvas c, float x, float y, int color) {
        mLegendFormPaint.setColor(color);
        float formSize = mLegend.getFormSize();
        switch (mLegend.getForm()) {
            case CIRCLE:
                c.drawCircle(x + formSize / 2f, y + formSize / 2f, formSize / 2f, mLegendFormPaint);
                break;
            case LINE:
                c.drawLine(x, y + formSize / 2f, x + formSize, y + formSize / 2f, mLegendFormPaint);
                break;
            case SQUARE:
            default:
                c.drawRect(x, y, x + formSize, y + formSize, mLegendFormPaint);
                break;
        }
    }
}
