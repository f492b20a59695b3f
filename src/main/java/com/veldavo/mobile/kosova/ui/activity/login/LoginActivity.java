/*
 * Runs the username and password step of login, then on the SmartKey path the second-factor check
 * that follows. onContinueClick sends CheckParolaLaterLogin. That result either shows a captcha,
 * is passed to LoginResultHandler, or, on failure, clears a stored key. After that,
 * ValidatePinEvent leads to verifyTransaction, VerifyTransactionEvent leads to CheckSecondFactor,
 * and that result opens ChangePasswordActivity or MainActivity. trxId from the first result is
 * shared state read by both later steps, and passwordChangeRequired picks the final screen.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.home.ForgotActivity;
import com.veldavo.mobile.kosova.ui.activity.home.passwordverification.CaptchaDialogWrapper;
import com.veldavo.mobile.kosova.ui.activity.pintest.ResetPasswordActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;
import app.support.StatusMessageMapper;
import lb.ClientInfoUtil;
import app.ui.activity.BaseActivity;
import yb.LoginResultHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.txtUsername)
    TEBTextInputLayout txtUsername;

    @BindView(R.id.txtPassword)
    TEBTextInputLayout txtPassword;

    @BindView(R.id.btnForgot)
    Button btnForgot;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    /**
     * This is the transaction id from the TRX_ID extra or the password-check result.
     * verifyTransaction and CheckSecondFactor both send it, so it must be set before
     * ValidatePinEvent arrives.
     */
    private String trxId;
    private boolean captchaShown;
    private boolean passwordChangeRequired;
    /**
     * reactivation forces alreadyActivated to false in the password request. laterLogin changes
     * the titles and sends the forgot button to ResetPasswordActivity. laterQrLogin is copied into
     * the session's authenticated flag.
     */
    private boolean reactivation = false;
    private boolean laterLogin = false;
    private boolean laterQrLogin = false;
    private LoginResultHandler loginHandler;

    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null){
            trxId = intent.getStringExtra("TRX_ID");
            reactivation = intent.getBooleanExtra("REACTIVATION", false);
            laterLogin = intent.getBooleanExtra("LATER_LOGIN", false);
            laterQrLogin = intent.getBooleanExtra("LATER_QR_LOGIN", false);
            Session.getInstance().setAuthenticated(laterQrLogin);
        }
    }

    @Override
    public void initViews() {
        // The handler is created once, so a repeated initViews keeps the same handler.
        if (loginHandler == null) {
            loginHandler = new LoginResultHandler();
        }

        setupBackButton();

        String savedUsername = ClientInfoUtil.getSavedUsername(getActivity());

        // A saved username is prefilled, while the password starts empty because onResume clears
        // it.
        if (!StringUtil.isNullOrEmpty(savedUsername)) {
            txtUsername.setText(savedUsername);
        }

        if(laterLogin){
            txtTitle.setText(getString(R.string.login_upper));
            txtSubTitle.setText(getString(R.string.alternative_login_title));
        }

    }

    public void clearPassword() {
        txtPassword.setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ClientInfoUtil.saveUsername(null, getContext());
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        if (!txtUsername.validate()) return;

        if (!txtPassword.validate()) return;

        txtUsername.clearFocus();
        txtPassword.clearFocus();

        String username = txtUsername.getText();
        String password = txtPassword.getText();
        // With reactivation the request reports no active SmartKey whatever isActivated returns.
        // For example, reactivation true gives false even when a key is activated.
        boolean alreadyActivated = reactivation ? false : Session.getInstance().getSmartKey().isActivated();

        // keyId is null when nothing is stored under BIREYSEL_KEYID, and it is passed to the
        // request unchanged.
        String keyId = SharedUtil.getString("BIREYSEL_KEYID",null, getContext());

        // Loading starts on the continue button here and lasts until a result handler hides it.
        showLoading(btnContinue);
        Session.getInstance().setUsername(SharedUtil.getString("BIREYSEL_INSTALLATIONID",null,this));
        new LoginService.CheckParolaLaterLogin(username, password, alreadyActivated,keyId).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_auth_login);
    }

    public void onEventMainThread(LoginService.CheckParolaLaterLogin event) {
        if (event.isSuccess()) {
            trxId = event.getResult().getTrxId();
            passwordChangeRequired = event.getResult().isParolaDegistir();
            this.captchaShown = event.getResult().isShowCaptcha();
            // With a captcha the password is cleared and the handler is skipped, so the user must
            // type the password again after the captcha.
            if (captchaShown) {
                hideLoading();
                clearPassword();
                new CaptchaDialogWrapper(getContext()).show();
                return;
            }
            // the handler keeps the loading state when it has taken over the flow
            boolean done = loginHandler.handleResult(event.getResult(), false, this);
            if(!done)return;
        }else {
            // A failed password check removes the stored WEBKLNC_KOSOVA_ID value before loading is
            // hidden.
            SharedUtil.removeKey("WEBKLNC_KOSOVA_ID",getContext());
        }
        hideLoading();
    }

    @OnClick(R.id.btnForgot)
    public void onForgotClick() {
        if (laterLogin) {
            ActivityUtil.startActivity(getActivity(), ResetPasswordActivity.class);
        }else{
            ActivityUtil.startActivity(getActivity(), ForgotActivity.class);
        }
    }

    /**
     * The SmartKey path with a remembered PIN: the handler validated it in the background; the
     * login transaction is verified next, then the second factor is checked with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValidatePinEvent event) {
        Session.getInstance().getSmartKey().verifyTransaction(trxId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyTransactionEvent event) {
        // On this path the second factor is checked with trxId instead of a typed code, and the
        // device description goes with it.
        new LoginService.CheckSecondFactor(trxId, AppSessionUtil.getDeviceDescription(getContext())).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartKeyFailureEvent event) {
        // A SmartKey failure at either step ends loading and shows the message mapped from its
        // error code.
        hideLoading();
        DialogUtils.buildAlertDialog(this, StatusMessageMapper.getMessage(this, event.getErrorCode()),
                getString(R.string.error), null);
    }

    public void onEventMainThread(LoginService.CheckSecondFactor event) {
        hideLoading();
        if (event.isSuccess()) {
            AppSessionUtil.saveDeviceNumber(event.getResult().getDeviceNo(), getContext());
            // First and last name are joined with one space and then trimmed. For example, ad A
            // with an empty soyad gives A, and an empty ad with soyad B gives B.
            Session.getInstance().getUserInfo().name = ((StringUtil.isNullOrEmpty(event.getResult().getAd()) ? "" : event.getResult().getAd() + " ")
                    + (StringUtil.isNullOrEmpty(event.getResult().getSoyad()) ? "" : event.getResult().getSoyad())).trim();
            Session.getInstance().setPendingRequestActive(true);
            // passwordChangeRequired was set from isParolaDegistir in the password-check result.
            if (passwordChangeRequired) {
                ActivityUtil.startActivityClear(getActivity(), ChangePasswordActivity.class);
            } else {
                ActivityUtil.startActivityClear(getActivity(), MainActivity.class);
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("onResume", "test commit onResume");
        super.onResume();

        // Clearing on every resume means a return to this screen never shows the earlier password.
        txtPassword.setText("");
    }

}
