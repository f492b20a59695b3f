/*
 * Assigns ConfirmationFragment's four view fields from the inflated layout; Utils fails when a
 * required id is missing. unbind nulls the fields, then clears target, so calling it a second time
 * throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class ConfirmationFragment_ViewBinding<T extends ConfirmationFragment> implements Unbinder {
  protected T target;

  public ConfirmationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.confirmationMessage = Utils.findRequiredViewAsType(source, R.id.confirmationMessage, "field 'confirmationMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mSubmitButton = null;
    target.mProgressWheel = null;
    target.confirmationMessage = null;

    this.target = null;
  }
}
