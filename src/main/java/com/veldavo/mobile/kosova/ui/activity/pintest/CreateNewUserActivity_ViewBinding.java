/*
 * Connects CreateNewUserActivity to its layout. The constructor looks up each annotated view by id
 * in source, casts it to the field's type and stores it on target. It also wires the submit button
 * and terms text to createNewUserSubmit and showTermsDialog through debouncing click listeners.
 * The two clickable views are kept so unbind can detach their listeners, and unbind nulls every
 * bound field so the activity holds no view references afterwards.
 */
package com.veldavo.mobile.kosova.ui.activity.pintest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class CreateNewUserActivity_ViewBinding<T extends CreateNewUserActivity> implements Unbinder {
    protected T target;

    private View applyButtonView;
    private View termsTextView;

    /**
     * target is final so the anonymous listeners can call back into it.
     */
    public CreateNewUserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.n_submitButton, "field 'applyButton' and method 'createNewUserSubmit'");
        // castView throws if the found view is not a Button, and it reuses the same view rather
        // than doing a second lookup.
        target.applyButton = Utils.castView(view, R.id.n_submitButton, "field 'applyButton'", Button.class);
        applyButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start
        // two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createNewUserSubmit();
            }
        });
        target.editPersonalID = Utils.findRequiredViewAsType(source, R.id.n_editPersonalID, "field 'editPersonalID'", TEBTextInputLayout.class);
        target.editCardNo = Utils.findRequiredViewAsType(source, R.id.n_editCardNo, "field 'editCardNo'", TEBTextInputLayout.class);
        target.editCardPin = Utils.findRequiredViewAsType(source, R.id.n_editCardPin, "field 'editCardPin'", TEBTextInputLayout.class);
        target.editMobileNumber = Utils.findRequiredViewAsType(source, R.id.n_editMobileNumber, "field 'editMobileNumber'", TEBTextInputLayout.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.n_editEmail, "field 'editEmail'", TEBTextInputLayout.class);
        target.progressBarForProcess = Utils.findRequiredViewAsType(source, R.id.n_progressBarForProcess, "field 'progressBarForProcess'", ProgressWheel.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.n_mainView, "field 'mainView'", LinearLayout.class);
        target.chkTermsAgree = Utils.findRequiredViewAsType(source, R.id.chkTermsAgree, "field 'chkTermsAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.termsText, "field 'termsText' and method 'showTermsDialog'");
        target.termsText = Utils.castView(view, R.id.termsText, "field 'termsText'", TextView.class);
        termsTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTermsDialog();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.applyButton = null;
        target.editPersonalID = null;
        target.editCardNo = null;
        target.editCardPin = null;
        target.editMobileNumber = null;
        target.editEmail = null;
        target.progressBarForProcess = null;
        target.mainView = null;
        target.chkTermsAgree = null;
        target.termsText = null;
        // Listeners are removed before the references are dropped so the views no longer point
        // back at the activity.
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
        termsTextView.setOnClickListener(null);
        termsTextView = null;
        this.target = null;
    }
}
