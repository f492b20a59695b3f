/*
 * Wires the fragment's five layout views into its fields and clears them on unbind. The overlay is
 * looked up as a plain View, with no type cast, matching its field's declared type. Every lookup
 * is required, and unbind may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

public class ModifyQuickTransferFragment_ViewBinding<T extends ModifyQuickTransferFragment> implements Unbinder {
  protected T target;

  public ModifyQuickTransferFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.accounts_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.generalInformationView = Utils.findRequiredViewAsType(source, R.id.generalInformationView, "field 'generalInformationView'", InformationView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitleText, "field 'subtitleText'", TextView.class);
    target.transparentOverlay = Utils.findRequiredView(source, R.id.transparentOverlay, "field 'transparentOverlay'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The fragment's onDestroyView calls unbind; a repeated call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these nulls, anything that runs later, such as the delayed overlay runnable, sees null
    // fields and must check for them.
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.generalInformationView = null;
    target.subtitleText = null;
    target.transparentOverlay = null;

    this.target = null;
  }
}
