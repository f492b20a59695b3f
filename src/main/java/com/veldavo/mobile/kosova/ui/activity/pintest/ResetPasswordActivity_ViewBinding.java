/*
 * Connects ResetPasswordActivity to its layout. The constructor finds each view by id in source,
 * casts it to its field's type and assigns it to target. It attaches debouncing click listeners
 * that call resetPasswordSubmit for the submit button and onBackButtonClicked for the back image.
 * The two clickable views are held in fields so unbind can remove their listeners before clearing
 * every bound field and the target itself.
 */
package com.veldavo.mobile.kosova.ui.activity.pintest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
    protected T target;

    private View submitButtonView;

    private View backButtonView;

    /**
     * target is final so the anonymous listeners can call back into the activity.
     */
    public ResetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description names
        // both the field and the click method it serves.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'resetPasswordSubmit'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPasswordSubmit();
            }
        });
        target.editPersonalID = Utils.findRequiredViewAsType(source, R.id.editPersonalID, "field 'editPersonalID'", TEBTextInputLayout.class);
        target.editCardNo = Utils.findRequiredViewAsType(source, R.id.editCardNo, "field 'editCardNo'", TEBTextInputLayout.class);
        target.editCardPin = Utils.findRequiredViewAsType(source, R.id.editCardPin, "field 'editCardPin'", TEBTextInputLayout.class);
        target.editMobileNumber = Utils.findRequiredViewAsType(source, R.id.editMobileNumber, "field 'editMobileNumber'", TEBTextInputLayout.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", TEBTextInputLayout.class);
        target.progressBarForProcess = Utils.findRequiredViewAsType(source, R.id.progressBarForProcess, "field 'progressBarForProcess'", ProgressWheel.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
        // The TextView with id textView is bound to mErrorTextView; the layout id and the field
        // name differ.
        target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mErrorTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackButtonClicked'");
        target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
        backButtonView = view;
        // Debouncing suppresses rapid repeat taps, so a fast double tap does not run
        // onBackButtonClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.submitButton = null;
        target.editPersonalID = null;
        target.editCardNo = null;
        target.editCardPin = null;
        target.editMobileNumber = null;
        target.editEmail = null;
        target.progressBarForProcess = null;
        target.mainView = null;
        target.mErrorTextView = null;
        target.backButton = null;
        // Detaching the listeners drops their hold on target, after which the view fields are
        // released.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        this.target = null;
    }
}
