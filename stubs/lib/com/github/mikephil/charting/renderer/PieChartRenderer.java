// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.renderer.PieChartRenderer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws a pie chart: the slices (as a ring when the chart has a hole), the value and x labels on
 * them, the hole with its transparent circle, the centre text and highlighted slices moved out.
 */
public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;

    /** paint for the hole in the middle */
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    /** paint for the text in the middle */
    private Paint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;

        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);

        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);

        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Align.CENTER);

        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Align.CENTER);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        // In this stub the slices are painted straight onto the given canvas. MPAndroidChart
        // instead paints them into an off-screen bitmap the size of the chart and copies that
        // bitmap onto the canvas later, in drawExtras.
        PieData pieData = mChart.getData();
        if (pieData == null) {
            return;
        }
        List<PieDataSet> sets = pieData.getDataSets();
        int cnt = 0;
        for (int i = 0; i < sets.size(); i++) {
            PieDataSet set = sets.get(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i, cnt);
            }
            cnt += set.getEntryCount();
        }
    }

    /**
     * The inner radius of the slices: the hole's when the hole is see-through, else 0 (the hole is
     * painted over them).
     */
    private float innerRadius() {
        // In this stub a see-through hole is made by leaving it out of every slice path, so each
        // slice becomes a ring segment. MPAndroidChart draws full wedges and then paints the hole
        // with a clearing paint into its off-screen bitmap, which wipes the slices out there.
        if (mChart.isDrawHoleEnabled() && mChart.isHoleTransparent()) {
            return mChart.getRadius() / 100f * mChart.getHoleRadius();
        }
        return 0f;
    }

    /**
     * Adds a slice from startAngle, sweeping sweepAngle degrees, to the path: a wedge from the
     * centre, or a ring segment when innerRadius is above 0.
     */
    protected Path slicePath(RectF box, float startAngle, float sweepAngle, float innerRadius) {
        Path path = new Path();
        if (sweepAngle <= 0f) {
            return path;
        }
        float cx = box.centerX();
        float cy = box.centerY();
        if (sweepAngle >= 360f) {
            path.addOval(box, Path.Direction.CW);
            if (innerRadius > 0f) {
                path.addCircle(cx, cy, innerRadius, Path.Direction.CCW);
                path.setFillType(Path.FillType.EVEN_ODD);
            }
            return path;
        }
        if (innerRadius > 0f) {
            RectF inner = new RectF(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
            path.arcTo(box, startAngle, sweepAngle, true);
            path.arcTo(inner, startAngle + sweepAngle, -sweepAngle, false);
            path.close();
        } else {
            path.moveTo(cx, cy);
            path.arcTo(box, startAngle, sweepAngle, false);
            path.close();
        }
        return path;
    }

    protected void drawDataSet(Canvas c, PieDataSet dataSet, int dataSetIndex, int firstIndex) {
        float angle = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float[] drawAngles = mChart.getDrawAngles();
        RectF circleBox = mChart.getCircleBox();
        float inner = innerRadius();
        List<Entry> entries = dataSet.getYVals();

        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < entries.size(); j++) {
            int cnt = firstIndex + j;
            if (cnt >= drawAngles.length) {
                break;
            }
            float newAngle = drawAngles[cnt];
            float sliceSpace = dataSet.getSliceSpace();
            Entry e = entries.get(j);
            if (Math.abs(e.getVal()) > 0.000001f && !mChart.needsHighlight(e.getXIndex(), dataSetIndex)) {
                mRenderPaint.setColor(dataSet.getColor(j));
                float sweep = newAngle * phaseY - sliceSpace / 2f;
                c.drawPath(slicePath(circleBox, (angle + sliceSpace / 2f) * phaseY, sweep, inner), mRenderPaint);
            }
            angle += newAngle * phaseX;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        PointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();

        // where the labels sit: in the middle of the ring, or at about two thirds of the radius
        float off = r / 10f * 3.6f;
        if (mChart.isDrawHoleEnabled()) {
            off = (r - (r / 100f * mChart.getHoleRadius())) / 2f;
        }
        r -= off;

        List<PieDataSet> dataSets = data.getDataSets();
        boolean drawXVals = mChart.isDrawSliceTextEnabled();
        int cnt = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            PieDataSet dataSet = dataSets.get(i);
            if (!dataSet.isDrawValuesEnabled() && !drawXVals) {
                cnt += dataSet.getEntryCount();
                continue;
            }
            applyValueTextStyle(dataSet);
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
            ValueFormatter formatter = dataSet.getValueFormatter() != null ? dataSet.getValueFormatter()
                    : mChart.getDefaultValueFormatter();
            List<Entry> entries = dataSet.getYVals();
            int maxEntry = Math.min((int) Math.ceil(entries.size() * mAnimator.getPhaseX()), entries.size());
            for (int j = 0; j < maxEntry; j++, cnt++) {
                if (cnt >= drawAngles.length) {
                    break;
                }
                float offset = drawAngles[cnt] / 2f;
                double rad = Math.toRadians((rotationAngle + absoluteAngles[cnt] - offset) * mAnimator.getPhaseY());
                float x = (float) (r * Math.cos(rad) + center.x);
                float y = (float) (r * Math.sin(rad) + center.y);

                Entry entry = entries.get(j);
                float value = mChart.isUsePercentValuesEnabled()
                        ? entry.getVal() / data.getYValueSum() * 100f : entry.getVal();
                String val = formatter.getFormattedValue(value, entry, i, mViewPortHandler);
                boolean drawYVals = dataSet.isDrawValuesEnabled() && dataSet.getValueTextSize() > 0f;
                String xVal = entry.getXIndex() < data.getXValCount() ? data.getXVals().get(entry.getXIndex()) : null;
                boolean drawX = drawXVals && xVal != null && !xVal.isEmpty() && dataSet.getValueTextSize() > 0f;

                if (drawX && drawYVals) {
                    c.drawText(val, x, y, mValuePaint);
                    c.drawText(xVal, x, y + lineHeight, mValuePaint);
                } else if (drawX) {
                    c.drawText(xVal, x, y + lineHeight / 2f, mValuePaint);
                } else if (drawYVals) {
                    c.drawText(val, x, y + lineHeight / 2f, mValuePaint);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        // This stub draws only the hole and then the centre text. MPAndroidChart also copies its
        // off-screen slice bitmap onto the canvas between these two steps. This stub does not need
        // that step because drawData already painted onto the canvas.
        drawHole(c);
        drawCenterText(c);
    }

    /**
     * Paints the hole (unless it is see-through) and the half-transparent circle around it.
     */
    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        float transparentCircleRadius = mChart.getTransparentCircleRadius();
        float holeRadius = mChart.getHoleRadius();
        float radius = mChart.getRadius();
        PointF center = mChart.getCenterCircleBox();

        // In this stub a see-through hole is not painted at all, and the transparent circle is
        // drawn only as an even-odd ring outside the hole, so nothing covers the middle.
        // MPAndroidChart draws the whole transparent circle and then the hole over it into its
        // bitmap, where a see-through hole clears both.
        if (!mChart.isHoleTransparent()) {
            c.drawCircle(center.x, center.y, radius / 100f * holeRadius, mHolePaint);
        }

        if (transparentCircleRadius > holeRadius) {
            int alpha = mTransparentCirclePaint.getAlpha();
            mTransparentCirclePaint.setAlpha((int) (alpha * mAnimator.getPhaseX() * mAnimator.getPhaseY()));
            Path ring = new Path();
            ring.addCircle(center.x, center.y, radius / 100f * transparentCircleRadius, Path.Direction.CW);
            ring.addCircle(center.x, center.y, radius / 100f * holeRadius, Path.Direction.CCW);
            ring.setFillType(Path.FillType.EVEN_ODD);
            c.drawPath(ring, mTransparentCirclePaint);
            mTransparentCirclePaint.setAlpha(alpha);
        }
    }

    /**
     * Draws the centre text, one line per "\n", centred in the hole.
     */
    protected void drawCenterText(Canvas c) {
        String centerText = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || centerText == null || centerText.isEmpty()) {
            return;
        }
        PointF center = mChart.getCenterCircleBox();
        String[] lines = centerText.split("\n");
        float lineHeight = Utils.getLineHeight(mCenterTextPaint);
        float totalHeight = lineHeight * lines.length;
        Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
        float y = center.y - totalHeight / 2f - fm.ascent;
        for (String line : lines) {
            c.drawText(line, center.x, y, mCenterTextPaint);
            y += lineHeight;
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        if (data == null || indices == null) {
            return;
        }
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float inner = innerRadius();

        for (Highlight h : indices) {
            if (h == null) {
                continue;
            }
            int xIndex = h.getXIndex();
            if (xIndex < 0 || xIndex >= drawAngles.length) {
                continue;
            }
            PieDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            float angle = xIndex == 0 ? rotationAngle : rotationAngle + absoluteAngles[xIndex - 1];
            angle *= mAnimator.getPhaseY();
            float sliceDegrees = drawAngles[xIndex];
            float shift = set.getSelectionShift();
            RectF circleBox = mChart.getCircleBox();
            RectF highlighted = new RectF(circleBox.left - shift, circleBox.top - shift,
                    circleBox.right + shift, circleBox.bottom + shift);

            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(xIndex));
            c.drawPath(slicePath(highlighted, angle + set.getSliceSpace() / 2f,
                    sliceDegrees * mAnimator.getPhaseY() - set.getSliceSpace() / 2f, inner), mRenderPaint);
        }
    }
}
