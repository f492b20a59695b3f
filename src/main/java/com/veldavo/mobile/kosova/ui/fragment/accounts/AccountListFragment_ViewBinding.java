/*
 * Binds the recycler view, progress wheel and empty-state view of the account-list layout into
 * fragment fields. unbind nulls them so the fragment keeps no view references afterwards.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class AccountListFragment_ViewBinding<T extends AccountListFragment> implements Unbinder {
  protected T target;

  public AccountListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.accounts_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    // Bound as a plain View with no cast, but the id is still required, so a layout without it
    // throws here.
    target.noAccount = Utils.findRequiredView(source, R.id.noAccount, "field 'noAccount'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.noAccount = null;

    this.target = null;
  }
}
