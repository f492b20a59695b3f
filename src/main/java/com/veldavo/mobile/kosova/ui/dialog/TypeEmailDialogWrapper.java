/*
 * Shows an email entry dialog from dialog_type_email, pre-filled from the session's pending
 * request when that request holds an email. setListener must be called before the okay button is
 * pressed. onViewClicked passes the text on only when the input validates and then closes the
 * dialog, while the close button just dismisses.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;

public class TypeEmailDialogWrapper {

    AlertDialog dialog;

    @BindView(R.id.editEmail)
    TEBTextInputLayout editEmail;

    EmailListener listener;

    public interface EmailListener {
        void onEmailEntered(final String email);
    }

    public TypeEmailDialogWrapper(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_type_email, null, false);
        dialog = new AlertDialog.Builder(ctx).setView(view).create();
        ButterKnife.bind(this, view);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When the pending request has no email, the field keeps whatever the layout gives it.
        if(Session.getInstance().getPendingRequest().email != null)
            editEmail.setText(Session.getInstance().getPendingRequest().email);
    }

    public void setListener(EmailListener listener){
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @OnClick(R.id.closeButton)
    public void onCloseClicked() {
        dialog.dismiss();
    }

    @OnClick(R.id.okayButton)
    public void onViewClicked() {
        // An invalid entry leaves the dialog open; a valid one needs a listener already set
        // through setListener.
        if(editEmail.validate()) {
            listener.onEmailEntered(editEmail.getText());
            dialog.dismiss();
        }
    }
}
