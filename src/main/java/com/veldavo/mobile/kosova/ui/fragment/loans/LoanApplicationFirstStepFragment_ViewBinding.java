/*
 * Connects each @BindView field of LoanApplicationFirstStepFragment to the view with the matching
 * id under a given source view, and sends taps on the continue button to continueButtonClicked;
 * unbind reverses all of it.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class LoanApplicationFirstStepFragment_ViewBinding<T extends LoanApplicationFirstStepFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View continueButtonView;

  public LoanApplicationFirstStepFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view; the quoted text names the field in the error raised when the
    // id is absent or the view has the wrong type.
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mLoanTypeSpinner = Utils.findRequiredViewAsType(source, R.id.loanTypeSpinner, "field 'mLoanTypeSpinner'", Spinner.class);
    target.mTotalLoanInputLayout = Utils.findRequiredViewAsType(source, R.id.totalLoanInputLayout, "field 'mTotalLoanInputLayout'", TEBTextInputLayout.class);
    target.mEmploymentCompanyInputLayout = Utils.findRequiredViewAsType(source, R.id.employmentCompanyInputLayout, "field 'mEmploymentCompanyInputLayout'", TEBTextInputLayout.class);
    target.mPlusImageButton = Utils.findRequiredViewAsType(source, R.id.plusImageButton, "field 'mPlusImageButton'", ImageButton.class);
    target.mMaturityEditText = Utils.findRequiredViewAsType(source, R.id.maturityEditText, "field 'mMaturityEditText'", EditText.class);
    target.mMinusImageButton = Utils.findRequiredViewAsType(source, R.id.minusImageButton, "field 'mMinusImageButton'", ImageButton.class);
    // One view serves both the mContinueButton field and the click handler, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    // Kept separately so unbind can still remove the click listener after the target's fields have
    // been set to null.
    continueButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks runs
    // continueButtonClicked once rather than posting several next-step events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonClicked();
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mLoanTypeSpinner = null;
    target.mTotalLoanInputLayout = null;
    target.mEmploymentCompanyInputLayout = null;
    target.mPlusImageButton = null;
    target.mMaturityEditText = null;
    target.mMinusImageButton = null;
    target.mContinueButton = null;
    target.mProgressWheel = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous listener.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
