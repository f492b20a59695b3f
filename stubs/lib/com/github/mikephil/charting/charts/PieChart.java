// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.charts.PieChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A pie (or, with a hole, a ring) of slices sized by their values, with an optional text in the
 * middle.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    /** the box the pie is drawn in */
    private RectF mCircleBox = new RectF();
    private boolean mDrawXLabels = true;
    /** the sweep of each slice, in degrees */
    private float[] mDrawAngles = new float[0];
    /** where each slice ends, in degrees from the rotation angle */
    private float[] mAbsoluteAngles = new float[0];
    private boolean mDrawHole = true;
    private boolean mHoleTransparent = false;
    private boolean mUsePercentValues = false;
    private String mCenterText = "";
    /** the hole's radius in percent of the chart's */
    private float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    private PieChartRenderer pieRenderer() {
        return (PieChartRenderer) mRenderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataNotSet || mData == null || mData.getYValCount() <= 0) {
            return;
        }
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        if (mDataNotSet || mData == null || mData.getDataSet() == null) {
            return;
        }
        float diameter = getDiameter();
        float radius = diameter / 2f;
        PointF c = getCenterOffsets();
        float shift = mData.getDataSet().getSelectionShift();
        // the pie keeps room for a highlighted slice to move out
        mCircleBox.set(c.x - radius + shift, c.y - radius + shift, c.x + radius - shift, c.y + radius - shift);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        calcAngles();
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        PointF center = getCenterCircleBox();
        float r = getRadius();
        float off = r / 10f * 3.6f;
        if (isDrawHoleEnabled()) {
            off = (r - (r / 100f * getHoleRadius())) / 2f;
        }
        r -= off;
        float rotationAngle = getRotationAngle();
        int i = e.getXIndex();
        if (i < 0 || i >= mDrawAngles.length) {
            return new float[]{center.x, center.y};
        }
        float offset = mDrawAngles[i] / 2f;
        double rad = Math.toRadians((rotationAngle + mAbsoluteAngles[i] - offset) * mAnimator.getPhaseY());
        float x = (float) (r * Math.cos(rad) + center.x);
        float y = (float) (r * Math.sin(rad) + center.y);
        return new float[]{x, y};
    }

    /**
     * Works out each slice's sweep and end angle from the values.
     */
    private void calcAngles() {
        mDrawAngles = new float[mData.getYValCount()];
        mAbsoluteAngles = new float[mData.getYValCount()];
        List<? extends DataSet<? extends Entry>> dataSets = mData.getDataSets();
        int cnt = 0;
        for (DataSet<? extends Entry> set : dataSets) {
            List<? extends Entry> entries = set.getYVals();
            for (Entry entry : entries) {
                mDrawAngles[cnt] = calcAngle(Math.abs(entry.getVal()));
                mAbsoluteAngles[cnt] = cnt == 0 ? mDrawAngles[cnt] : mAbsoluteAngles[cnt - 1] + mDrawAngles[cnt];
                cnt++;
            }
        }
    }

    /**
     * Whether the slice at this x index of this data set is highlighted now.
     */
    public boolean needsHighlight(int xIndex, int dataSetIndex) {
        if (!valuesToHighlight() || dataSetIndex < 0) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    private float calcAngle(float value) {
        float sum = mData.getYValueSum();
        return sum == 0f ? 0f : value / sum * 360f;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = Utils.getNormalizedAngle(angle - getRotationAngle());
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    public int getDataSetIndexForIndex(int xIndex) {
        List<? extends DataSet<? extends Entry>> dataSets = mData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            Entry e = dataSets.get(i).getEntryForXIndex(xIndex);
            if (e != null && e.getXIndex() == xIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The sweep of each slice in degrees.
     */
    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    /**
     * For each slice the angle where it ends, counted from the rotation angle; the last is 360.
     */
    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    /**
     * Sets the hole's colour and makes it opaque.
     */
    public void setHoleColor(int color) {
        mHoleTransparent = false;
        pieRenderer().getPaintHole().setColor(color);
    }

    /**
     * With true the hole is see-through: the slices are drawn as a ring and what lies behind the
     * chart shows in the middle.
     */
    public void setHoleColorTransparent(boolean enable) {
        mHoleTransparent = enable;
    }

    public boolean isHoleTransparent() {
        return mHoleTransparent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /**
     * Text shown in the middle of the chart; "\n" breaks lines.
     */
    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
    }

    public String getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        this.mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    @Override
    protected float getRequiredLegendOffset() {
        return mLegendRenderer.getLabelPaint().getTextSize() * 2.f;
    }

    @Override
    protected float getRequiredBaseOffset() {
        return 0;
    }

    @Override
    public float getRadius() {
        if (mCircleBox == null || mCircleBox.isEmpty()) {
            return 0;
        }
        return Math.min(mCircleBox.width() / 2f, mCircleBox.height() / 2f);
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public PointF getCenterCircleBox() {
        return new PointF(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public void setCenterTextTypeface(Typeface t) {
        pieRenderer().getPaintCenterText().setTypeface(t);
    }

    /**
     * Size of the centre text in dp.
     */
    public void setCenterTextSize(float sizeDp) {
        pieRenderer().getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    public void setCenterTextSizePixels(float sizePixels) {
        pieRenderer().getPaintCenterText().setTextSize(sizePixels);
    }

    public void setCenterTextColor(int color) {
        pieRenderer().getPaintCenterText().setColor(color);
    }

    /**
     * The hole's radius in percent of the chart's radius (default 50).
     */
    public void setHoleRadius(final float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /**
     * Colour of the half-transparent circle around the hole; its transparency is kept.
     */
    public void setTransparentCircleColor(int color) {
        android.graphics.Paint p = pieRenderer().getPaintTransparentCircle();
        int alpha = p.getAlpha();
        p.setColor(color);
        p.setAlpha(alpha);
    }

    /**
     * Radius of the half-transparent circle in percent of the chart's (default 55); it shows only
     * where it is bigger than the hole.
     */
    public void setTransparentCircleRadius(final float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    /**
     * Opacity of the circle around the hole, 0 (invisible) to 255.
     */
    public void setTransparentCircleAlpha(int alpha) {
        pieRenderer().getPaintTransparentCircle().setAlpha(alpha);
    }

    /**
     * Whether the x values are written on the slices.
     */
    public void setDrawSliceText(boolean enabled) {
        mDrawXLabels = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return mDrawXLabels;
    }

    /**
     * With true the slices' values are shown as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }
}
