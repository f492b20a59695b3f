/*
 * Binds the views of an ApplyCardIncomeFragment layout to the fragment's fields, sends two clicks
 * to fragment methods, and undoes all of it in unbind. The constructor looks up each required view
 * by id and casts it where a concrete type is needed. It keeps the two clickable views in its own
 * fields so that unbind can detach their listeners later. unbind may run only once per binding: it
 * nulls every field it set on the target, removes both listeners and drops the target, and a
 * second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.TEBUploadView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

/**
 * T may be any subclass of the fragment, so one binding serves any subclass that inherits these
 * fields.
 */
public class ApplyCardIncomeFragment_ViewBinding<T extends ApplyCardIncomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener; the target's button field is nulled separately.
   */
  private View continueButtonView;

  private View infoButtonView;

  public ApplyCardIncomeFragment_ViewBinding(final T target, View view) {
    this.target = target;

    // findRequiredView throws if the id is absent from the given view hierarchy; the quoted text
    // names the field in that error message.
    target.mContentView = Utils.findRequiredView(view, R.id.contentView, "field 'mContentView'");
    target.mReceivingSellerSpinner = Utils.findRequiredViewAsType(view, R.id.receivingSellerSpinner, "field 'mReceivingSellerSpinner'", Spinner.class);
    target.mEmploymentCompanyInputLayout = Utils.findRequiredViewAsType(view, R.id.employmentCompanyInputLayout, "field 'mEmploymentCompanyInputLayout'", TEBTextInputLayout.class);
    target.mBankNameSpinner = Utils.findRequiredViewAsType(view, R.id.bankNameSpinner, "field 'mBankNameSpinner'", Spinner.class);
    // The same view is both a field and a click source, so it is looked up once untyped, cast for
    // the field, and kept untyped for the listener.
    View continueButton = Utils.findRequiredView(view, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(continueButton, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = continueButton;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls continueButtonClicked once.
    continueButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.continueButtonClicked();
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(view, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(view, R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
    target.mWorkingContractUploadView = Utils.findRequiredViewAsType(view, R.id.workingContractUploadView, "field 'mWorkingContractUploadView'", TEBUploadView.class);
    target.mBankAccountUploadView = Utils.findRequiredViewAsType(view, R.id.bankAccountUploadView, "field 'mBankAccountUploadView'", TEBUploadView.class);
    target.mOdemeDonemSpinner = Utils.findRequiredViewAsType(view, R.id.installmentPaymentSpinner, "field 'mOdemeDonemSpinner'", Spinner.class);
    // The layout's generic textView id is what fills mWarningTextView.
    target.mWarningTextView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'mWarningTextView'", TextView.class);
    // infoButton has no field on the target; it is bound only for its click handler.
    infoButtonView = Utils.findRequiredView(view, R.id.infoButton, "method 'paymentMethodInfoClicked'");
    infoButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.paymentMethodInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mReceivingSellerSpinner = null;
    target.mEmploymentCompanyInputLayout = null;
    target.mBankNameSpinner = null;
    target.mContinueButton = null;
    target.mProgressWheel = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mWorkingContractUploadView = null;
    target.mBankAccountUploadView = null;
    target.mOdemeDonemSpinner = null;
    target.mWarningTextView = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes that capture target.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;

    this.target = null;
  }
}
