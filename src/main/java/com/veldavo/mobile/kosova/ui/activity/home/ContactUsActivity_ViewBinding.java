/*
 * Binds the contact form's views to ContactUsActivity fields by id and routes the send and call
 * buttons to onSendClick and onCallClick. The constructor fills every field from the source view
 * and keeps the two button views so unbind can detach their listeners. unbind clears fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  private View btnSendView;

  private View btnCallView;

  /**
   * Every lookup is required: Butter Knife's Utils throws when an id is absent or has the wrong
   * type, naming the field with the given description string.
   */
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TEBTextInputLayout.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TEBTextInputLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TEBTextInputLayout.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap triggers
    // one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onCallClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last, so a repeated unbind fails here before
    // touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFullName = null;
    target.txtPhoneNumber = null;
    target.txtEmail = null;
    target.txtContent = null;
    target.btnSend = null;
    target.btnCall = null;
    target.tabLayout = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;

    this.target = null;
  }
}
