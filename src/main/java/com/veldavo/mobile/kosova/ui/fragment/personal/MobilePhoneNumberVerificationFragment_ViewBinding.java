/*
 * Binds the verification screen's views to the fragment's fields and attaches click handlers to
 * the new-number radio and the continue button. The constructor fills every field before the
 * fragment uses them. unbind nulls them and detaches both listeners, and it may run only once per
 * binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class MobilePhoneNumberVerificationFragment_ViewBinding<T extends MobilePhoneNumberVerificationFragment> implements Unbinder {
  protected T target;

  private View newMobilePhoneNumberRadioBtnView;

  private View continueButtonView;

  public MobilePhoneNumberVerificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, so a layout mismatch fails
    // at bind time.
    target.mobileNumberRv = Utils.findRequiredViewAsType(source, R.id.mobileNumberRv, "field 'mobileNumberRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newMobilePhoneNumberRadioBtn, "field 'newMobilePhoneNumberRadioBtn' and method 'newMobilePhoneNumberRadioBtnClicked'");
    target.newMobilePhoneNumberRadioBtn = Utils.castView(view, R.id.newMobilePhoneNumberRadioBtn, "field 'newMobilePhoneNumberRadioBtn'", RadioButton.class);
    // The radio is kept in its own field so unbind can remove its listener after the target's
    // field is cleared.
    newMobilePhoneNumberRadioBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMobilePhoneNumberRadioBtnClicked();
      }
    });
    target.phoneNumberSpinner = Utils.findRequiredViewAsType(source, R.id.phoneNumberSpinner, "field 'phoneNumberSpinner'", Spinner.class);
    target.phoneNumberTebInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberTebInputLayout, "field 'phoneNumberTebInputLayout'", TEBTextInputLayout.class);
    // The continue button gets the same treatment, which keeps a double tap from starting two
    // verification requests.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.actualNumberCont = Utils.findRequiredViewAsType(source, R.id.actualNumberCont, "field 'actualNumberCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, so the fragment holds no views after its
    // view is destroyed.
    target.mobileNumberRv = null;
    target.newMobilePhoneNumberRadioBtn = null;
    target.phoneNumberSpinner = null;
    target.phoneNumberTebInputLayout = null;
    target.continueButton = null;
    target.contentView = null;
    target.progressBar = null;
    target.actualNumberCont = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    newMobilePhoneNumberRadioBtnView.setOnClickListener(null);
    newMobilePhoneNumberRadioBtnView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
