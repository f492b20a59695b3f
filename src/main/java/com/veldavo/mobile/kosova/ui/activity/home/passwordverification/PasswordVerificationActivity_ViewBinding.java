/*
 * Connects PasswordVerificationActivity's views and click handlers to its layout. Five views are
 * stored on fields. The forgot and continue buttons are looked up only to attach debounced
 * listeners that call onForgotClick and onContinue, and are kept so unbind() can detach them. A
 * missing id or a view of another class throws during construction.
 */
package com.veldavo.mobile.kosova.ui.activity.home.passwordverification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class PasswordVerificationActivity_ViewBinding<T extends PasswordVerificationActivity> implements Unbinder {
    protected T target;

    private View forgotButtonView;

    private View continueButtonView;

    public PasswordVerificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mCaptchaImageView = Utils.findRequiredViewAsType(source, R.id.captchaImageView, "field 'mCaptchaImageView'", ImageView.class);
        target.mRefreshImageView = Utils.findRequiredViewAsType(source, R.id.refreshImageView, "field 'mRefreshImageView'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RelativeLayout.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TEBTextInputLayout.class);
        target.txtSecurityNumber = Utils.findRequiredViewAsType(source, R.id.txtSecurityNumber, "field 'txtSecurityNumber'", TEBTextInputLayout.class);
        // The message names only the method because no field is bound to this button.
        view = Utils.findRequiredView(source, R.id.btnForgot, "method 'onForgotClick'");
        forgotButtonView = view;
        // Debouncing turns a burst of quick taps into one onForgotClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinue'");
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinue();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call. Unlike the dialog binding, there are no button fields to clear,
        // only the two stored listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mCaptchaImageView = null;
        target.mRefreshImageView = null;
        target.mRefreshLayout = null;
        target.txtPassword = null;
        target.txtSecurityNumber = null;

        forgotButtonView.setOnClickListener(null);
        forgotButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;

        this.target = null;
    }
}
