/*
 * ButterKnife binding for one limit row: the constructor looks up the row's six KeyValueViews and
 * two buttons in the inflated view and stores them on the ViewHolder. unbind nulls them again.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.tebkos.TebMobile.R;

public class MobileTopUpLimitsFragment$LimitAdapter$ViewHolder_ViewBinding<T extends MobileTopUpLimitsFragment.LimitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has a different
   * type, so the layout must contain all eight ids.
   */
  public MobileTopUpLimitsFragment$LimitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", KeyValueView.class);
    target.kurum = Utils.findRequiredViewAsType(source, R.id.kurum, "field 'kurum'", KeyValueView.class);
    target.sube = Utils.findRequiredViewAsType(source, R.id.sube, "field 'sube'", KeyValueView.class);
    target.hesapNo = Utils.findRequiredViewAsType(source, R.id.hesapNo, "field 'hesapNo'", KeyValueView.class);
    target.kartNo = Utils.findRequiredViewAsType(source, R.id.kartNo, "field 'kartNo'", KeyValueView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", KeyValueView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.updateBtn, "field 'updateBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tel = null;
    target.kurum = null;
    target.sube = null;
    target.hesapNo = null;
    target.kartNo = null;
    target.limit = null;
    target.cancelBtn = null;
    target.updateBtn = null;

    this.target = null;
  }
}
