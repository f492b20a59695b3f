/*
 * Connects a TotalAssetsFragment to its inflated layout, and later disconnects it. The constructor
 * looks up each required view by id and stores it in the fragment's fields. It also attaches a
 * debounced click listener to the details button that calls the fragment's onDetailsClick. unbind
 * reverses this: it nulls every field, removes the listener and drops the target. After that, a
 * second unbind call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class TotalAssetsFragment_ViewBinding<T extends TotalAssetsFragment> implements Unbinder {
  /**
   * The bound fragment; nulling it in unbind is what marks these bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View detailsButtonView;

  public TotalAssetsFragment_ViewBinding(final T target, View view) {
    this.target = target;

    target.mAccountTypeTextView = Utils.findRequiredViewAsType(view, R.id.accountTypeTextView, "field 'mAccountTypeTextView'", TextView.class);
    target.mAccountPercentageTextView = Utils.findRequiredViewAsType(view, R.id.accountPercentageTextView, "field 'mAccountPercentageTextView'", TextView.class);
    target.mBalanceTextView = Utils.findRequiredViewAsType(view, R.id.balanceTextView, "field 'mBalanceTextView'", TextView.class);
    target.mEurBalanceTextView = Utils.findRequiredViewAsType(view, R.id.eurBalanceTextView, "field 'mEurBalanceTextView'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    View detailsView = Utils.findRequiredView(view, R.id.detailsButton, "field 'mDetailsButton' and method 'onDetailsClick'");
    target.mDetailsButton = Utils.castView(detailsView, R.id.detailsButton, "field 'mDetailsButton'", TextView.class);
    detailsButtonView = detailsView;
    // ButterKnife's DebouncingOnClickListener lets only the first of a quick burst of clicks reach
    // doClick, so onDetailsClick is not run twice by a double tap.
    detailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDetailsClick();
      }
    });
    target.mPieChart = Utils.findRequiredViewAsType(view, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(view, R.id.contentView, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountTypeTextView = null;
    target.mAccountPercentageTextView = null;
    target.mBalanceTextView = null;
    target.mEurBalanceTextView = null;
    target.mDetailsButton = null;
    target.mPieChart = null;
    target.mRecyclerView = null;
    target.mProgressWheel = null;
    target.mContentView = null;

    // Removing the listener ends its hold on the target fragment, which the anonymous listener
    // captured.
    detailsButtonView.setOnClickListener(null);
    detailsButtonView = null;

    this.target = null;
  }
}
