/*
 * Collects personal ID, card number, card PIN, mobile number and email, and submits them as a
 * PinPasswordResetService.CreateNewUser request once every field validates and the terms box is
 * ticked. The terms checkbox cannot be ticked by hand: ticking it opens the terms dialog, and the
 * box is set only when that dialog is dismissed without its declined flag set. Submitting
 * crossfades the form out for a progress wheel. onEventMainThread later receives the request
 * object, swaps the form back and opens the congratulations screen on success.
 */
package com.veldavo.mobile.kosova.ui.activity.pintest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.service.PinPasswordResetService;
import com.veldavo.mobile.kosova.ui.dialog.TermsDialogWrapper;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class CreateNewUserActivity extends BaseActivity {

    @BindView(R.id.n_submitButton)
    Button applyButton;

    @BindView(R.id.n_editPersonalID)
    TEBTextInputLayout editPersonalID;

    @BindView(R.id.n_editCardNo)
    TEBTextInputLayout editCardNo;

    @BindView(R.id.n_editCardPin)
    TEBTextInputLayout editCardPin;

    @BindView(R.id.n_editMobileNumber)
    TEBTextInputLayout editMobileNumber;

    @BindView(R.id.n_editEmail)
    TEBTextInputLayout editEmail;

    @BindView(R.id.n_progressBarForProcess)
    ProgressWheel progressBarForProcess;

    @BindView(R.id.n_mainView)
    LinearLayout mainView;

    @BindView(R.id.chkTermsAgree)
    CheckBox chkTermsAgree;

    @BindView(R.id.termsText)
    TextView termsText;

    /**
     * Built in initViews and reused by showTermsDialog; its dialog carries the dismiss and cancel
     * listeners that drive chkTermsAgree.
     */
    private TermsDialogWrapper termsDialog;

    @Override
    public void hideLoading() {
        ViewAnimationUtils2.swapViews(progressBarForProcess, mainView);
    }

    @Override
    public void onNewIntent2(Intent intent) {
    }

    @OnClick(R.id.n_submitButton)
    public void createNewUserSubmit() {
        // The && chain stops at the first field whose validate() returns false, so later fields
        // are not validated on that click and nothing is sent.
        if (editPersonalID.validate() && editCardNo.validate() && editCardPin.validate() && editMobileNumber.validate() && editEmail.validate()) {
            if (chkTermsAgree.isChecked()) {
                // Progress is shown before the request starts so the form is hidden while it runs;
                // hideLoading in onEventMainThread reverses this.
                showProgress();
                new PinPasswordResetService.CreateNewUser(
                        editPersonalID.getText(), editCardNo.getText(), editCardPin.getText(), editMobileNumber.getText(), editEmail.getText()
                ).execute();
            } else {
                DialogUtils.createMessageDialogText(getContext(), getString(R.string.not_agree_terms));
            }
        }
    }

    @Override
    public void initViews() {
        editPersonalID.getEditText().requestFocus();
        InputUtil.showKeyboard(getContext(), editPersonalID.getEditText());
        termsDialog = new TermsDialogWrapper(getActivity());
        chkTermsAgree.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click has already toggled the box. A fresh tick is undone at once so
                        // only the dialog's dismiss listener can set it, while an untick is left
                        // as is.
                        if (((CompoundButton) v).isChecked()) {
                            chkTermsAgree.setChecked(false);
                            termsDialog.showDialog();
                        } else
                            System.out.println("Un-Checked");
                    }
                }
        );
        termsDialog.dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // This runs for accept and for close alike, and only declined tells them
                        // apart. Accepting leaves declined false and ticks the box, while
                        // closeModal or a cancel leaves it unticked.
                        if (!termsDialog.declined) {
                            if (!chkTermsAgree.isChecked()) {
                                chkTermsAgree.setChecked(true);
                            }
                        }
                    }
                }
        );
        // TermsDialogWrapper sets declined on closeModal, not on accept. Back or an outside touch
        // closes without accepting too, so it sets the flag the same way.
        termsDialog.dialog.setOnCancelListener(dialogInterface -> termsDialog.declined = true);
    }

    public void showProgress() {
        ViewAnimationUtils2.crossfadeViews(mainView, progressBarForProcess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_pintest_createnewuser);
    }

    public void onEventMainThread (PinPasswordResetService.CreateNewUser  result){
        // This runs on failure too, so the form comes back; on failure nothing else is shown here.
        hideLoading();
        if(result.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.create_new_user_msg_congrat));
        }
    }

    @OnClick(R.id.termsText)
    public void showTermsDialog() {
        // Opening the dialog from the text does not touch the box; acceptance ticks it through the
        // dismiss listener set in initViews.
        termsDialog.showDialog();
    }

}
