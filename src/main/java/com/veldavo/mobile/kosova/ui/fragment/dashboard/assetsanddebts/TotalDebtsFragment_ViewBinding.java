/*
 * Connects a TotalDebtsFragment to its inflated layout by storing each required view, looked up by
 * id, in the fragment's @BindView fields. unbind nulls those fields and the target. After that, a
 * second unbind call throws. Unlike the assets binding, it attaches no click listeners, so there
 * is nothing to detach.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class TotalDebtsFragment_ViewBinding<T extends TotalDebtsFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup's message names the field it fills, so the error points to the field when a
   * required view is missing.
   */
  public TotalDebtsFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.mDebtTypeTextView = Utils.findRequiredViewAsType(view, R.id.debtTypeTextView, "field 'mDebtTypeTextView'", TextView.class);
    target.mDebtPercentageTextView = Utils.findRequiredViewAsType(view, R.id.debtPercentageTextView, "field 'mDebtPercentageTextView'", TextView.class);
    target.mDebtAmountTextView = Utils.findRequiredViewAsType(view, R.id.debtAmountTextView, "field 'mDebtAmountTextView'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(view, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(view, R.id.contentView, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDebtTypeTextView = null;
    target.mDebtPercentageTextView = null;
    target.mDebtAmountTextView = null;
    target.mPieChart = null;
    target.mRecyclerView = null;
    target.mProgressWheel = null;
    target.mContentView = null;

    this.target = null;
  }
}
