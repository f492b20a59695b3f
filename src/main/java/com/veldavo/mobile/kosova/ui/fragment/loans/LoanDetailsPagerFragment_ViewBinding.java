/*
 * Binds the six text views of LoanDetailsPagerFragment's page layout to its fields by id and type,
 * so a missing or mistyped view fails when the binding is made. unbind nulls those fields and then
 * target; a second call finds target already null and throws, so it can run only once per binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class LoanDetailsPagerFragment_ViewBinding<T extends LoanDetailsPagerFragment> implements Unbinder {
  protected T target;

  public LoanDetailsPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoanTypeTextView = Utils.findRequiredViewAsType(source, R.id.loanTypeTextView, "field 'mLoanTypeTextView'", TextView.class);
    target.mBrachNameTextView = Utils.findRequiredViewAsType(source, R.id.brachNameTextView, "field 'mBrachNameTextView'", TextView.class);
    target.mAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'mAccountNumberTextView'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mInterestTextView = Utils.findRequiredViewAsType(source, R.id.interestTextView, "field 'mInterestTextView'", TextView.class);
    target.mLastPaymentTextView = Utils.findRequiredViewAsType(source, R.id.lastPaymentTextView, "field 'mLastPaymentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoanTypeTextView = null;
    target.mBrachNameTextView = null;
    target.mAccountNumberTextView = null;
    target.mAmountTextView = null;
    target.mInterestTextView = null;
    target.mLastPaymentTextView = null;

    this.target = null;
  }
}
