/*
 * Attaches HomeNewCustomerActivity's annotated fields and click methods to views found under a
 * root view, and reverses that in unbind. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time with the quoted description. The date field and the continue button
 * are also kept in this object so their click listeners can be removed later.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.tebkos.TebMobile.R;

public class HomeNewCustomerActivity_ViewBinding<T extends HomeNewCustomerActivity> implements Unbinder {
  protected T target;

  private View dateClickView;

  private View continueClickView;

  public HomeNewCustomerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TEBTextInputLayout.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", TEBTextInputLayout.class);
    target.txtBirthPlace = Utils.findRequiredViewAsType(source, R.id.txtBirthPlace, "field 'txtBirthPlace'", TEBTextInputLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TEBTextInputLayout.class);
    target.txtIdNumber = Utils.findRequiredViewAsType(source, R.id.txtIdNumber, "field 'txtIdNumber'", TEBTextInputLayout.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TEBTextInputLayout.class);
    View view;
    // One lookup serves both the dateTextView field and the click handler, so the view is cast
    // separately.
    view = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView' and method 'dateTEBTextInputClicked'");
    target.dateTextView = Utils.castView(view, R.id.dateTextView, "field 'dateTextView'", TEBTextViewLayout.class);
    dateClickView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so a double tap opens only one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateTEBTextInputClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    continueClickView = view;
    // Also debounced, so a double tap on continue does not show the confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.mCitySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'mCitySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtBirthPlace = null;
    target.txtAddress = null;
    target.txtIdNumber = null;
    target.txtPhoneNumber = null;
    target.dateTextView = null;
    target.btnContinue = null;
    target.mCitySpinner = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;

    this.target = null;
  }
}
