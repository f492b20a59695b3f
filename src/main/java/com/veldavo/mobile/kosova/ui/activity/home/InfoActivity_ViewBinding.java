/*
 * Binds InfoActivity's description text and its call and back buttons by id, routing button clicks
 * to onCallClick and onBackClick. Only the two button views are kept, because only they carry
 * listeners that unbind must remove. unbind nulls all three fields and the listeners, and fails on
 * a repeated call.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  protected T target;

  private View btnCallView;

  private View backButtonView;

  public InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text view has no click handler, so it is looked up by type directly without keeping the
    // raw view.
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onCallClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    // The debouncing listener drops repeated taps in quick succession, so one tap opens the page
    // once.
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
    // target is the bound flag and is cleared last; a second unbind throws IllegalStateException
    // before reaching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDesc = null;
    target.btnCall = null;
    target.backButton = null;

    btnCallView.setOnClickListener(null);
    btnCallView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
