/*
 * Looks up the five views of the standing-order list screen and stores them on the fragment, then
 * clears them again in unbind. No click listeners are set here, so unbind only resets fields.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

import org.angmarch.views.NiceSpinner;

public class ViewStandingOrdersFragment_ViewBinding<T extends ViewStandingOrdersFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and throws, naming the field, if the id is missing from source or the
   * view has another type.
   */
  public ViewStandingOrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", NiceSpinner.class);
    target.standingOrdersRv = Utils.findRequiredViewAsType(source, R.id.standingOrdersRv, "field 'standingOrdersRv'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.noItemView, "field 'noItemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call on the same binding, which throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeSpinner = null;
    target.standingOrdersRv = null;
    target.contentView = null;
    target.progressBar = null;
    target.noItemView = null;
  }
}
