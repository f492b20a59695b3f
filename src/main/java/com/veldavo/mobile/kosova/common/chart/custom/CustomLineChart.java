/*
 * Line chart view that puts a CustomLineRenderer into the chart base and draws, for each
 * highlighted entry, the marker view plus an icon centered on the point. The renderer is swapped
 * in from init during construction, and calcMinMax widens a zero x range. The line data and fill
 * formatter are exposed through LineDataProvider, which the renderer receives as this.
 */
package com.veldavo.mobile.kosova.common.chart.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.tebkos.TebMobile.R;

import imageutil.DrawableLoader;

import chartrenderer.CustomLineRenderer;

public class CustomLineChart extends BarLineChartBase<LineData> implements LineDataProvider {

	private FillFormatter fillFormatter;
	private Context chartContext;

	public CustomLineChart(Context context) {
		super(context);
		chartContext = context;
	}

	public CustomLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		chartContext = context;
	}

	public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		chartContext = context;
	}

	public Context getContexts() {
		return chartContext;
	}

	@Override
	protected void drawMarkers(Canvas canvas) {
		if (!mDrawMarkerViews || !valuesToHighlight())
			return;

		// if there is no marker view or drawing marker is disabled
		if (mMarkerView == null )
			return;

		for (int i = 0; i < mIndicesToHighlight.length; i++) {

			// Skips highlights past the x range or past the animated part of it: with mDeltaX 10
			// and phaseX 0.5, indices above 5 are not drawn.
			if (!(mIndicesToHighlight[i].getXIndex() <= mDeltaX && mIndicesToHighlight[i].getXIndex() <= mDeltaX * mAnimator.getPhaseX()))
				continue;

			Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

			if (e == null)
				continue;

			float[] pos = getMarkerPosition(e, mIndicesToHighlight[i]);

			if (mViewPortHandler.isInBounds(pos[0], pos[1])){
				mMarkerView.refreshContent(e, mIndicesToHighlight[i]);
				mMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
				RelativeLayout layout = mMarkerView;
				layout.layout(0, 0, layout.getMeasuredWidth(), mMarkerView.getMeasuredHeight());

				Bitmap value = DrawableLoader.loadBitmap(getContexts(), R.drawable.secili_ay_ikonu);

				int width=value.getWidth();
				int height=value.getHeight();

				// keep the marker inside the top edge of the chart
				if ((pos[1] - mMarkerView.getHeight()) <= 0) {
					// Shifts the marker down by the overlap: with the point at y 20 and a 50-pixel
					// marker, y is 30 and the marker is drawn at 50.
					float y = mMarkerView.getHeight() - pos[1];
					mMarkerView.draw(canvas, pos[0], pos[1] + y);
				} else {
					mMarkerView.draw(canvas, pos[0], pos[1]);
				}
				// Centers the icon on the point: a 40-pixel-wide bitmap at x 100 is drawn from x
				// 80.
				canvas.drawBitmap(value,pos[0]-(width/2),pos[1]-(height/2), mRenderer.getPaintRender());


			}

		}

	}

	@Override
	protected void init() {
		super.init();
		// init runs inside the super constructor, before chartContext is assigned, so the view's
		// own context is passed.
		mRenderer = new CustomLineRenderer(getContext(), this, mAnimator, mViewPortHandler);
	}

	@Override
	public FillFormatter getFillFormatter() {
		return fillFormatter;

	}

	public void setFillFormatter(FillFormatter fillFormatter) {

		// A null formatter is ignored and the previous one kept, so getFillFormatter returns null
		// only until one is first set.
		if (fillFormatter != null)
			this.fillFormatter = fillFormatter;

	}



	@Override
	protected void calcMinMax() {
		super.calcMinMax();

		// With a single x value the range is 0, so it is raised to 1 and the index check in
		// drawMarkers compares against a nonzero delta.
		if (mDeltaX == 0 && mData.getYValCount() > 0)
			mDeltaX = 1;



	}

	@Override
	public LineData getLineData() {
		return mData;
	}
}
