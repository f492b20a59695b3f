/*
 * Assigns ActiveCampaignsFragment's RecyclerView and progress wheel from the given layout, and
 * clears them in unbind, which may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class ActiveCampaignsFragment_ViewBinding<T extends ActiveCampaignsFragment> implements Unbinder {
  protected T target;

  public ActiveCampaignsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;

    this.target = null;
  }
}
