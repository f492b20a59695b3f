/*
 * Fills and clears DotsLoader's three dot fields: the constructor looks up each id in source with
 * Utils.findRequiredView, and unbind nulls the fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.veldavo.mobile.kosova.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class DotsLoader_ViewBinding<T extends DotsLoader> implements Unbinder {
  protected T target;

  public DotsLoader_ViewBinding(T target, View source) {
    this.target = target;

    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    this.target = null;
  }
}
