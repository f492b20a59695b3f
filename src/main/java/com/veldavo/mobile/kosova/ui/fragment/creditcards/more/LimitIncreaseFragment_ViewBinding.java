/*
 * Connects LimitIncreaseFragment's fields to the views with matching ids in the given layout:
 * input layouts, spinners, check boxes, a pager with its indicator, upload views, radio controls
 * and frames. The continue button also gets a debouncing listener that calls
 * continueButtonClicked, and that button view is kept. unbind nulls every field, detaches that
 * listener, and then clears the target, so a second unbind throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.TEBUploadView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class LimitIncreaseFragment_ViewBinding<T extends LimitIncreaseFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  /**
   * Lookups run in the order written. A missing id or mismatched type throws at that line, and
   * fields later in the list are left unset.
   */
  public LimitIncreaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mOtherLimitLayout = Utils.findRequiredViewAsType(source, R.id.otherlimitInputLayout, "field 'mOtherLimitLayout'", TEBTextInputLayout.class);
    target.mSalaryInputLayout = Utils.findRequiredViewAsType(source, R.id.salaryInputLayout, "field 'mSalaryInputLayout'", TEBTextInputLayout.class);
    target.mEmploymentCompanyInputLayout = Utils.findRequiredViewAsType(source, R.id.employmentCompanyInputLayout, "field 'mEmploymentCompanyInputLayout'", TEBTextInputLayout.class);
    target.mReceivingSellerSpinner = Utils.findRequiredViewAsType(source, R.id.receivingSellerSpinner, "field 'mReceivingSellerSpinner'", Spinner.class);
    target.mBankNameSpinner = Utils.findRequiredViewAsType(source, R.id.bankNameSpinner, "field 'mBankNameSpinner'", Spinner.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
    // mWarningTextView is bound to the generic id textView, so changing that id in the layout
    // breaks this lookup rather than any lookup named after the warning.
    target.mWarningTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mWarningTextView'", TextView.class);
    View view;
    // The view is found as a plain View so the listener can be attached to it and it can be kept
    // for unbind. It is cast separately for mContinueButton.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // Rapid repeat clicks are suppressed, so continueButtonClicked is not invoked twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueButtonClicked();
      }
    });
    // The remaining lookups come after the listener is attached. If one of them throws, the button
    // already has its listener.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", ScrollView.class);
    target.mActualLimitInputLayout = Utils.findRequiredViewAsType(source, R.id.actualLimitInputLayout, "field 'mActualLimitInputLayout'", TEBTextInputLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    // Bound with findRequiredView and no cast, so this field accepts whatever view carries the id.
    // mLimitFrameLayout is bound the same way.
    target.mCreditCardFrame = Utils.findRequiredView(source, R.id.creditCardFrame, "field 'mCreditCardFrame'");
    target.mWorkingContractUploadView = Utils.findRequiredViewAsType(source, R.id.workingContractUploadView, "field 'mWorkingContractUploadView'", TEBUploadView.class);
    target.mBankAccountUploadView = Utils.findRequiredViewAsType(source, R.id.bankAccountUploadView, "field 'mBankAccountUploadView'", TEBUploadView.class);
    // The radio button and the radio group are looked up independently; binding does not check
    // that one sits inside the other.
    target.currentLimitRadio = Utils.findRequiredViewAsType(source, R.id.currentLimitRadio, "field 'currentLimitRadio'", RadioButton.class);
    target.limitRadioGroup = Utils.findRequiredViewAsType(source, R.id.limitRadioGroup, "field 'limitRadioGroup'", RadioGroup.class);
    target.mLimitFrameLayout = Utils.findRequiredView(source, R.id.limitFrameLayout, "field 'mLimitFrameLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOtherLimitLayout = null;
    target.mSalaryInputLayout = null;
    target.mEmploymentCompanyInputLayout = null;
    target.mReceivingSellerSpinner = null;
    target.mBankNameSpinner = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mWarningTextView = null;
    target.mContinueButton = null;
    target.mProgressBar = null;
    target.mContentView = null;
    target.mActualLimitInputLayout = null;
    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mCreditCardFrame = null;
    target.mWorkingContractUploadView = null;
    target.mBankAccountUploadView = null;
    target.currentLimitRadio = null;
    target.limitRadioGroup = null;
    target.mLimitFrameLayout = null;

    // Removes the listener so the button no longer calls into the fragment after unbinding.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    // Clearing target makes any further unbind throw at the guard.
    this.target = null;
  }
}
