/*
 * Binds BarViewFragment's bar container by id with ButterKnife and clears it on unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class BarViewFragment_ViewBinding<T extends BarViewFragment> implements Unbinder {
  protected T target;

  public BarViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.barcontentView = Utils.findRequiredViewAsType(source, R.id.barcontentView, "field 'barcontentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.barcontentView = null;

    this.target = null;
  }
}
