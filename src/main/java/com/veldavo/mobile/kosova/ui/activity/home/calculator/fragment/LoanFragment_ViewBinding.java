/*
 * Connects LoanFragment to its layout. The constructor assigns each view field by id and routes
 * clicks on btnCalculate and btnApply to onCalculateClick and onApplyClick, each through its own
 * debouncing listener. unbind reverses this: it nulls every field, detaches both listeners and
 * clears target, and throws if called again.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class LoanFragment_ViewBinding<T extends LoanFragment> implements Unbinder {
    protected T target;

    /**
     * Both buttons are also held here so unbind can detach their listeners after the fragment
     * fields are cleared.
     */
    private View viewBtnCalculate;
    private View viewBtnApply;

    public LoanFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws with the quoted description, so no
        // later field is assigned.
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TEBTextInputLayout.class);
        target.txtInstallment = Utils.findRequiredViewAsType(source, R.id.txtInstallment, "field 'txtInstallment'", TEBTextInputLayout.class);
        target.txtMonthly = Utils.findRequiredViewAsType(source, R.id.txtMonthly, "field 'txtMonthly'", TEBTextInputLayout.class);
        target.btnCalculate = Utils.castView(Utils.findRequiredView(source, R.id.btnCalculate, "field 'btnCalculate' and method 'onCalculateClick'"), R.id.btnCalculate, "field 'btnCalculate'", Button.class);
        
        viewBtnCalculate = target.btnCalculate;
        // The debouncing listener filters out repeat clicks before doClick forwards to the
        // fragment.
        viewBtnCalculate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCalculateClick();
            }
        });

        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", GridLayout.class);
        target.txtNumOfInstall = Utils.findRequiredViewAsType(source, R.id.txtNumOfInstall, "field 'txtNumOfInstall'", TextView.class);
        target.txtLoanAmount = Utils.findRequiredViewAsType(source, R.id.txtLoanAmount, "field 'txtLoanAmount'", TextView.class);
        target.txtMonthlyAmount = Utils.findRequiredViewAsType(source, R.id.txtMonthlyAmount, "field 'txtMonthlyAmount'", TextView.class);
        target.txtTotalInterest = Utils.findRequiredViewAsType(source, R.id.txtTotalInterest, "field 'txtTotalInterest'", TextView.class);
        target.txtTotalPayment = Utils.findRequiredViewAsType(source, R.id.txtTotalPayment, "field 'txtTotalPayment'", TextView.class);
        // Looked up as a plain View first so the failure description names both the field and the
        // click method, then cast to Button.
        target.btnApply = Utils.castView(Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApplyClick'"), R.id.btnApply, "field 'btnApply'", Button.class);
        
        viewBtnApply = target.btnApply;
        viewBtnApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind, so unbinding twice fails loudly here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.txtAmount = null;
        t.txtInstallment = null;
        t.txtMonthly = null;
        t.btnCalculate = null;
        t.resultLayout = null;
        t.txtNumOfInstall = null;
        t.txtLoanAmount = null;
        t.txtMonthlyAmount = null;
        t.txtTotalInterest = null;
        t.txtTotalPayment = null;
        t.btnApply = null;
        
        // Detaching the listeners drops the buttons' references to the anonymous listeners that
        // hold target.
        viewBtnCalculate.setOnClickListener(null);
        viewBtnCalculate = null;
        viewBtnApply.setOnClickListener(null);
        viewBtnApply = null;

        this.target = null;
    }
}
