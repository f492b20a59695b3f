/*
 * Screen that checks a password together with a captcha answer and then finishes login through the
 * smart key second factor. Each step is an asynchronous call whose result comes back as an event.
 * A correct captcha starts CheckParola, whose result goes to loginResultHandler. A smart key PIN
 * event then triggers verifyTransaction, and its success sends CheckSecondFactor, whose success
 * records the device and opens MainActivity. The later smart key steps read trxId from the
 * CheckParola result, so they depend on it having arrived first.
 */
package com.veldavo.mobile.kosova.ui.activity.home.passwordverification;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.activity.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import lb.ClientInfoUtil;

import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.service.CaptchaService;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.home.ForgotActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.tebkos.TebMobile.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yb.LoginResultHandler;

import app.analytics2.Session;
import app.support.StatusMessageMapper;

public class PasswordVerificationActivity extends BaseActivity {

    @BindView(R.id.captchaImageView)
    ImageView mCaptchaImageView;

    @BindView(R.id.refreshLayout)
    RelativeLayout mRefreshLayout;

    @BindView(R.id.refreshImageView)
    ImageView mRefreshImageView;
    @BindView(R.id.txtPassword)
    TEBTextInputLayout txtPassword;
    @BindView(R.id.txtSecurityNumber)
    TEBTextInputLayout txtSecurityNumber;
    /**
     * Set only by a refresh tap; the captcha requested in initViews leaves it false, so that
     * result never touches the animator.
     */
    private boolean captchaLoading = false;
    private ObjectAnimator refreshAnimator;
    /**
     * Null until a successful CheckParola stores it.
     */
    private String trxId;
    /**
     * Read from the REACTIVATION extra in onNewIntent2; a null intent keeps the previous value.
     */
    private boolean reactivation;
    private LoginResultHandler loginResultHandler;

    private void onRefreshClick(View view) {
        captchaLoading = true;
        startRefreshAnimation();
        new CaptchaService.GenerateCaptcha().execute();
    }

    private void startRefreshAnimation() {
        refreshAnimator.start();
    }

    private void stopRefreshAnimation() {
        refreshAnimator.cancel();
    }

    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null) {
            reactivation = intent.getBooleanExtra("REACTIVATION", false);

        }
    }


    @Override
    public void initViews() {
        setupBackButton();
        // Created once and kept, so repeated initViews calls reuse the same handler.
        if (loginResultHandler == null)
            loginResultHandler = new LoginResultHandler();

        // The request goes out before the animator is built; its result does not use the animator
        // because captchaLoading is still false.
        new CaptchaService.GenerateCaptcha().execute();
        refreshAnimator = ObjectAnimator.ofFloat(mRefreshImageView, "rotation", 0, 360);
        refreshAnimator.setDuration(1000);
        refreshAnimator.setRepeatCount(Animation.INFINITE);
        mRefreshLayout.setOnClickListener(view -> onRefreshClick(view));
    }

    @OnClick(R.id.btnForgot)
    public void onForgotClick() {
        ActivityUtil.startActivity(getActivity(), ForgotActivity.class);
    }

    @OnClick(R.id.btnContinue)
    public void onContinue() {
        // && short-circuits: if the password fails, the security number is not validated, so only
        // the password error shows. Nothing is sent unless both pass.
        if (txtPassword.validate() && txtSecurityNumber.validate())
            new CaptchaService.ValidateCaptcha(txtSecurityNumber.getText()).execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_password_verification);
    }

    public void onEventMainThread(CaptchaService.GenerateCaptcha generateCaptcha) {
        if (generateCaptcha.isSuccess()) {
            if (captchaLoading) {
                captchaLoading = false;
                stopRefreshAnimation();
            }
            Bitmap bitmap = BitmapUtils.decodeBase64(generateCaptcha.getResult());
            mCaptchaImageView.setImageBitmap(bitmap);
        }
    }

    public void onEventMainThread(CaptchaService.ValidateCaptcha validateCaptcha) {
        if (validateCaptcha.isSuccess()) {
            if (validateCaptcha.getResult()) {


                String kosovaId = ClientInfoUtil.getCustomerId(getActivity());
                // Example: reactivation true gives false whatever the smart key state;
                // reactivation false passes whether the smart key is activated.
                boolean isMobileActivation = reactivation ? false : Session.getInstance().getSmartKey().isActivated();


                // Null when no key id has been stored.
                String keyId = SharedUtil.getString("BIREYSEL_KEYID", null, getContext());


                new LoginService.CheckParola(kosovaId, txtPassword.getText(), isMobileActivation, keyId).execute();
            } else {
                // Only a wrong answer marks the field; a failed call, where isSuccess is false,
                // shows nothing.
                txtSecurityNumber.showError("Invalid Security Number");
            }
        }
    }


    /**
     * When loginResultHandler reports no match, the method returns before hideLoading and leaves
     * loading as it is. On a failed call, the value stored under WEBKLNC_KOSOVA_ID is removed
     * before loading is hidden.
     */
    public void onEventMainThread(LoginService.CheckParola checkParola) {
        if (checkParola.isSuccess()) {
            trxId = checkParola.getResult().getTrxId();

            boolean matched = loginResultHandler.handle(checkParola.getResult(), false, this);
            if (!matched) {
                return;
            }

        } else {
            SharedUtil.removeKey("WEBKLNC_KOSOVA_ID", getContext());
        }
        hideLoading();
    }


    public void onEventMainThread(LoginService.CheckSecondFactor checkSecondFactor) {
        // Loading is hidden on both outcomes. Only success stores the device number, marks the
        // device registered, marks the session logged in and opens MainActivity.
        hideLoading();
        if (checkSecondFactor.isSuccess()) {

            String deviceNumber = checkSecondFactor.getResult().getDeviceNo();
            AppSessionUtil.saveDeviceNumber(deviceNumber, getContext());
            Session.getInstance().setDeviceRegistered(true);
            // The login is complete: the session counts as logged in from here on.
            Session.getInstance().setPendingRequestActive(true);
            // The drawer shows the customer by the name the second factor returned.
            Session.getInstance().getUserInfo().name = ((StringUtil.isNullOrEmpty(checkSecondFactor.getResult().getAd()) ? "" : checkSecondFactor.getResult().getAd() + " ")
                    + (StringUtil.isNullOrEmpty(checkSecondFactor.getResult().getSoyad()) ? "" : checkSecondFactor.getResult().getSoyad())).trim();

            ActivityUtil.startActivity(getActivity(), MainActivity.class);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValidatePinEvent validatePinEvent) {
        // Uses the trxId stored from the earlier CheckParola result.
        Session.getInstance().getSmartKey().verifyTransaction(trxId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyTransactionEvent verifyTransactionEvent) {
        // Sends that same trxId and this device's description to finish the second factor.
        new LoginService.CheckSecondFactor(trxId, AppSessionUtil.getDeviceDescription(this)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartKeyFailureEvent smartKeyFailureEvent) {
        hideLoading();
        // StatusMessageMapper turns the error code into the message, shown under the error title.
        DialogUtils.buildAlertDialog(this, StatusMessageMapper.getMessage(this, smartKeyFailureEvent.getErrorCode()),
                getString(R.string.error), null);
    }

}
