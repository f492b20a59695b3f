/*
 * Connects ApplyLoanFirstFragment's annotated fields to views found under a source view, and
 * routes clicks on the continue and info buttons to its handler methods. The constructor fills
 * every field and attaches both listeners. unbind() reverses all of this, may run only once, and
 * leaves the fragment's view fields null.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.apply;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ApplyLoanFirstFragment_ViewBinding<T extends ApplyLoanFirstFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener. The info button has no matching field on
   * the target.
   */
  private View continueButtonView;

  private View infoButtonView;

  public ApplyLoanFirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail, and the description string
    // names the field in that error.
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TEBTextInputLayout.class);
    target.monthlySalaryTextInput = Utils.findRequiredViewAsType(source, R.id.monthlySalaryTextInput, "field 'monthlySalaryTextInput'", TEBTextInputLayout.class);
    target.mReceivingSellerSpinner = Utils.findRequiredViewAsType(source, R.id.receivingSellerSpinner, "field 'mReceivingSellerSpinner'", Spinner.class);
    target.mLoanPurposeSpinner = Utils.findRequiredViewAsType(source, R.id.loanPurposeSpinner, "field 'mLoanPurposeSpinner'", Spinner.class);
    target.mSectorOfEmploymentSpinner = Utils.findRequiredViewAsType(source, R.id.sectorOfEmploymentSpinner, "field 'mSectorOfEmploymentSpinner'", Spinner.class);
    target.mBankNameSpinner = Utils.findRequiredViewAsType(source, R.id.bankNameSpinner, "field 'mBankNameSpinner'", Spinner.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    // The continue button is found once as a plain View, then cast for the field and reused for
    // the listener, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a rapid double tap runs
    // continueButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueButtonClicked();
      }
    });
    target.mWarningTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mWarningTextView'", TextView.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.infoButton, "method 'netSalaryInfoClicked'");
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netSalaryInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtEmail = null;
    target.monthlySalaryTextInput = null;
    target.mReceivingSellerSpinner = null;
    target.mLoanPurposeSpinner = null;
    target.mSectorOfEmploymentSpinner = null;
    target.mBankNameSpinner = null;
    target.mProgressWheel = null;
    target.mContentView = null;
    target.mContinueButton = null;
    target.mWarningTextView = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;

    this.target = null;
  }
}
