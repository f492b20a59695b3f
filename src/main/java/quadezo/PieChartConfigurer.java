package quadezo;

import android.graphics.Color;

import chartanimation.ChartEasing;

import chartdata.BaseChartData;
import chartdata.PieChartData;
import chartdata.PieSliceEntry;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;

public class PieChartConfigurer {

  public PieChartConfigurer() {
  }

  /**
   * The chart must be a PieChart and the data a PieChartData with at least two entries, or this
   * throws.
   */
  public void configurePieChart(Chart chart, BaseChartData data) {
    // initialization
    PieChart mChart = (PieChart) chart;
    mChart.setUsePercentValues(true);
    mChart.setDescription("");
    mChart.setNoDataText("");
    mChart.setDragDecelerationFrictionCoef(0.95f);

    mChart.setDrawHoleEnabled(true);
    mChart.setHoleColorTransparent(true);
    mChart.setTransparentCircleColor(Color.BLUE);
    // The hole and the transparent circle share radius 70.
    mChart.setHoleRadius(70f);
    mChart.setTransparentCircleRadius(70f);
    mChart.setDrawCenterText(false);
    mChart.setRotationAngle(0);
    // enable rotation of the chart by touch
    mChart.setRotationEnabled(true);
    // disable legend
    mChart.getLegend().g(false);

    // set data
    setChartData(chart, data);

    // define rotation angle
    float rotationAngle = (float) (((180 * (100 - ((PieSliceEntry) ((PieChartData) data).getDataSet().getEntries().get(1)).getValue())) / 100) + 90 / 2);
    rotationAngle *= -1;
    ChartEasing.EasingType easeInOutQuad = ChartEasing.EasingType.EaseInOutQuad;
    // spin animation
    mChart.C(0, 0f, rotationAngle, easeInOutQuad);
    mChart.f(1000, easeInOutQuad);
  }

  /**
   * Any data other than PieChartData throws ClassCastException here.
   */
  public void setChartData(Chart chart, BaseChartData data) {
    ((PieChart) chart).setData((PieChartData) data);
    // undo all highlights
    chart.p(null);
    // refresh chart
    chart.invalidate();
  }
}
