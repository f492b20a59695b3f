/*
 * Lets a logged-in user change their password. Three input fields are validated and the new entry
 * must match its repeat, and only then does a DoParolaDegistir request run with the old and new
 * values. The result comes back through onEventMainThread, which restores the view state. On
 * success it moves to MainActivity with the back stack cleared; on failure the user stays on this
 * screen.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.contentView)
    LinearLayout contentView;

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    @BindView(R.id.txtOldPassword)
    TEBTextInputLayout txtOldPassword;

    @BindView(R.id.txtNewPassword)
    TEBTextInputLayout txtNewPassword;

    @BindView(R.id.txtNewPasswordRepeat)
    TEBTextInputLayout txtNewPasswordRepeat;

    @Override
    public void hideLoading() {
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        setActionBarTitle(getString(R.string.title_change_password));
    }

    public void showContent() {
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClicked() {
        // Validation stops at the first field that fails, so later fields show no error until the
        // earlier ones pass.
        if (!txtOldPassword.validate()) return;

        if (!txtNewPassword.validate()) return;

        if (!txtNewPasswordRepeat.validate()) return;

        String oldPassword = txtOldPassword.getText();
        String newPassword = txtNewPassword.getText();
        String newPasswordRepeat = txtNewPasswordRepeat.getText();
        // The equality check runs only after each field has passed its own validation. A mismatch
        // shows a message and moves focus to the repeat field without sending anything.
        if (!newPassword.equals(newPasswordRepeat)) {
            DialogUtils.createMessageDialogText(ChangePasswordActivity.this, getString(R.string.change_password_msg_different_password));
            txtNewPasswordRepeat.requestFocus();
            return;
        }

        // The visible view is switched before the request starts, and hideLoading switches it back
        // when the result event arrives.
        showContent();
        new LoginService.DoParolaDegistir(oldPassword, newPassword).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_change_password);
    }

    public void onEventMainThread(LoginService.DoParolaDegistir event) {
        hideLoading();

        if (event.isSuccess()) {
            ActivityUtil.startActivityClear(getActivity(), MainActivity.class);
        }
    }

}
