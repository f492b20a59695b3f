/*
 * Binds TypeEmailDialogWrapper's editEmail field and routes clicks on okayButton and closeButton
 * to onViewClicked and onCloseClicked. The two buttons are looked up only to attach listeners and
 * are never stored in the target; their views are kept here so unbind can detach them.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class TypeEmailDialogWrapper_ViewBinding<T extends TypeEmailDialogWrapper> implements Unbinder {
  protected T target;

  private View okayButtonView;

  private View closeButtonView;

  public TypeEmailDialogWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // editEmail must be a TEBTextInputLayout or the lookup throws; the button lookups only require
    // their ids to exist.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.okayButton, "method 'onViewClicked'");
    okayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editEmail = null;

    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
