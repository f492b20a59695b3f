/*
 * Binds the change-payment-date screen's list, progress wheel and continue button to
 * ChangePaymentDateFragment fields, with no click handlers because the fragment sets its own
 * listener. unbind nulls those three fields and releases the target, and it throws if called a
 * second time.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class ChangePaymentDateFragment_ViewBinding<T extends ChangePaymentDateFragment> implements Unbinder {
  protected T target;

  public ChangePaymentDateFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'mListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.mContinueButton = Utils.findRequiredViewAsType(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mProgressBar = null;
    target.mContinueButton = null;

    this.target = null;
  }
}
