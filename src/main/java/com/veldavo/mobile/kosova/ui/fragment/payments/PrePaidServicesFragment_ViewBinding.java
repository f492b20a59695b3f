/*
 * Binds the fragment's views from its inflated layout and wires the continue button to
 * continueButtonOnClick. The constructor finds each required view by id and stores it in the
 * matching field; a missing or wrongly typed view fails with the quoted field description. unbind
 * nulls every field and detaches the click listener, and it may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class PrePaidServicesFragment_ViewBinding<T extends PrePaidServicesFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View continueButtonView;

    public PrePaidServicesFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAccountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'mAccountView'", AccountOrCardSelectionView.class);
        target.mUserNameLayout = Utils.findRequiredViewAsType(source, R.id.userNameTebInputLayout, "field 'mUserNameLayout'", TEBTextInputLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonOnClick'");
        target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
        continueButtonView = view;
        // The debouncing listener filters rapid repeated taps before they reach
        // continueButtonOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.continueButtonOnClick(clickedView);
            }
        });
        target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
        target.mProductSpinner = Utils.findRequiredViewAsType(source, R.id.productSpinner, "field 'mProductSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mAccountView = null;
        target.mUserNameLayout = null;
        target.mContinueButton = null;
        target.mProgressWheel = null;
        target.mContentView = null;
        target.mProductSpinner = null;

        // Detaching the listener drops its captured reference to target, so the button no longer
        // holds the fragment.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;

        this.target = null;
    }
}
