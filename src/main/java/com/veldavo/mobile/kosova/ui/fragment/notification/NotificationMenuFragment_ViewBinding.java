/*
 * ButterKnife binding for the inbox fragment. The constructor finds the list, the progress wheel
 * and the information view in source and assigns them to the fragment's fields. unbind sets them
 * to null, and a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

public class NotificationMenuFragment_ViewBinding<T extends NotificationMenuFragment> implements Unbinder {
  protected T target;

  public NotificationMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the inflated layout lacks the id or holds a view of another type.
    target.bildirimRecyclerView = Utils.findRequiredViewAsType(source, R.id.bildirimRecyclerView, "field 'bildirimRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.generalInformationView = Utils.findRequiredViewAsType(source, R.id.generalInformationView, "field 'generalInformationView'", InformationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bildirimRecyclerView = null;
    target.mProgressBar = null;
    target.generalInformationView = null;

    this.target = null;
  }
}
