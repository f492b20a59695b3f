/*
 * Connects the seven views MonitoringFragment uses to their layout ids. The constructor looks up
 * each id in the inflated view through Butter Knife's required-view helpers and assigns the
 * matching field, casting to the field's type where it is more specific than View; emptyView and
 * mContentView are plain Views and need no cast. unbind sets each of those fields and the stored
 * target to null, and a second call throws IllegalStateException because the target is already
 * cleared.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class MonitoringFragment_ViewBinding<T extends MonitoringFragment> implements Unbinder {
  protected T target;

  public MonitoringFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing from the layout, instead of leaving the
    // field null.
    target.transactionTypeSpinner = Utils.findRequiredViewAsType(source, R.id.transactionTypeSpinner, "field 'transactionTypeSpinner'", Spinner.class);
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.timeSpinner, "field 'timeSpinner'", Spinner.class);
    target.transfersRV = Utils.findRequiredViewAsType(source, R.id.transfersRV, "field 'transfersRV'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.mContentView = Utils.findRequiredView(source, R.id.mContentView, "field 'mContentView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transactionTypeSpinner = null;
    target.timeSpinner = null;
    target.transfersRV = null;
    target.mProgressBar = null;
    target.emptyView = null;
    target.mContentView = null;
    target.toolbar = null;

    this.target = null;
  }
}
