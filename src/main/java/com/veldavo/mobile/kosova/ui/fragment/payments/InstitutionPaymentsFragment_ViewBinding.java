/*
 * Binds the views of an InstitutionPaymentsFragment layout into the fragment's fields and sends
 * clicks on the continue button to its continueButtonOnClick method. The constructor does every
 * lookup at once. unbind reverses that work and may run only once per binding.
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
import com.veldavo.mobile.kosova.widget.BlankSpinner;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class InstitutionPaymentsFragment_ViewBinding<T extends InstitutionPaymentsFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the same fragment's fields. It is set to null at the end of unbind,
   * which is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept apart from target.mContinueButton because unbind nulls that field first and still needs
   * the view to remove its click listener.
   */
  private View continueButtonView;

  /**
   * Each findRequired lookup throws an exception naming the field when its id is not in source, so
   * binding fails on a layout that lacks any of these views.
   */
  public InstitutionPaymentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'mAccountView'", AccountOrCardSelectionView.class);
    target.mInstitutionTypeSpinner = Utils.findRequiredViewAsType(source, R.id.institutionTypeSpinner, "field 'mInstitutionTypeSpinner'", BlankSpinner.class);
    target.mCompanySpinner = Utils.findRequiredViewAsType(source, R.id.companySpinner, "field 'mCompanySpinner'", BlankSpinner.class);
    target.mReferenceNumberLayout = Utils.findRequiredViewAsType(source, R.id.referenceNumberTebInputLayout, "field 'mReferenceNumberLayout'", TEBTextInputLayout.class);
    target.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.amountTebInputLayout, "field 'mAmountLayout'", TEBTextInputLayout.class);
    target.mExplanationLayout = Utils.findRequiredViewAsType(source, R.id.explanationTebInputLayout, "field 'mExplanationLayout'", TEBTextInputLayout.class);
    target.mInstallmentSpinner = Utils.findRequiredViewAsType(source, R.id.installmentSpinner, "field 'mInstallmentSpinner'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonOnClick'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener passes a burst of rapid taps to continueButtonOnClick once rather
    // than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueButtonOnClick(clickedView);
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, since the first call sets target to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mAccountView = null;
    target.mInstitutionTypeSpinner = null;
    target.mCompanySpinner = null;
    target.mReferenceNumberLayout = null;
    target.mAmountLayout = null;
    target.mExplanationLayout = null;
    target.mInstallmentSpinner = null;
    target.mContinueButton = null;
    target.mProgressWheel = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps it reachable.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
