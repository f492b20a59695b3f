/*
 * Finds each view of the credit card application layout by id, casts it and stores it on the
 * HomeCreditCardActivity passed in. The continue button is also wired to onContinueClick() through
 * a debouncing listener. unbind() clears those fields and removes the listener; it works once per
 * binding and throws if called again.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeCreditCardActivity_ViewBinding<T extends HomeCreditCardActivity> implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the continue button's listener.
   */
  private View btnContinueView;

  /**
   * A missing id or a wrong view type makes the helper throw at once, with the quoted text naming
   * the field.
   */
  public HomeCreditCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TEBTextInputLayout.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", TEBTextInputLayout.class);
    target.txtIdNumber = Utils.findRequiredViewAsType(source, R.id.txtIdNumber, "field 'txtIdNumber'", TEBTextInputLayout.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TEBTextInputLayout.class);
    target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txtLimit, "field 'txtLimit'", TEBTextInputLayout.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TEBTextInputLayout.class);
    target.txtBusinessNumber = Utils.findRequiredViewAsType(source, R.id.txtBusinessNumber, "field 'txtBusinessNumber'", TEBTextInputLayout.class);
    target.businessCardLayout = Utils.findRequiredViewAsType(source, R.id.businessCardLayout, "field 'businessCardLayout'", LinearLayout.class);
    // The button is found untyped first so the same View can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // Quick repeated taps reach onContinueClick() only once, until the main thread re-enables
    // debounced clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.mGenderSpinner = Utils.findRequiredViewAsType(source, R.id.genderSpinner, "field 'mGenderSpinner'", Spinner.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCitySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'mCitySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleIndicator = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtIdNumber = null;
    target.txtPhoneNumber = null;
    target.txtLimit = null;
    target.txtBusinessName = null;
    target.txtBusinessNumber = null;
    target.businessCardLayout = null;
    target.btnContinue = null;
    target.mGenderSpinner = null;
    target.mViewPager = null;
    target.mCitySpinner = null;

    // Removing the listener drops the reference it held to the activity through target.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;

    this.target = null;
  }
}
