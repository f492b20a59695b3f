/*
 * Binds progressWheel into a BaseChartFragment and clears it again. Subclass bindings call this
 * constructor first and reuse the protected target. unbind() sets target to null at the end, so a
 * second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class BaseChartFragment_ViewBinding<T extends BaseChartFragment> implements Unbinder {
  protected T target;

  public BaseChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check is also what stops a subclass unbind from running twice, since subclasses call
    // this method first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressWheel = null;

    this.target = null;
  }
}
