/*
 * Shared logic for the PIN screens, driven by smart key events on the main thread and by login
 * service results. Registration: registerSmartKey creates a key, and CreateSmartkeyEvent stores
 * its id and starts ActivateSmartKey. That result saves the installation id and opens
 * ChangePasswordActivity or MainActivity. Verification: verifyPin validates the PIN. In a
 * transaction flow, the trxId is then verified, the second factor checked and the pending request
 * status fetched before the same two screens are chosen; otherwise SmartKeyDetailsActivity opens.
 * Subclasses steer both paths through the protected flags, trxId and lockType.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;

import app.analytics2.Session;
import org.greenrobot.eventbus.Subscribe;
import app.push.PushIdProvider;
import app.support.StatusMessageMapper;
import app.ui.activity.BaseActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.login.ChangePasswordActivity;
import com.veldavo.mobile.kosova.ui.activity.login.SmartKeyDetailsActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.veldavo.mobile.smartkey.event.CreateSmartkeyEvent;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.tebkos.TebMobile.R;

import org.greenrobot.eventbus.ThreadMode;

public class BasePinActivity extends BaseActivity {

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.checkboxEbanking)
    CheckBox checkboxEbanking;

    @BindView(R.id.checkboxRemember)
    CheckBox checkboxRemember;

    @BindView(R.id.btnForgot)
    Button btnForgot;

    /**
     * After a valid PIN, isTransactionFlow decides between verifying trxId directly and opening
     * the details screen.
     */
    protected boolean isTransactionFlow = false;
    protected boolean isSmartKeyFlow = false;

    protected boolean changePasswordFlow;

    protected boolean newIntentFlow;

    /**
     * The transaction id sent with PIN validation, transaction verification and the second factor
     * check; it is null unless a subclass sets it.
     */
    protected String trxId;

    protected boolean showTrxDetailsHint = false;
    /**
     * Reported as lock_type in the sign_up analytics event when a key is created.
     */
    protected LockType lockType = LockType.TEXT;

    @Deprecated
    protected void onLegacyPinSaved() {

    }

    private void showTrxDetailsToast() {
        Toast.makeText(getActivity(), R.string.to_see_trx_details, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void registerSmartKey(String pin, LockType lockType) {
        showLoading(btnContinue);

        String pushId = PushIdProvider.getPushId(getActivity());
        if (StringUtil.isNullOrEmpty(pushId)) {
            // With no push id, the id becomes no_pushid_ followed by the device's ANDROID_ID, so
            // createSmartKey still gets a non-empty value.
            pushId = "no_pushid_" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        Session.getInstance().getSmartKey().createSmartKey(pin, pushId, lockType, false);
    }

    /**
     * Subclasses read this to choose between verifying an existing PIN and registering a new one,
     * as FingerPrintActivity does.
     */
    protected boolean isPinSet = false;

    public void verifyPin(String pin) {
        // The loading shown here is hidden by the failure handler or by whichever later step ends
        // the chain.
        showLoading(btnContinue);
        Session.getInstance().getSmartKey().validatePin(pin, trxId, checkboxRemember.isChecked());
    }

    protected void scheduleTrxDetailsHint() {
        if (showTrxDetailsHint) {
            handler.postDelayed(this::showTrxDetailsToast, 500);
        }
    }

    public void onEvent(LoginService.ActivateSmartKey activateSmartKey) {
        // Loading is hidden before the success check, so a failed activation also clears it; on
        // failure nothing else happens here.
        hideLoading();

        if (!activateSmartKey.isSuccess()) return;

        Session.getInstance().setPendingRequestActive(true);

        String result = activateSmartKey.getResult();
        // The activation result is stored as BIREYSEL_INSTALLATIONID and also set as the
        // Crashlytics and Analytics user id.
        SharedUtil.setString("BIREYSEL_INSTALLATIONID", result, getContext());
        FirebaseCrashlytics.getInstance().setUserId(result);
        firebaseAnalytics.setUserId(result);

        if (changePasswordFlow) {
            ActivityUtil.startActivityClear(getActivity(), ChangePasswordActivity.class);
        } else {
            ActivityUtil.startActivityClear(getActivity(), MainActivity.class);
        }
    }

    public void onEvent(LoginService.CheckSecondFactor checkSecondFactor) {
        hideLoading();

        if (!checkSecondFactor.isSuccess()) return;

        // The name below joins the non-empty parts and trims the result: Ad "Ana" with an empty
        // Soyad gives "Ana", and both empty give "".
        AppSessionUtil.saveDeviceNumber(checkSecondFactor.getResult().getDeviceNo(), getContext());
        // The drawer shows the customer by the name the second factor returned.
        Session.getInstance().getUserInfo().name = ((StringUtil.isNullOrEmpty(checkSecondFactor.getResult().getAd()) ? "" : checkSecondFactor.getResult().getAd() + " ")
                + (StringUtil.isNullOrEmpty(checkSecondFactor.getResult().getSoyad()) ? "" : checkSecondFactor.getResult().getSoyad())).trim();

        new ReviewService.hasAnyFlow().execute();
    }

    public void onEventMainThread(ReviewService.hasAnyFlow hasAnyFlow) {
        // On success the result becomes the status. A user error whose message contains '#' fills
        // both status and message. Any other failure leaves both unchanged, but the code below
        // still navigates.
        if (hasAnyFlow.isSuccess()) {
            String resultStatus = hasAnyFlow.getResult();
            Session.getInstance().getPendingRequest().setStatus(resultStatus);
        } else if (hasAnyFlow.isUserError() && hasAnyFlow.getResultMessage().contains("#")) {
            // The message carries "<status>#<message>"
            String[] split = hasAnyFlow.getResultMessage().split("#", 2);
            // The limit of two keeps any later '#' in the message: "P#Wait#now" gives status "P"
            // and message "Wait#now". "P#" gives an empty message, so split[1] always exists here.
            String resultStatus = split[0];
            String resultMessage = split[1];
            Session.getInstance().getPendingRequest().setStatus(resultStatus);
            Session.getInstance().getPendingRequest().setMessage(resultMessage);
        }

        Session.getInstance().setPendingRequestActive(true);
        if (changePasswordFlow) {
            ActivityUtil.startActivityClear(getActivity(), ChangePasswordActivity.class);
        } else {
            ActivityUtil.startActivityClear(getActivity(), MainActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateSmartkeyEvent createSmartkeyEvent) {
        // When firebaseAnalytics is null only the analytics event is skipped; the rest of the
        // handler still runs.
        if (firebaseAnalytics != null) {
            Bundle arguments = new Bundle();
            arguments.putString("lock_type", lockType.name());
            firebaseAnalytics.logEvent("sign_up", arguments);
        }

        String clientKeyId = createSmartkeyEvent.getResult();

        SharedUtil.setString("BIREYSEL_KEYID", clientKeyId, getContext());

        boolean isEbankingChecked = checkboxEbanking.isChecked();
        // Loading stays visible until the ActivateSmartKey handler hides it. The call sends both
        // the event's key id and the session smart key's getClientKeyId.
        new LoginService.ActivateSmartKey(
                clientKeyId,
                Session.getInstance().getSmartKey().getClientKeyId(),
                AppSessionUtil.getDeviceDescription(getContext()),
                isEbankingChecked
        ).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValidatePinEvent validatePinEvent) {
        // In a transaction flow, the loading stays on and this activity's trxId is verified next.
        // Otherwise, the result's trxId and title go to SmartKeyDetailsActivity under the TRX_ID
        // and TITLE keys it reads.
        if (isTransactionFlow) {
            Session.getInstance().getSmartKey().verifyTransaction(trxId);
        }
        else {
            hideLoading();

            Bundle arguments = new Bundle();
            arguments.putString("TRX_ID", validatePinEvent.getResult().getTrxId());
            arguments.putString("TITLE", validatePinEvent.getResult().getTitle());
            ActivityUtil.startActivity(getContext(), SmartKeyDetailsActivity.class, arguments);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyTransactionEvent verifyTransactionEvent) {
        // Uses this activity's trxId rather than any value from the event; the CheckSecondFactor
        // handler hides the loading.
        new LoginService.CheckSecondFactor(trxId, AppSessionUtil.getDeviceDescription(getContext())).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartKeyFailureEvent smartKeyFailureEvent) {
        // A smart key failure in either chain ends here: the loading is hidden and a mapped error
        // message is shown.
        hideLoading();

        DialogUtils.buildAlertDialog(this, StatusMessageMapper.getMessage(this, smartKeyFailureEvent.getErrorCode()), getString(R.string.error), null);
    }
}
