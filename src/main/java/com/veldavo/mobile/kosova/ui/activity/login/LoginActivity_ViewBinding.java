/*
 * Binds LoginActivity with ButterKnife: it assigns the two input layouts, two title texts and two
 * buttons from the source view. It also makes the continue and forgot buttons call onContinueClick
 * and onForgotClick. A missing view, or a view of the wrong type, throws with the quoted field and
 * method names in the message. unbind clears every field and both listeners, and throws if the
 * binding was already cleared.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept apart from the activity fields, so unbind can still detach the
   * listeners after those fields are nulled.
   */
  private View viewBtnContinue;

  private View viewBtnForgot;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so btnContinue and its listener refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TEBTextInputLayout.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnForgot, "field 'btnForgot' and method 'onForgotClick'");
    target.btnForgot = Utils.castView(view, R.id.btnForgot, "field 'btnForgot'", Button.class);
    viewBtnForgot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onForgotClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnContinue = null;
    target.txtUsername = null;
    target.txtPassword = null;
    target.btnForgot = null;
    target.txtTitle = null;
    target.txtSubTitle = null;

    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewBtnForgot.setOnClickListener(null);
    viewBtnForgot = null;

    this.target = null;
  }
}
