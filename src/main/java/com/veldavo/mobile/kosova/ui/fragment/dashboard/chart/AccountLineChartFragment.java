/*
 * Displays one account's currency, number, available amount and balance, plus a line chart that
 * has a row of tappable labels beneath it, one label per point, with a bar under the selected
 * label. Data arrives as an AccountLoadedEvent, whose handler fills the texts, rebuilds the
 * labels, sets the chart data, plays an intro animation and selects the last point. Label taps and
 * moveSelection share selectedIndex as the slot the bar slides from. Both do nothing while
 * chartLoaded is false. The buttons post ShowFragmentEvent or AccountChangeEvent on EventBus
 * instead of switching screens themselves.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.chart.custom.CustomLineChart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.ui.fragment.accounts.AccountDetailsAlternativeFragment;
import com.veldavo.mobile.kosova.ui.fragment.qrmenu.QRCashFragment;
import com.veldavo.mobile.kosova.ui.fragment.transfer.TransferFragment;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import quadezo.ChartColor;
import quadezo.SpannableFactory;

import app.support.FontLoader;

import java.util.List;

import de.greenrobot.event.EventBus;

import events.ShowFragmentEvent;

import accountevents.AccountChangeEvent;
import accountevents.AccountLoadedEvent;
import accountevents.ProgressShowEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/**
 * Shows the selected account's amounts and a line chart with one tappable label per point. It
 * receives account events only between onStart(), which registers with EventBus, and onStop(),
 * which unregisters.
 */
public class AccountLineChartFragment extends BaseChartFragment {

  @BindView(R.id.line_chart) CustomLineChart    mChart;
  @BindView(R.id.imageView_bottomline) ImageView mImageView_BottomLine;
  @BindView(R.id.imageView_whitelayer) ImageView mImageView_ImageLayer;
  @BindView(R.id.btnChange) ImageButton btnChange;

  @BindView(R.id.textView_accountcurrency) TextView mTextView_AccountCurrency;
  @BindView(R.id.textView_branchname) TextView mTextView_BranchName;
  @BindView(R.id.textView_accountnumber) TextView mTextView_AccountNumber;
  @BindView(R.id.textView_available) TextView mTextView_Available;
  @BindView(R.id.textView_balance) TextView mTextView_Balance;
  @BindView(R.id.linearlayout_container) LinearLayout mlinearLayout_Container;

  @BindView(R.id.relativeLayout) RelativeLayout relativeLayoutAccount;
  @BindView(R.id.relativeLayout3) RelativeLayout relativeLayoutNoAccount;

  @BindView(R.id.detailButton) Button  btnDetail;
  @BindView(R.id.transferButton) Button btnTransfer;
  @BindView(R.id.payInvoiceButton) Button btnPayInvoice;

