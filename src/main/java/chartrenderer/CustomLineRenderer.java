package chartrenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The dashboard's line renderer (CustomLineChart): lines and fill as usual, but a highlighted
 * point is marked by a dashed line dropping from the point to the bottom of the chart, in the
 * line's colour, instead of the library's cross through the whole chart. CustomLineChart draws its
 * marker and icon on top of the point.
 */
public class CustomLineRenderer extends LineChartRenderer {

    /**
     * May be null: CustomLineChart creates this renderer while its own constructor runs.
     */
    private final Context context;
    private final Paint dropLinePaint;

    public CustomLineRenderer(Context context, LineDataProvider chart, ChartAnimator animator,
                              ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.context = context;

        dropLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dropLinePaint.setStyle(Paint.Style.STROKE);
        dropLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        dropLinePaint.setPathEffect(new DashPathEffect(new float[]{
                Utils.convertDpToPixel(4f), Utils.convertDpToPixel(3f)}, 0f));
    }

    public Context getContext() {
        return context;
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
            if (set == null) {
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

            dropLinePaint.setColor(set.getColor());
            c.drawLine(pts[0], pts[1], pts[0], mViewPortHandler.contentBottom(), dropLinePaint);
        }
    }
}
