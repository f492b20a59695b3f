package quadezo;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

public class PieChartConfigurer {

  public PieChartConfigurer() {
  }

  /**
   * The chart must be a PieChart and the data a PieData with at least two entries, or this
   * throws.
   */
  public void configurePieChart(Chart chart, ChartData data) {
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
    mChart.getLegend().setEnabled(false);

    // set data
    setChartData(chart, data);

    // define rotation angle
    float rotationAngle = (float) (((180 * (100 - ((PieData) data).getDataSet().getYVals().get(1).getVal())) / 100) + 90 / 2);
    rotationAngle *= -1;
    Easing.EasingOption easeInOutQuad = Easing.EasingOption.EaseInOutQuad;
    // spin animation
    mChart.spin(0, 0f, rotationAngle, easeInOutQuad);
    mChart.animateY(1000, easeInOutQuad);
  }

  /**
   * Any data other than PieData throws ClassCastException here.
   */
  public void setChartData(Chart chart, ChartData data) {
    ((PieChart) chart).setData((PieData) data);
    // undo all highlights
    chart.highlightValues(null);
    // refresh chart
    chart.invalidate();
  }
}
