/*
 * Binds the checkbox and the three text views of one detail row to the fields of a
 * DuzenliOdemeDetayAdapter.VH, and clears those fields again on unbind. Each lookup is required,
 * so a row layout missing an id fails when the holder is built. No click listeners are set here,
 * because the holder sets its own checkbox listener. A second unbind throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class StandingOrderDetailFragment$DuzenliOdemeDetayAdapter$VH_ViewBinding<T extends StandingOrderDetailFragment.DuzenliOdemeDetayAdapter.VH> implements Unbinder {
  protected T target;

  public StandingOrderDetailFragment$DuzenliOdemeDetayAdapter$VH_ViewBinding(T target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran; it must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb = null;
    target.dateTv = null;
    target.statusTv = null;
    target.amountTv = null;

    this.target = null;
  }
}
