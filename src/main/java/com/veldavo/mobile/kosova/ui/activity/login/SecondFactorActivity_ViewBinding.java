/*
 * Binds SecondFactorActivity with ButterKnife: it assigns the continue button, OTP input, security
 * image, greeting and last-login texts and the username edit text from the source view. It also
 * makes the continue button call onContinueClick. A missing or mistyped view throws, naming the
 * field or method. unbind nulls every field and the listener, and throws on a second call.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class SecondFactorActivity_ViewBinding<T extends SecondFactorActivity> implements Unbinder {
  protected T target;

  private View viewBtnContinue;

  public SecondFactorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    // Debouncing drops a second tap that arrives before the listener re-enables, so a quick double
    // tap sends one CheckSecondFactor request.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.txtOtp = Utils.findRequiredViewAsType(source, R.id.txtOtp, "field 'txtOtp'", TEBTextInputLayout.class);
    target.imgSecurity = Utils.findRequiredViewAsType(source, R.id.imgSecurity, "field 'imgSecurity'", ImageView.class);
    target.txtKarsilama = Utils.findRequiredViewAsType(source, R.id.txtKarsilama, "field 'txtKarsilama'", TextView.class);
    target.txtLastLogin = Utils.findRequiredViewAsType(source, R.id.txtLastLogin, "field 'txtLastLogin'", TextView.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.editUsername, "field 'editUsername'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnContinue = null;
    target.txtOtp = null;
    target.imgSecurity = null;
    target.txtKarsilama = null;
    target.txtLastLogin = null;
    target.editUsername = null;

    // The listener is removed through viewBtnContinue because target.btnContinue was already
    // nulled above.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;

    this.target = null;
  }
}
