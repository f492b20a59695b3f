/*
 * Collects the same five inputs as account creation and submits them as a
 * PinPasswordResetService.PasswordReset request once each field validates; there is no terms step.
 * Submitting crossfades the form out for a progress wheel. onEventMainThread receives the request
 * object, swaps the form back and opens the congratulations screen on success. The on-screen back
 * button first dismisses the keyboard from a focused text field and only navigates back when no
 * text field has focus.
 */
package com.veldavo.mobile.kosova.ui.activity.pintest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.service.PinPasswordResetService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.submitButton)
    Button submitButton;

    @BindView(R.id.editPersonalID)
    TEBTextInputLayout editPersonalID;

    @BindView(R.id.editCardNo)
    TEBTextInputLayout editCardNo;

    @BindView(R.id.editCardPin)
    TEBTextInputLayout editCardPin;

    @BindView(R.id.editMobileNumber)
    TEBTextInputLayout editMobileNumber;

    @BindView(R.id.editEmail)
    TEBTextInputLayout editEmail;

    @BindView(R.id.progressBarForProcess)
    ProgressWheel progressBarForProcess;

    @BindView(R.id.mainView)
    LinearLayout mainView;

    @BindView(R.id.textView)
    TextView mErrorTextView;
    @BindView(R.id.backButton)
    ImageView backButton;

    @Override
    public void hideLoading() {
        ViewAnimationUtils2.swapViews(progressBarForProcess, mainView);
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        // The first field gets focus and the keyboard opens at once, so input can start without a
        // tap.
        editPersonalID.getEditText().requestFocus();
        InputUtil.showKeyboard(getContext(), editPersonalID.getEditText());
    }

    public void showProgress() {
        ViewAnimationUtils2.crossfadeViews(mainView, progressBarForProcess);
    }

    @OnClick(R.id.backButton)
    public void onBackButtonClicked() {
        View focusView = getCurrentFocus();
        // With an EditText focused, one press only hides the keyboard and clears focus; a second
        // press then reaches onBackPressed.
        if (focusView == null || !(focusView instanceof EditText)) {
            onBackPressed();
        } else {
            InputUtil.hideKeyboard(this);
            focusView.clearFocus();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_pintest_resetpassword);
    }

    public void onEventMainThread (PinPasswordResetService.PasswordReset  result){
        // This is called whether or not the reset succeeded, so the form reappears in either case.
        hideLoading();
        if(result.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.reset_password_msg_congrat));
        }
    }

    @OnClick(R.id.submitButton)
    public void resetPasswordSubmit() {
        // Because of short-circuit order, only the fields up to the first invalid one are
        // validated on each tap.
        if (editPersonalID.validate() && editCardNo.validate() && editCardPin.validate() && editMobileNumber.validate() && editEmail.validate()) {
            showProgress();
            new PinPasswordResetService.PasswordReset(
                    editPersonalID.getText(), editCardNo.getText(), editCardPin.getText(), editMobileNumber.getText(), editEmail.getText()
            ).execute();
        }

    }
}
