/*
 * Binds ChangePasswordActivity with ButterKnife: the constructor fills the three password fields,
 * the content view and the progress wheel from the source view, and wires the continue button to
 * onContinueClicked. Each lookup throws when the layout lacks the view, with the quoted field or
 * method name in the message. unbind reverses all of this and throws if it is called a second
 * time.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, because the activity has no field for this
   * button.
   */
  private View viewBtnContinue;

  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtOldPassword = Utils.findRequiredViewAsType(source, R.id.txtOldPassword, "field 'txtOldPassword'", TEBTextInputLayout.class);
    target.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'txtNewPassword'", TEBTextInputLayout.class);
    target.txtNewPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.txtNewPasswordRepeat, "field 'txtNewPasswordRepeat'", TEBTextInputLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    viewBtnContinue = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinueClicked'");
    // The debouncing listener drops taps that arrive before it re-enables itself, so a rapid
    // double tap calls onContinueClicked once.
    viewBtnContinue.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtOldPassword = null;
    target.txtNewPassword = null;
    target.txtNewPasswordRepeat = null;
    target.contentView = null;
    target.progressBar = null;

    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;

    this.target = null;
  }
}
