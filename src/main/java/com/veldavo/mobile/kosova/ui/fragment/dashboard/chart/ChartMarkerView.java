package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

/**
 * Marker of the dashboard's balance line chart: the highlighted point's amount, centred above the
 * point. The chart recolours the text by the sign of the value (setTextColor).
 */
public class ChartMarkerView extends MarkerView {

    private final TextView contentTextView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentTextView = (TextView) findViewById(R.id.markerTextView);
    }

    public void setTextColor(int color) {
        contentTextView.setTextColor(color);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        contentTextView.setText(NumberUtil.formatChartMoney(e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
