/*
 * Binds the OTP screen's input, button, content and progress views to the fragment's fields and
 * routes continue clicks to onContinueClicked. unbind clears all of this and may run only once per
 * binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class OtpFragment_ViewBinding<T extends OtpFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  public OtpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time instead of leaving a null field.
    target.otpTebInputLayout = Utils.findRequiredViewAsType(source, R.id.otpTebInputLayout, "field 'otpTebInputLayout'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    // The button is kept so unbind can detach its listener after the target's field is nulled.
    continueButtonView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so one tap sends one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.otpTebInputLayout = null;
    target.continueButton = null;
    target.contentView = null;
    target.progressBar = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
