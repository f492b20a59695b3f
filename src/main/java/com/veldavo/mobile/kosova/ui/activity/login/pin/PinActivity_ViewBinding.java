/*
 * Butter Knife binding for the PIN screen. On top of the base binding it assigns the two PIN
 * inputs, both checkboxes, the heading text, the forgot button and the coordinator layout into the
 * activity. It attaches debounced click listeners for forgot and continue. unbind nulls every
 * field it set and detaches both listeners after the base binding has run its own unbind.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class PinActivity_ViewBinding<T extends PinActivity> extends BasePinActivity_ViewBinding<T> {

    private View forgotButton;
    private View continueButton;

    /**
     * super runs first so the base bindings are in place. Every lookup is required and throws,
     * naming the quoted field, if the layout lacks that id.
     */
    public PinActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.txtPin = Utils
                .findRequiredViewAsType(source, R.id.txtPin, "field 'txtPin'",
                        TEBTextInputLayout.class);
        target.txtPin2 = Utils
                .findRequiredViewAsType(source, R.id.txtPin2, "field 'txtPin2'",
                        TEBTextInputLayout.class);
        target.checkboxEbanking = Utils
                .findRequiredViewAsType(source, R.id.checkboxEbanking, "field 'checkboxEbanking'",
                        CheckBox.class);
        target.checkboxRemember = Utils
                .findRequiredViewAsType(source, R.id.checkboxRemember, "field 'checkboxRemember'",
                        CheckBox.class);
        target.txtPinBelirleyiniz = Utils
                .findRequiredViewAsType(source, R.id.txtPinBelirleyiniz, "field 'txtPinBelirleyiniz'",
                        TextView.class);
        // One lookup serves two purposes. castView checks that the view is a Button for the field,
        // and the raw view is kept in forgotButton so unbind can detach its listener.
        View view = Utils
                .findRequiredView(source, R.id.btnForgot, "field 'btnForgot' and method 'onForgotClick'");
        target.btnForgot = Utils.castView(view, R.id.btnForgot, "field 'btnForgot'", Button.class);
        forgotButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onForgotClick();
            }
        });
        target.coordinatorLayout = Utils
                .findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'",
                        CoordinatorLayout.class);
        // The continue button is only a click target here, so it is kept just to remove its
        // listener later and is not assigned to a field.
        continueButton = Utils
                .findRequiredView(source, R.id.btnContinue, "method 'onContinueClick'");
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), so the fields can still be cleared after the base binding
        // releases its target.
        T target = this.target;

        super.unbind();

        // Nulls every field the constructor assigned, so the activity holds no views after
        // unbinding.
        target.txtPin = null;
        target.txtPin2 = null;
        target.checkboxEbanking = null;
        target.checkboxRemember = null;
        target.txtPinBelirleyiniz = null;
        target.btnForgot = null;
        target.coordinatorLayout = null;

        forgotButton.setOnClickListener(null);
        forgotButton = null;
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
