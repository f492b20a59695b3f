/*
 * Connects the list, progress wheel and continue button fields of ChangePaymentMethodFragment to
 * the views with matching ids in the given layout. Each lookup is required, so a missing id or
 * mismatched type throws. unbind nulls the fields.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class ChangePaymentMethodFragment_ViewBinding<T extends ChangePaymentMethodFragment> implements Unbinder {
  protected T target;

  public ChangePaymentMethodFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'mContinueButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mProgressBar = null;
    target.mContinueButton = null;

    this.target = null;
  }
}
