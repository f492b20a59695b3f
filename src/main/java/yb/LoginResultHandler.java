package yb;

import android.os.Bundle;

import com.google.gson.Gson;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.model.Karsilama;
import com.veldavo.mobile.kosova.tebservice.model.ParolaServiceResult;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.ui.activity.login.SecondFactorActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.FingerPrintActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PatternActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PinActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.smartkey.SmartKey;
import com.veldavo.mobile.smartkey.constants.LockType;

import app.analytics2.Session;
import de.greenrobot.event.EventBus;
import app.ui.activity.BaseActivity;
import lb.ClientInfoUtil;

/**
 * Takes a successful password check (LoginService.CheckParola / CheckParolaLaterLogin) to the
 * second factor. It opens the login session (the pending request), remembers the customer's name
 * for the next start when remember-me is on, and then:
 * <ul>
 * <li>when this device's SmartKey is active and the server needs no new activation: with a
 * remembered SmartKey PIN it validates that PIN at once, and the caller's ValidatePinEvent /
 * VerifyTransactionEvent handlers verify the login transaction and check the second factor;
 * otherwise it opens the PIN, pattern or fingerprint screen chosen at activation, which does the
 * same after the customer has unlocked it;</li>
 * <li>otherwise it opens the one-time password screen (SecondFactorActivity), which leads on to
 * choosing and activating a SmartKey.</li>
 * </ul>
 * Both paths end in MainActivity, or in ChangePasswordActivity when the password must be changed.
 */
public class LoginResultHandler {

    /** Status of a password check the server accepted. */
    static final String STATUS_OK = "E";

    private final Gson gson = new Gson();

    /**
     * @return true when the caller may hide its loading indicator (a screen was opened or a
     * message shown); false when the login goes on in the background and the caller keeps it.
     */
    public boolean handle(ParolaServiceResult result, boolean rememberMe, BaseActivity activity) {
        if (result == null) {
            return true;
        }
        // A status other than "E" is a refusal the server explains in its message.
        if (result.getStatus() != null && !STATUS_OK.equals(result.getStatus())) {
            DialogUtils.createMessageDialogText(activity, result.getHataMesaji());
            return true;
        }

        // The password check is answered: its result, posted sticky, must not start this flow
        // again when a login screen comes back to the front.
        EventBus.getDefault().removeStickyEvent(LoginService.CheckParola.class);
        EventBus.getDefault().removeStickyEvent(LoginService.CheckParolaLaterLogin.class);

        Session session = Session.getInstance();
        session.beginPendingRequest(result.getTrxId(), String.valueOf(result.getWebklncno()), result.getInstallationId());
        session.getPendingRequest().email = result.getEmail();

        Karsilama greeting = result.getKarsilama();
        if (rememberMe && greeting != null && greeting.getAd() != null) {
            ClientInfoUtil.saveCustomerName(greeting.getAd(), activity);
        }

        SmartKey smartKey = session.getSmartKey();
        boolean smartKeyReady = smartKey != null && smartKey.isActivated()
                && !result.getActivationRequired() && !result.getTokenBaskasinaAit();

        if (!smartKeyReady) {
            startSecondFactor(result, activity);
            return true;
        }

        if (smartKey.hasRememberedPin()) {
            smartKey.validatePin(null, result.getTrxId(), true);
            return false;
        }

        startPinScreen(smartKey.getLockType(), result, activity);
        return true;
    }

    /**
     * The same as {@link #handle}; the name the later-login screen uses.
     */
    public boolean handleResult(ParolaServiceResult result, boolean rememberMe, BaseActivity activity) {
        return handle(result, rememberMe, activity);
    }

    private void startSecondFactor(ParolaServiceResult result, BaseActivity activity) {
        Karsilama greeting = result.getKarsilama() != null ? result.getKarsilama() : new Karsilama();
        Bundle extras = new Bundle();
        extras.putBoolean("IS_SIFRE", result.getIsSifre());
        extras.putString("KARSILAMA", gson.toJson(greeting));
        extras.putBoolean("IS_PAROLA_DEGISTIR", result.isParolaDegistir());
        ActivityUtil.startActivity(activity, SecondFactorActivity.class, extras);
    }

    /**
     * The unlock screen of the SmartKey's lock type (PIN when unknown), asking for the PIN and
     * confirming the login transaction directly once it is valid.
     */
    private void startPinScreen(LockType lockType, ParolaServiceResult result, BaseActivity activity) {
        Class target = PinActivity.class;
        if (lockType == LockType.DRAWING) {
            target = PatternActivity.class;
        } else if (lockType == LockType.FINGERPRINT) {
            target = FingerPrintActivity.class;
        }
        Bundle extras = new Bundle();
        extras.putString("TRX_ID", result.getTrxId());
        extras.putBoolean("CONFIRM_DIRECTLY", true);
        extras.putBoolean("ASK_PIN", true);
        extras.putBoolean("IS_SIFRE", result.getIsSifre());
        extras.putBoolean("IS_PAROLA_DEGISTIR", result.isParolaDegistir());
        ActivityUtil.startActivity(activity, target, extras);
    }
}
