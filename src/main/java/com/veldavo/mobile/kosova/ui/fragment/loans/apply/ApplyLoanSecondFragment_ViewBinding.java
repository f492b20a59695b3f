/*
 * Connects ApplyLoanSecondFragment to its layout by finding each view by id, writing it into the
 * fragment's fields, and attaching click listeners that call the fragment's three button methods.
 * The Utils.findRequired lookups throw when a view is absent or of the wrong type, so a layout
 * change surfaces as soon as binding runs. unbind reverses all of this, and it may be called once
 * per binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.apply;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ApplyLoanSecondFragment_ViewBinding<T extends ApplyLoanSecondFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the binding as already
     * released.
     */
    protected T target;

    /**
     * Views that received click listeners are kept so unbind can remove those listeners.
     */
    private View continueButtonView;
    private View infoButtonView;
    private View calculateButtonView;

    public ApplyLoanSecondFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mActiveLoanYN = Utils.findRequiredViewAsType(source, R.id.activeLoanYN, "field 'mActiveLoanYN'", RadioGroup.class);
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", GridLayout.class);
        target.mActiveLoanSpinner = Utils.findRequiredViewAsType(source, R.id.activeLoanSpinner, "field 'mActiveLoanSpinner'", Spinner.class);
        target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
        // The continue button is looked up once and then cast, because it serves both as a field
        // and as a click target.
        View view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
        target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
        continueButtonView = view;
        // Butterknife's debouncing listener drops clicks that follow too closely on an earlier
        // one, which keeps a double tap from running continueButtonClicked twice.
        continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.continueButtonClicked();
            }
        });
        target.mLoanAmountTextInput = Utils.findRequiredViewAsType(source, R.id.loanAmountTextInput, "field 'mLoanAmountTextInput'", TEBTextInputLayout.class);
        target.mMaturityTextInput = Utils.findRequiredViewAsType(source, R.id.maturityTextInput, "field 'mMaturityTextInput'", TEBTextInputLayout.class);
        target.txtInterestRate = Utils.findRequiredViewAsType(source, R.id.txtInterestRate, "field 'txtInterestRate'", TextView.class);
        target.txtInstallmentAmount = Utils.findRequiredViewAsType(source, R.id.txtInstallmentAmount, "field 'txtInstallmentAmount'", TextView.class);
        target.txtAdministrativeExpense = Utils.findRequiredViewAsType(source, R.id.txtAdministrativeExpense, "field 'txtAdministrativeExpense'", TextView.class);
        target.txtEffectiveInterestRate = Utils.findRequiredViewAsType(source, R.id.txtEffectiveInterestRate, "field 'txtEffectiveInterestRate'", TextView.class);
        target.txtTotalRepayment = Utils.findRequiredViewAsType(source, R.id.txtTotalRepayment, "field 'txtTotalRepayment'", TextView.class);
        target.mAktifLoanContentView = Utils.findRequiredView(source, R.id.aktifLoanContentView, "field 'mAktifLoanContentView'");
        infoButtonView = Utils.findRequiredView(source, R.id.infoButton, "method 'paymentMethodInfoClicked'");
        infoButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.paymentMethodInfoClicked();
            }
        });
        // The calculate button is bound only to a click method, so the fragment has no field for
        // it.
        calculateButtonView = Utils.findRequiredView(source, R.id.calculateButton, "method 'calculateOperation'");
        calculateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.calculateOperation();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because target is nulled only at the very end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mActiveLoanYN = null;
        target.resultLayout = null;
        target.mActiveLoanSpinner = null;
        target.mProgressWheel = null;
        target.mContentView = null;
        target.mContinueButton = null;
        target.mLoanAmountTextInput = null;
        target.mMaturityTextInput = null;
        target.txtInterestRate = null;
        target.txtInstallmentAmount = null;
        target.txtAdministrativeExpense = null;
        target.txtEffectiveInterestRate = null;
        target.txtTotalRepayment = null;
        target.mAktifLoanContentView = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listener classes.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        infoButtonView.setOnClickListener(null);
        infoButtonView = null;
        calculateButtonView.setOnClickListener(null);
        calculateButtonView = null;

        this.target = null;
    }
}