  /**
   * Index of the highlighted point. Each selection change slides the bar from this slot to the new
   * one and then overwrites it.
   */
  int                    selectedIndex      = 0;
  long                   animDuration       = 750;
  /**
   * 1500 ms, used for the intro animations of the white layer and the label row. animDuration (750
   * ms) is used for bar moves and the bar fade-in.
   */
  long                   longAnimDuration   = 750 * 2;
  private List<KullaniciHesap> accounts;
  private KullaniciHesap       selectedAccount;
  /**
   * A single listener shared by every label. It is built in setupViews during onCreateView, so it
   * exists before any AccountLoadedEvent adds labels.
   */
  private View.OnClickListener clickListener;
  /**
   * Created in configureChart. updateMarkerColor skips recoloring while this is null.
   */
  private ChartMarkerView      markerView;
  /**
   * False while labels and chart data are being rebuilt, so taps and moveSelection ignore a
   * half-built state.
   */
  private boolean              chartLoaded = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main_line_chart, container, false);
    ButterKnife.bind(this, view);

    setupViews();

    // The offsets are computed from the chart width, which is zero until layout. Posting the call
    // runs it after the chart has been laid out.
    mChart.post(() -> {
      applyChartOffsets();
    });

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @OnClick(R.id.btnChange) public void onChangeClick() {
    EventBus.getDefault().post(new AccountChangeEvent());
  }

  @OnClick(R.id.detailButton) public void onDetailClick() {
    // Both values are set only by an AccountLoadedEvent that carries an account, so taps before
    // that do nothing.
    if (accounts == null || selectedAccount == null) return;

    AccountDetailsAlternativeFragment fragment = AccountDetailsAlternativeFragment
        .newInstance(accounts, selectedAccount);
    EventBus.getDefault().post(new ShowFragmentEvent(fragment, true));
  }

  /**
   * EventBus delivers this on the main thread, which is required because every step touches views.
   * An event without an account switches to the no-account layout and leaves the earlier account,
   * list and chart unchanged.
   */
  public void onEventMainThread(AccountLoadedEvent ev) {
    hideProgress();

    if (!ev.hasAccount) {
      relativeLayoutAccount.setVisibility(View.GONE);
      relativeLayoutNoAccount.setVisibility(View.VISIBLE);
      return;
    }

    // Cleared first so label taps that arrive during the rebuild are ignored.
    chartLoaded = false;
    selectedAccount = ev.account;

    // The transfer and pay-invoice buttons appear only when the account's code is "VDS".
    // getVadeKod() must not return null here.
    if (selectedAccount.getVadeKod().equals("VDS")) {
      btnPayInvoice.setVisibility(View.VISIBLE);
      btnTransfer.setVisibility(View.VISIBLE);
    } else {
      btnPayInvoice.setVisibility(View.GONE);
      btnTransfer.setVisibility(View.GONE);
    }

    accounts = ev.accounts;

    mTextView_AccountCurrency.setText(ev.currency);
    mTextView_BranchName.setText(" ");
    mTextView_AccountNumber.setText(ev.accountNumber);
    mTextView_Available.setText(SpannableFactory.formatAmountSpan(ev.availableAmount, ev.availableCurrency, ev.amountStyle));
    mTextView_Balance.setText(SpannableFactory.formatAmountSpan(ev.balanceAmount, ev.balanceCurrency, ev.amountStyle));

    // The old labels are removed so the row holds exactly one label per point of the new data.
    mlinearLayout_Container.removeAllViews();
    mlinearLayout_Container.setVisibility(View.INVISIBLE);
    mImageView_BottomLine.setVisibility(View.INVISIBLE);
    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT, 1
    );

    List<String> entries = ev.chartData.getXVals();

    // One selectable label per chart point; the tag holds the point index
    for (int i = 0; i < ev.chartData.getDataSetByIndex(0).getEntryCount(); i++) {
      TextView textView = new TextView(getActivity());
      textView.setTypeface(FontLoader.Typeface_Regular);
      textView.setTextSize(13);
      textView.setText(entries.get(i));
      textView.setOnClickListener(clickListener);
      textView.setTag(i);
      textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      textView.setTextColor(ChartColor.COLOR_YELLOW.getColor());
      mlinearLayout_Container.addView(textView, lparams);
    }

    mImageView_BottomLine.setBackgroundColor(ChartColor.COLOR_YELLOW.getColor());
    // The bar is one label wide: for example, a 700 px row and 7 points give 100 px. This uses the
    // row's last measured width, and a point count of zero would make the integer division throw.
    mImageView_BottomLine.getLayoutParams().width = (mlinearLayout_Container.getMeasuredWidth()
        / ev.chartData.getDataSetByIndex(0).getEntryCount());
    // Raw pixels, not dp.
    mImageView_BottomLine.getLayoutParams().height = 5;

    mChart.setData(ev.chartData);
    mChart.invalidate();

    animateChartIn();
    // Set before moveSelection, which returns at once while this is false.
    chartLoaded = true;

    // Selects the newest point, for example index 6 when there are 7 points.
    moveSelection(ev.chartData.getDataSetByIndex(0).getEntryCount() - 1);
  }

  public void onEventMainThread(ProgressShowEvent ev) {
    showProgress();
  }

  @OnClick(R.id.payInvoiceButton) public void onPayInvoiceClick() {
    EventBus.getDefault().post(new ShowFragmentEvent(QRCashFragment.newInstance(selectedAccount), true));
  }

  @OnClick(R.id.transferButton) public void onTransferClick() {
    EventBus.getDefault().post(new ShowFragmentEvent(TransferFragment.newInstance(0, null, null), true));
  }

  /**
   * The white layer slides right by its own width over 1500 ms, uncovering the chart, and is then
   * hidden. The label row rises from 100 px below at the same time. When the row's animation ends,
   * the bar fades in over 750 ms. setFillAfter keeps each view at its end position.
   */
  private void animateChartIn() {
    mImageView_ImageLayer.setVisibility(View.VISIBLE);
    TranslateAnimation transAnim = new TranslateAnimation(0, mImageView_ImageLayer.getMeasuredWidth(), 0, 0);
    transAnim.setFillAfter(true);
    transAnim.setDuration(longAnimDuration);
    mImageView_ImageLayer.startAnimation(transAnim);
    transAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        mImageView_ImageLayer.setVisibility(View.GONE);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    TranslateAnimation anim = new TranslateAnimation(0, 0, 100, 0);
    anim.setFillAfter(true);
    anim.setDuration(longAnimDuration);
    mlinearLayout_Container.setVisibility(View.VISIBLE);
    mlinearLayout_Container.startAnimation(anim);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        mImageView_BottomLine.setAlpha(0.0f);
        mImageView_BottomLine.setVisibility(View.VISIBLE);
        mImageView_BottomLine.animate().alpha(1.0f).setDuration(animDuration);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  /**
   * Slides the bar from the selectedIndex slot to the position slot, with a step of layer width /
   * (position + 1). When position is the last index, position + 1 equals the point count, so the
   * step is one label width: a 700 px layer and position 6 give a step of 100, moving the bar to
   * 600. For other positions the step is different. Integer division drops any remainder.
   */
  private void moveSelection(int position) {
    if (!chartLoaded) return;

    // Highlights x-index position in data set 0.
    mChart.highlightValue(position, 0);
    TranslateAnimation anim = new TranslateAnimation(
        (mImageView_ImageLayer.getWidth() / (position + 1)) * selectedIndex,
        (mImageView_ImageLayer.getWidth() / (position + 1)) * position, 0, 0);
    anim.setFillAfter(true);
    anim.setDuration(animDuration);
    mImageView_BottomLine.startAnimation(anim);
    selectedIndex = position;

    // The marker text turns yellow or red depending on the selected point's value.
    updateMarkerColor(selectedIndex);
  }

  private void setChartOffsets(CustomLineChart chart) {
    // The side padding is the chart width divided by 36 in integer steps, passed through
    // ViewUtil.dp: a 720 px chart gives 720/6/6 = 20 before conversion.
    float diff = ViewUtil.dp(chart.getWidth() / 6 / 6);
    float top = ViewUtil.dp(32);

    chart.setViewPortOffsets(diff, top, diff, top);
  }

  private void setupViews() {
    configureChart(mChart);

    mTextView_AccountCurrency.setTypeface(FontLoader.Typeface_Black);
    mTextView_AccountNumber.setTypeface(FontLoader.Typeface_Light);
    mTextView_BranchName.setTypeface(FontLoader.Typeface_Light);

    mTextView_Available.setTypeface(FontLoader.Typeface_Regular);
    mTextView_Balance.setTypeface(FontLoader.Typeface_Regular);

    mTextView_AccountCurrency.setTextColor(ChartColor.COLOR_BLACK.getColor());
    mTextView_BranchName.setTextColor(ChartColor.COLOR_BLACK.getColor());
    mTextView_AccountNumber.setTextColor(ChartColor.COLOR_BLACK.getColor());

    mTextView_Available.setTextColor(ChartColor.COLOR_GRAY.getColor());
    mTextView_Balance.setTextColor(ChartColor.COLOR_GRAY.getColor());

    mImageView_BottomLine.setVisibility(View.INVISIBLE);

    // The tap handler reads the point index from the tag, recolors the marker and highlights the
    // point. It then sets the previous label back to regular, makes the tapped one bold, and
    // slides the bar using the tapped label's width as the step. With equal-weight labels 100 px
    // wide, moving from index 2 to index 5 slides from 200 to 500. Finally it records the new
    // index.
    clickListener = new View.OnClickListener() {

      @Override public void onClick(View v) {
        if (!chartLoaded) return;

        int index = (int) v.getTag();
        updateMarkerColor(index);
        mChart.highlightValue(index, 0);

        ((TextView) ((View) v.getParent()).findViewWithTag(selectedIndex)).setTypeface(
            FontLoader.Typeface_Regular);
        ((TextView) v).setTypeface(FontLoader.Typeface_Bold);
        TranslateAnimation anim = new TranslateAnimation(
            (v.getWidth()) * selectedIndex, ((v.getWidth()) * ((int) v.getTag())), 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(animDuration);
        mImageView_BottomLine.startAnimation(anim);
        selectedIndex = ((int) v.getTag());
      }
    };
  }

  private void applyChartOffsets() {
    setChartOffsets(mChart);
  }

  /**
   * Yellow for a positive value and red for zero or a negative one. This is skipped when the chart
   * has no data set or the marker has not been created.
   */
  private void updateMarkerColor(int index) {
    final LineData lineData = mChart.getLineData();
    if (lineData != null && lineData.getDataSetCount() > 0) {
      float y = mChart.getLineData().getDataSetByIndex(0).getYValForXIndex(index);
      if (markerView != null) markerView.setTextColor((y > 0 ? ChartColor.COLOR_YELLOW : ChartColor.COLOR_RED).getColor());
    }
  }

  /**
   * Turns off zoom, drag, the grid, the right and x axes, and the legend. The left axis stays in
   * place only for scaling, with no labels or lines. Calls getString, so the fragment must be
   * attached to its activity.
   */
  public void configureChart(CustomLineChart chart) {
    //Style
    chart.setDrawGridBackground(false);
    chart.setDrawBorders(false);
    chart.setPinchZoom(false);
    chart.setDoubleTapToZoomEnabled(false);
    chart.setDescription("");
    chart.setNoDataTextDescription(getString(R.string.there_is_no_data));

    //Interaction
    chart.setDragEnabled(false);
    chart.setScaleEnabled(false);
    chart.setPinchZoom(false);
    chart.setHighlightEnabled(false);

    //Axis
    chart.getAxisRight().setEnabled(false);
    chart.getLegend().setEnabled(false);
    chart.setHorizontalFadingEdgeEnabled(false);

    chart.getAxisLeft().setDrawGridLines(false);
    chart.getXAxis().setDrawGridLines(false);
    chart.getXAxis().setEnabled(false);
    chart.setBackgroundColor(Color.WHITE);
    chart.setGridBackgroundColor(Color.WHITE);
    chart.setHighlightEnabled(false);

    chart.setTouchEnabled(true);

    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.removeAllLimitLines();
    // The axis range follows the data's minimum instead of starting at 0, so small changes in the
    // amount still show as visible slopes.
    leftAxis.setStartAtZero(false);
    leftAxis.setDrawGridLines(false);
    leftAxis.setDrawLabels(false);
    leftAxis.setDrawAxisLine(false);
    leftAxis.setGridColor(Color.WHITE);
    leftAxis.setDrawAxisLine(false);
    leftAxis.setDrawLimitLinesBehindData(false);

    markerView = new ChartMarkerView(getActivity(), R.layout.linechart_markerview);
    chart.setMarkerView(markerView);
  }
}
