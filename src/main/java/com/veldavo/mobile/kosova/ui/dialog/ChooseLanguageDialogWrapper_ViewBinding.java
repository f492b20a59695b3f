/*
 * Binds ChooseLanguageDialogWrapper's English radio button and wires its okay and close buttons to
 * onViewClicked and onCloseClicked. Required lookups fail at binding if a view is missing or has
 * the wrong type. unbind clears the field, both listeners and the target, and a second call
 * throws.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class ChooseLanguageDialogWrapper_ViewBinding<T extends ChooseLanguageDialogWrapper> implements Unbinder {
  protected T target;

  private View okayButtonView;

  private View closeButtonView;

  public ChooseLanguageDialogWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the radio button is bound as a field; okay and close are used just for clicks.
    target.englishRadioButton = Utils.findRequiredViewAsType(source, R.id.englishRadioButton, "field 'englishRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.okayButton, "method 'onViewClicked'");
    okayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Cleared so the wrapper no longer holds the radio button once the view is released.
    target.englishRadioButton = null;

    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
