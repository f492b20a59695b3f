/*
 * Connects a quick transfer list row holder to its five text views and later disconnects it. The
 * constructor looks each view up by id in the row view and stores it on the holder. unbind clears
 * the same fields and the stored holder, so it may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class QuickTransferSelectionFragment$QuickTransferListAdapter$ViewHolder_ViewBinding<T extends QuickTransferSelectionFragment.QuickTransferListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public QuickTransferSelectionFragment$QuickTransferListAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView, so a layout that drops one of these ids fails when the row is created.
    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", TextView.class);
    target.leftLabel1 = Utils.findRequiredViewAsType(source, R.id.leftLabel1, "field 'leftLabel1'", TextView.class);
    target.leftLabel2 = Utils.findRequiredViewAsType(source, R.id.leftLabel2, "field 'leftLabel2'", TextView.class);
    target.rightLabel1 = Utils.findRequiredViewAsType(source, R.id.rightLabel1, "field 'rightLabel1'", TextView.class);
    target.rightLabel2 = Utils.findRequiredViewAsType(source, R.id.rightLabel2, "field 'rightLabel2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.colorView = null;
    target.leftLabel1 = null;
    target.leftLabel2 = null;
    target.rightLabel1 = null;
    target.rightLabel2 = null;

    this.target = null;
  }
}
