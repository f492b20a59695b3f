/*
 * Looks up listView and mProgressBar in the given view for DigitalApplicationMenuFragment, and on
 * unbind nulls both fields and drops the target. A second unbind throws IllegalStateException,
 * since target is already null by then.
 */
package com.veldavo.mobile.kosova.ui.fragment.digital;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class DigitalApplicationMenuFragment_ViewBinding<T extends DigitalApplicationMenuFragment> implements Unbinder {
  protected T target;

  public DigitalApplicationMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
