/*
 * Connects HomeCreditCardFragment's view fields to the inflated layout and routes the continue
 * button's clicks to onContinueClick; unbind reverses both. The constructor looks up each id in
 * source and assigns the cast view to the matching field of target. The button view is also kept,
 * so its listener can be removed later.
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

public class HomeCreditCardFragment_ViewBinding<T extends HomeCreditCardFragment> implements Unbinder {
  protected T target;

  private View viewContinue;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type. A
   * layout that drops one of these views therefore fails at binding time, not at first use.
   */
  public HomeCreditCardFragment_ViewBinding(final T target, View source) {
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
    // Looked up once as a plain View, so the same instance serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // double tap does not call onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // Clearing target first makes a second unbind fail here instead of writing to a detached
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removes the listener so the button no longer holds a reference back to the fragment.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
