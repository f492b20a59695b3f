/*
 * Wires TermsDialogWrapper to a dialog_terms view. closeModal is a RelativeLayout whose click runs
 * closeDialogEvent, acceptButton is a Button whose click runs acceptButtonEvent, and termsText is
 * a TextView. unbind clears the three fields and both listeners, and throws if it is called a
 * second time.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class TermsDialogWrapper_ViewBinding<T extends TermsDialogWrapper> implements Unbinder {
  protected T target;

  private View closeModalView;

  private View acceptButtonView;

  /**
   * Missing ids, or views of the wrong type, throw during construction, so the inflated layout
   * must contain all three views with these types.
   */
  public TermsDialogWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeModal, "field 'closeModal' and method 'closeDialogEvent'");
    target.closeModal = Utils.castView(view, R.id.closeModal, "field 'closeModal'", RelativeLayout.class);
    closeModalView = view;
    // The debouncing listener ignores a tap that lands before the previous one has been handled,
    // so the dismiss handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialogEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'acceptButtonEvent'");
    target.acceptButton = Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", Button.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptButtonEvent();
      }
    });
    target.termsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'termsText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeModal = null;
    target.acceptButton = null;
    target.termsText = null;

    closeModalView.setOnClickListener(null);
    closeModalView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;

    this.target = null;
  }
}
