/*
 * Wires MainProductsFragment's container_linechart field to its view in the given layout, and
 * clears that field again on unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class MainProductsFragment_ViewBinding<T extends MainProductsFragment> implements Unbinder {
  protected T target;

  public MainProductsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.container_linechart = Utils.findRequiredViewAsType(source, R.id.container_linechart, "field 'container_linechart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_linechart = null;

    this.target = null;
  }
}
