/*
 * Connects each @BindView field of LoanApplicationSecondStepFragment, including both checkboxes
 * and the warning text, to the view with the matching id under a source view. It also routes
 * continue button taps to continueButtonClicked, and unbind clears every field and the listener.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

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

public class LoanApplicationSecondStepFragment_ViewBinding<T extends LoanApplicationSecondStepFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View continueButtonView;

  public LoanApplicationSecondStepFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an error naming the quoted field.
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mBranchSpinner = Utils.findRequiredViewAsType(source, R.id.branchSpinner, "field 'mBranchSpinner'", Spinner.class);
    target.mSalaryInputLayout = Utils.findRequiredViewAsType(source, R.id.salaryInputLayout, "field 'mSalaryInputLayout'", TEBTextInputLayout.class);
    target.mReceivingSalarySpinner = Utils.findRequiredViewAsType(source, R.id.receivingSalarySpinner, "field 'mReceivingSalarySpinner'", Spinner.class);
    target.mBankNameSpinner = Utils.findRequiredViewAsType(source, R.id.bankNameSpinner, "field 'mBankNameSpinner'", Spinner.class);
    // The continue button is found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    // Kept so unbind can remove the listener after the fields are set to null.
    continueButtonView = view;
    // Repeat taps in quick succession are dropped, so a fast double tap does not open the
    // confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonClicked();
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
    // The view with id textView is bound to mWarningTextView, which validateSalary shows or hides.
    target.mWarningTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mWarningTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mBranchSpinner = null;
    target.mSalaryInputLayout = null;
    target.mReceivingSalarySpinner = null;
    target.mBankNameSpinner = null;
    target.mContinueButton = null;
    target.mProgressWheel = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mWarningTextView = null;

    // Detaching the listener stops the button from holding a reference to the fragment after
    // unbinding.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
