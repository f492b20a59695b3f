/*
 * Binds the views of the mobile top-up layout to the fragment's fields and routes the continue
 * button's clicks to the fragment, then undoes all of it on unbind. The constructor looks up each
 * required view by id in the source view and assigns it, so a missing or wrongly typed view fails
 * when binding starts. Unbind must run once after binding, nulling every field and detaching the
 * click listener.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class MobileTopUpFragment_ViewBinding<T extends MobileTopUpFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the continue button view so that unbind can remove its click listener after the target's
   * field has been nulled.
   */
  private View continueButtonView;

  public MobileTopUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'mAccountView'", AccountOrCardSelectionView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mTelcoSpinner = Utils.findRequiredViewAsType(source, R.id.telcoSpinner, "field 'mTelcoSpinner'", Spinner.class);
    target.mPhoneCodeSpinner = Utils.findRequiredViewAsType(source, R.id.phoneNumberSpinner, "field 'mPhoneCodeSpinner'", Spinner.class);
    target.mPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberTebInputLayout, "field 'mPhoneNumberLayout'", TEBTextInputLayout.class);
    target.mAmountSpinner = Utils.findRequiredViewAsType(source, R.id.amountSpinner, "field 'mAmountSpinner'", Spinner.class);
    target.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.amountTebInputLayout, "field 'mAmountLayout'", TEBTextInputLayout.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonOnClick'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls continueButtonOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueButtonOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountView = null;
    target.mProgressWheel = null;
    target.mContentView = null;
    target.mTelcoSpinner = null;
    target.mPhoneCodeSpinner = null;
    target.mPhoneNumberLayout = null;
    target.mAmountSpinner = null;
    target.mAmountLayout = null;
    target.mContinueButton = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
