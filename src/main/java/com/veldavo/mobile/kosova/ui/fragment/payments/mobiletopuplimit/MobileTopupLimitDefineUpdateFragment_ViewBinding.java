/*
 * Binds the fragment's view fields to views by id, failing with the quoted field description if a
 * view is missing or has the wrong type. The add, update and cancel buttons get debounced click
 * listeners that call the fragment's handlers. Each button is kept so unbind can detach its
 * listener. unbind nulls every bound field, removes those listeners and clears the target, so it
 * can run only once per binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class MobileTopupLimitDefineUpdateFragment_ViewBinding<T extends MobileTopupLimitDefineUpdateFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled; it is null after unbind, which marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Button views kept only so unbind can detach their click listeners.
     */
    private View addBtnView;
    private View updateBtnView;
    private View cancelBtnView;

    public MobileTopupLimitDefineUpdateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.accountOrCardView = Utils.findRequiredViewAsType(source, R.id.accountOrCardView, "field 'accountOrCardView'", AccountOrCardSelectionView.class);
        target.telcoSpinner = Utils.findRequiredViewAsType(source, R.id.telcoSpinner, "field 'telcoSpinner'", Spinner.class);
        target.phoneCodeSpinner = Utils.findRequiredViewAsType(source, R.id.phoneCodeSpinner, "field 'phoneCodeSpinner'", Spinner.class);
        target.phoneNumberTebInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberTebInputLayout, "field 'phoneNumberTebInputLayout'", TEBTextInputLayout.class);
        target.amountSpinner = Utils.findRequiredViewAsType(source, R.id.amountSpinner, "field 'amountSpinner'", Spinner.class);
        target.aciklamaTebInputLayout = Utils.findRequiredViewAsType(source, R.id.aciklamaTebInputLayout, "field 'aciklamaTebInputLayout'", TEBTextInputLayout.class);
        // One lookup serves both the button field and its click listener, and the description
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'addBtnClicked'");
        target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", Button.class);
        addBtnView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, which limits
        // repeated requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'updateBtnClicked'");
        target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", Button.class);
        updateBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The update and cancel handlers take the clicked view; the add handler takes
                // none.
                target.updateBtnClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancelBtnClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancelBtnClicked(clickedView);
            }
        });
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, so each bind must be matched by exactly one unbind, as
        // onDestroyView does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.accountOrCardView = null;
        target.telcoSpinner = null;
        target.phoneCodeSpinner = null;
        target.phoneNumberTebInputLayout = null;
        target.amountSpinner = null;
        target.aciklamaTebInputLayout = null;
        target.addBtn = null;
        target.updateBtn = null;
        target.cancelBtn = null;
        target.contentView = null;
        target.progressBar = null;
        target.coordinatorLayout = null;

        // Detaching the listeners stops the button views from holding, through those listeners, a
        // reference to the fragment.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        updateBtnView.setOnClickListener(null);
        updateBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;

        this.target = null;
    }
}
