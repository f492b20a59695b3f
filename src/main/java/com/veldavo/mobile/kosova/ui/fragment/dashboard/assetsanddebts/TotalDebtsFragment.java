/*
 * Shows the user's debts as a pie chart plus a tappable list, with details for the selected debt.
 * setupViews builds the list adapter and hides the content, and onPostSetup starts the debt
 * service request. A successful result arrives in onEventMainThread, which stores the total,
 * builds the chart, fills the adapter and preselects the first debt. Selecting a row, or that
 * preselection, runs showDebtDetails. It highlights and rotates the matching slice and fills the
 * three detail text views. Chart slices and list rows come from the same list in the same order,
 * so a row index doubles as the slice index.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts;

import app.ui.base.BaseFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.Borc;
import com.veldavo.mobile.kosova.tebservice.service.BorclarimService;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import com.github.mikephil.charting.highlight.Highlight;

public class TotalDebtsFragment extends BaseFragment {
  @BindView(R.id.debtTypeTextView) TextView mDebtTypeTextView;
  @BindView(R.id.debtPercentageTextView) TextView mDebtPercentageTextView;
  @BindView(R.id.debtAmountTextView) TextView mDebtAmountTextView;
  @BindView(R.id.pieChart) PieChart mPieChart;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.progressBar) ProgressWheel mProgressWheel;
  @BindView(R.id.contentView) View mContentView;

  /**
   * Created in setupViews and set as the RecyclerView's adapter, so the cast in onEventMainThread
   * refers to this same instance.
   */
  private DebtsAdapter debtsAdapter;

  private String currencyCode;
  /**
   * Set from each successful result before the chart is built. It is the denominator for every
   * selected debt's percentage and the amount shown in the chart's centre.
   */
  private double totalDebt;

  @Override
  public void readArguments(Bundle bundle) {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    return createView(inflater, viewGroup, bundle, R.layout.fragment_total_debts);
  }

  /**
   * Only the success case is handled; on failure the progress wheel stays up and the content stays
   * hidden.
   */
  public void onEventMainThread(BorclarimService.GetBorclarim serviceEvent) {
    if (serviceEvent.isSuccess()) {
      // Must be assigned before updateChart, because setupChart reads it for the centre text.
      totalDebt = serviceEvent.getResult().getToplamBorc();
      // The chart gets its data before showDebtDetails(0) runs, since that method reads the
      // chart's slice angles.
      new ChartRenderer().updateChart(serviceEvent.getResult().getBorcList());
      ((DebtsAdapter)mRecyclerView.getAdapter()).setDebts(serviceEvent.getResult().getBorcList());
      // Preselects the first debt, if there is one.
      if (!debtsAdapter.getDebts().isEmpty())
        showDebtDetails(0);
      // Fades the progress wheel out and the now-filled content in.
      ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
    }
  }

  @Override
  public String getToolbarTitle() {
    return getString(R.string.total_debt);
  }

  @Override
  public void setupViews() {
    debtsAdapter = new DebtsAdapter();

    // Content stays hidden until the first successful result crossfades it in.
    mContentView.setVisibility(View.GONE);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    mRecyclerView.setAdapter(debtsAdapter);
  }

  @Override
  public void onPostSetup() {
    // Called after setupViews, so the adapter and chart exist by the time the result event
    // arrives.
    new BorclarimService.GetBorclarim().execute();
  }

  /**
   * positionIndex must be a valid index into the adapter's list, and the chart must hold that
   * list's entries in the same order.
   */
  private void showDebtDetails(int positionIndex) {
    Borc selectedDebt = debtsAdapter.getDebts().get(positionIndex);
    // Uses the same palette position as the row's colour swatch in onBindViewHolder, so the detail
    // text is tinted like the tapped row.
    int selectedColor = getResources().getColor(ColorUtils.getPaletteColorAt(positionIndex));
    float chartAngle;

    // Absolute angles are cumulative slice end angles. For slices of 90, 120 and 150 degrees they
    // are [90, 210, 360].
    float[] drawAngles = mPieChart.getAbsoluteAngles();

    // The slice's own width is its end angle minus the previous end angle. With the example above,
    // index 1 gives 210 - 90 = 120, and index 0 is just its end angle.
    if (positionIndex > 0)
      chartAngle = drawAngles[positionIndex] - mPieChart.getAbsoluteAngles()[positionIndex - 1];
    else
      chartAngle = drawAngles[positionIndex];

    // rotate so that the middle of the selected slice ends up at 180 degrees
    float rotationAngle = 180f - mPieChart.getAbsoluteAngles()[positionIndex] + (chartAngle / 2);

    // Clearing first leaves exactly one highlighted slice: entry positionIndex of data set 0.
    mPieChart.highlightValues(null);
    Highlight[] highlights = new Highlight[1];
    highlights[0] = new Highlight(positionIndex, 0);
    mPieChart.highlightValues(highlights);
    mPieChart.invalidate();

    PieRadarChartBase pieRadarChartBase = (PieRadarChartBase)mPieChart;
    // Animates over 1000 ms from the current rotation to the target. This works even though touch
    // rotation is disabled in setupChart.
    pieRadarChartBase.spin(1000, pieRadarChartBase.getRotationAngle(), rotationAngle, Easing.EasingOption.EaseInOutQuad);

    // Share of the total from the EUR equivalent, for example 250 of 1000 gives 25.0. The cap
    // keeps the value at or below 100; a zero total with a positive amount gives infinity, which
    // the cap turns into 100.
    double portion = (selectedDebt.getEurKarsilik() / (double)totalDebt) * 100;
    if (portion > 100)
      portion = 100;

    mDebtTypeTextView.setText(selectedDebt.getAciklama());
    // "%%" prints a literal percent sign before the number, so 25.0 shows as "%25.00".
    mDebtPercentageTextView.setText(String.format("%%%.2f", (portion)));
    mDebtPercentageTextView.setTextColor(selectedColor);
    // Unlike the percentage, the amount is shown in the debt's own currency rather than its EUR
    // equivalent.
    mDebtAmountTextView.setText(NumberUtil.formatCurrency(String.valueOf(selectedDebt.getTutar()), selectedDebt.getParaKod()));
    mDebtAmountTextView.setTextColor(selectedColor);

    currencyCode = selectedDebt.getParaKod();
  }

  private class ChartRenderer {
    /**
     * Builds one entry per debt, with its EUR equivalent as the value and its list index as the x
     * position. The x labels are just those indices as strings.
     */
    private PieData buildPieData(List<Borc> debts) {
      ArrayList<Entry> dataSetEntries = new ArrayList<>();
      ArrayList<String> xValues = new ArrayList<>();

      int i = 0;
      for (i = 0; i < debts.size(); i++) {
        xValues.add(String.valueOf(i));
        dataSetEntries.add(new Entry((float)debts.get(i).getEurKarsilik(), i));
      }

      PieDataSet dataSet = new PieDataSet(dataSetEntries, "");

      List<Integer> paletteColors = ColorUtils.getPaletteColors(getActivity());
      dataSet.setColors(paletteColors);

      dataSet.setSliceSpace(0f);
      // A text size of zero keeps values from being drawn on the slices.
      dataSet.setValueTextSize(0f);

      PieData data = new PieData(xValues, dataSet);
      return data;
    }

    /**
     * Applies the fixed look, then sets the data and starts a 1000 ms vertical grow animation. The
     * data is set before the animation starts.
     */
    public void setupChart(Chart chart, ChartData data) {
      PieChart pieChart = (PieChart)chart;
      // Slices are sized by their share of the sum of entry values, not by totalDebt.
      pieChart.setUsePercentValues(true);
      pieChart.setDescription("");
      pieChart.setNoDataText("");
      // The centre always formats totalDebt as EUR, matching the EUR equivalents used for the
      // slices.
      pieChart.setCenterText(getString(R.string.total_debt) + "\n" + NumberUtil.formatCurrency(String.valueOf(totalDebt), "EUR"));
      pieChart.setCenterTextColor(getResources().getColor(R.color.kosova_green_dark));
      pieChart.setCenterTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      pieChart.setClickable(false);
      pieChart.setHoleRadius(70);
      pieChart.setTransparentCircleRadius(30);
      pieChart.setRotationAngle(180);
      pieChart.setRotationEnabled(false);
      pieChart.getLegend().setEnabled(false);

      setChartData(chart, data);

      pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }

    protected void updateChart(List<Borc> debts) {
      setupChart(mPieChart, buildPieData(debts));
    }

    /**
     * Setting new data also clears highlights left over from an earlier selection, then redraws.
     */
    public void setChartData(Chart chart, ChartData data) {
      chart.setData(data);

      chart.highlightValues(null);
      chart.invalidate();
    }
  }

  /**
   * Holds the debt list shown as rows. setDebts swaps in the given list reference and refreshes
   * every row.
   */
  private class DebtsAdapter extends RecyclerView.Adapter<DebtsAdapter.DebtViewHolder> {
    private List<Borc> debts;
    private int selectedIndex = 0;

    public DebtsAdapter() {
      this.debts = new ArrayList<>();
    }

    @Override
    public DebtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_debts_list_item, parent, false);
      return new DebtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DebtViewHolder holder, int position) {
      // Rows are coloured by position with the same palette index that showDebtDetails uses.
      Borc debt = debts.get(position);
      holder.colorView.setBackgroundColor(getResources().getColor(ColorUtils.getPaletteColorAt(position)));
      holder.leftTextView.setText(debt.getAciklama());
      holder.rightTextView.setText(NumberUtil.formatCurrency(String.valueOf(debt.getTutar()), debt.getParaKod()));
    }

    @Override
    public int getItemCount() {
      return debts.size();
    }

    public List<Borc> getDebts() {
      return debts;
    }

    /**
     * Keeps the caller's list rather than a copy, so getDebts returns that same list.
     */
    public void setDebts(List<Borc> debts) {
      this.debts = debts;
      notifyDataSetChanged();
    }

    class DebtViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public View colorView;
      public TextView leftTextView;
      public TextView rightTextView;

      public DebtViewHolder(View itemView) {
        super(itemView);

        colorView = itemView.findViewById(R.id.colorView);
        leftTextView = (TextView)itemView.findViewById(R.id.leftTextView);
        rightTextView = (TextView)itemView.findViewById(R.id.rightTextView);

        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
        // The clicked row's position is used as both the list index and the slice index.
        selectedIndex = getAdapterPosition();
        selectDebt(getAdapterPosition());
      }
    }
  }

  private void selectDebt(int selectedIndex) {
    showDebtDetails(selectedIndex);
  }
}
