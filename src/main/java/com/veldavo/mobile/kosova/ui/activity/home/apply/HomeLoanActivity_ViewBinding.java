/*
 * Connects HomeLoanActivity's view fields to its layout and routes the continue button's clicks to
 * onContinueClick; unbind reverses both. The button view is kept, so its listener can be detached
 * later.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeLoanActivity_ViewBinding<T extends HomeLoanActivity> implements Unbinder {
  protected T target;

  private View viewContinue;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so layout mismatches fail at binding time.
   */
  public HomeLoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TEBTextInputLayout.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", TEBTextInputLayout.class);
    target.txtIdNumber = Utils.findRequiredViewAsType(source, R.id.txtIdNumber, "field 'txtIdNumber'", TEBTextInputLayout.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TEBTextInputLayout.class);
    target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txtLimit, "field 'txtLimit'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // double tap calls onContinueClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    target.mCitySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'mCitySpinner'", Spinner.class);
    target.mLoanSpinner = Utils.findRequiredViewAsType(source, R.id.LoanSpinner, "field 'mLoanSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind fail here instead of writing to a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleIndicator = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtIdNumber = null;
    target.txtPhoneNumber = null;
    target.txtLimit = null;
    target.btnContinue = null;
    target.mCitySpinner = null;
    target.mLoanSpinner = null;

    // Detaching the listener drops the button's reference back to the activity.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
