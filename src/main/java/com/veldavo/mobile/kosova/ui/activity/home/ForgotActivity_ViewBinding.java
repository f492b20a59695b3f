/*
 * Binds ForgotActivity's call and back buttons by id and routes their clicks to onCallClick and
 * onBackClick. The button views are kept so unbind can remove their listeners before nulling the
 * activity's fields.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class ForgotActivity_ViewBinding<T extends ForgotActivity> implements Unbinder {
  protected T target;

  private View btnCallView;

  private View backButtonView;

  public ForgotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onCallClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    // Debouncing drops repeated taps in quick succession, so a double tap dials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackClick'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target acts as the bound flag and is cleared last; a second unbind throws here instead of
    // dereferencing the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCall = null;
    target.backButton = null;

    btnCallView.setOnClickListener(null);
    btnCallView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
