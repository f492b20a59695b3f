// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.renderer.LineChartRenderer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultFillFormatter;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the lines of a line chart: each data set's points joined (dashed if asked), the area
 * below filled, circles on the points, the value labels and the highlight cross.
 */
public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;
    /** paint for the inner circle (the hole) of the point circles */
    protected Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;

        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    /**
     * The body is empty here, whereas the library allocates its point buffers for each data set at
     * this point; this stub instead builds a new point array on every pass in pointsOf.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (LineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /**
     * The pixel positions of the entries drawn at the current animation phase, as x,y pairs.
     */
    protected float[] pointsOf(LineDataSet dataSet) {
        // This starts at the first entry and transforms every entry up to the animation phase,
        // while the library only converts the entries in the visible x range.
        List<Entry> entries = dataSet.getYVals();
        int count = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        count = Math.max(0, Math.min(count, entries.size()));
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = entries.get(j);
            pts[j * 2] = e.getXIndex();
            pts[j * 2 + 1] = e.getVal() * phaseY;
        }
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    /**
     * Points are always joined by straight segments here, unlike the library, which draws a cubic
     * curve when a data set has cubic drawing enabled.
     */
    protected void drawDataSet(Canvas c, LineDataSet dataSet) {
        float[] pts = pointsOf(dataSet);
        if (pts.length < 2) {
            return;
        }

        if (dataSet.isDrawFilledEnabled() && pts.length >= 4) {
            drawLinearFill(c, dataSet, pts, mChart.getTransformer(dataSet.getAxisDependency()));
        }

        if (pts.length < 4) {
            return;
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());

        if (dataSet.getColors().size() > 1) {
            // one colour per segment
            for (int j = 0; j + 3 < pts.length; j += 2) {
                mRenderPaint.setColor(dataSet.getColor(j / 2));
                c.drawLine(pts[j], pts[j + 1], pts[j + 2], pts[j + 3], mRenderPaint);
            }
        } else {
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int j = 2; j + 1 < pts.length; j += 2) {
                line.lineTo(pts[j], pts[j + 1]);
            }
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(line, mRenderPaint);
        }
        mRenderPaint.setPathEffect(null);
    }

    protected void drawLinearFill(Canvas c, LineDataSet dataSet, float[] pts, Transformer trans) {
        FillFormatter formatter = mChart.getFillFormatter();
        if (formatter == null) {
            formatter = new DefaultFillFormatter();
        }
        float fillMin = formatter.getFillLinePosition(dataSet, mChart);
        float[] base = new float[]{0f, fillMin};
        trans.pointValuesToPixel(base);
        float fillY = base[1];

        Path filled = new Path();
        filled.moveTo(pts[0], fillY);
        for (int j = 0; j + 1 < pts.length; j += 2) {
            filled.lineTo(pts[j], pts[j + 1]);
        }
        filled.lineTo(pts[pts.length - 2], fillY);
        filled.close();

        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setColor(dataSet.getFillColor());
        mRenderPaint.setAlpha(dataSet.getFillAlpha());
        c.drawPath(filled, mRenderPaint);
        mRenderPaint.setAlpha(255);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        // The library compares the value count with the max visible count multiplied by the view
        // port's x scale, so zooming in can bring labels back; this stub uses the unscaled count,
        // so zoom has no effect.
        if (lineData == null || lineData.getYValCount() >= mChart.getMaxVisibleCount()) {
            return;
        }
        List<LineDataSet> dataSets = lineData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = dataSets.get(i);
            if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0 || dataSet.getValueTextSize() <= 0f) {
                continue;
            }
            applyValueTextStyle(dataSet);

            // above the circles, or a little above the line
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCirclesEnabled()) {
                valOffset = valOffset / 2;
            }

            ValueFormatter formatter = dataSet.getValueFormatter() != null ? dataSet.getValueFormatter()
                    : mChart.getDefaultValueFormatter();
            float[] pts = pointsOf(dataSet);
            List<Entry> entries = dataSet.getYVals();
            for (int j = 0; j + 1 < pts.length; j += 2) {
                float x = pts[j];
                float y = pts[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                Entry entry = entries.get(j / 2);
                c.drawText(formatter.getFormattedValue(entry.getVal(), entry, i, mViewPortHandler), x,
                        y - valOffset, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (LineDataSet dataSet : lineData.getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            float[] pts = pointsOf(dataSet);
            float radius = dataSet.getCircleRadius();
            for (int j = 0; j + 1 < pts.length; j += 2) {
                float x = pts[j];
                float y = pts[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                mRenderPaint.setColor(dataSet.getCircleColor(j / 2));
                c.drawCircle(x, y, radius, mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    c.drawCircle(x, y, radius / 2f, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            if (h == null) {
                continue;
            }
            LineDataSet set = lineData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            int xIndex = h.getXIndex();
            if (xIndex > mChart.getXChartMax() * mAnimator.getPhaseX()) {
                continue;
            }
            float yValue = set.getYValForXIndex(xIndex);
            if (Float.isNaN(yValue)) {
                continue;
            }
            float[] pts = new float[]{xIndex, yValue * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            // a vertical and a horizontal line through the value
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mHighlightPaint);
        }
    }
}
