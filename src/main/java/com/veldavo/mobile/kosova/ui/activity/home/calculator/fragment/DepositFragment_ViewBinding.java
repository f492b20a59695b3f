/*
 * Connects DepositFragment to its layout. The constructor assigns each view field by id and routes
 * btnConfirmation clicks to onConfirmationClick through a debouncing listener. unbind nulls those
 * fields, removes the listener and clears target. A second unbind call throws, since target is
 * already null.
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

public class DepositFragment_ViewBinding<T extends DepositFragment> implements Unbinder {
    protected T target;

    private View viewBtnConfirmation;

    public DepositFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description when the id is absent from the
        // layout or the view has another type.
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TEBTextInputLayout.class);
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TEBTextInputLayout.class);
        target.btnConfirmation = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirmation, "field 'btnConfirmation' and method 'onConfirmationClick'"), R.id.btnConfirmation, "field 'btnConfirmation'", Button.class);

        // Kept separately so unbind can still reach the button after the fragment's field is
        // nulled.
        viewBtnConfirmation = target.btnConfirmation;
        viewBtnConfirmation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmationClick();
            }
        });

        // The result views are looked up after the listener is set, so a missing result view
        // aborts binding after the click listener is already attached.
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", GridLayout.class);
        target.txtInterestRate = Utils.findRequiredViewAsType(source, R.id.txtInterestRate, "field 'txtInterestRate'", TextView.class);
        target.txtTaxRate = Utils.findRequiredViewAsType(source, R.id.txtTaxRate, "field 'txtTaxRate'", TextView.class);
        target.txtNetInterest = Utils.findRequiredViewAsType(source, R.id.txtNetInterest, "field 'txtNetInterest'", TextView.class);
        target.txtFinal = Utils.findRequiredViewAsType(source, R.id.txtFinal, "field 'txtFinal'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.txtAmount = null;
        t.txtMonth = null;
        t.btnConfirmation = null;
        t.resultLayout = null;
        t.txtInterestRate = null;
        t.txtTaxRate = null;
        t.txtNetInterest = null;
        t.txtFinal = null;

        // Clearing the listener releases the button's hold on the anonymous listener and, through
        // it, on target.
        viewBtnConfirmation.setOnClickListener(null);
        viewBtnConfirmation = null;

        this.target = null;
    }
}
