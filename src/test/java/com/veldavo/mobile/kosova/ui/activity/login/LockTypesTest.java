/*
 * Covers choosing a PIN or fingerprint SmartKey after a first login by password and one-time
 * password, and confirming later logins with it. Results are checked through the stub bank's call
 * log, the session's SmartKey lock type, and the SmartKey server's mapping from stored key id to
 * customer. Counts are read just before an action and compared after it, so calls logged by other
 * tests do not matter. Fingerprint availability is set on Robolectric's BiometricManager shadow
 * before the lock choice is shown. A reopened driver keeps the phone's stored SmartKey, and both
 * drivers are closed after each test.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.FingerPrintActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PatternActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PinActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.SelectPinActivity;
import com.veldavo.mobile.kosova.ui.fragment.qrmenu.QRCashFragment;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.smartkey.constants.LockType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import app.analytics2.Session;
import stubs.bank.Bank;
import stubs.smartkey.SmartKeyServer;

/**
 * The PIN and fingerprint SmartKeys, the later (QR) login from the splash screen, and the remembered
 * customer's security code.
 */
@RunWith(AppTestRunner.class)
public class LockTypesTest {

    private final AppDriver app = new AppDriver();
    /**
     * Holds the driver from the latest reopen so closeApp can close it along with the first.
     */
    private AppDriver reopened;

    @After
    public void closeApp() {
        if (reopened != null) reopened.close();
        app.close();
    }

    private static long count(String call) {
        // Counts exact matches only, so the same call logged with another result is not counted.
        return AppDriver.bank().calls().stream().filter(call::equals).count();
    }

    /** The phone's fingerprint sensor: with an enrolled fingerprint or without one. */
    private static void fingerprintEnrolled(boolean enrolled) {
        // Whatever the shadow's setCanAuthenticate sets is what the app's BiometricManager reports
        // when it checks for an enrolled fingerprint.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(enrolled);
    }

    /** First login on this phone: password and one-time password, up to the lock choice. */
    private void toLockChoice() {
        // Both the password and the one-time password belong to user 7654321; the flow must end on
        // the lock choice screen.
        app.start();
        app.enterPassword("7654321", "Secret99");
        app.type("txtOtp", "654321");
        app.tap("btnContinue");
        assertEquals(SelectPinActivity.class, app.current().getClass());
    }

    /** Closes the app and opens it again (the phone keeps its SmartKey), then logs in by password. */
    private AppDriver reopenAndLogIn() {
        reopened = app.reopen();
        reopened.enterPassword("7654321", "Secret99");
        return reopened;
    }

    private static String keyId() {
        // Reads the key id the app keeps in shared preferences under BIREYSEL_KEYID, or null if
        // none is stored.
        return SharedUtil.getString("BIREYSEL_KEYID", null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPinSmartKeyIsRegisteredAndConfirmsTheNextLogin() {
        toLockChoice();
        long activations = count("LoginService.activateSmartKey -> 1");
        app.tap("btnPin");
        assertEquals(PinActivity.class, app.current().getClass());
        app.type("txtPin", "2468");
        app.type("txtPin2", "2468");
        app.tap("btnContinue");
        assertEquals(MainActivity.class, app.current().getClass());
        // Exactly one more successful activation must be logged, and the session's key must use
        // the TEXT lock type for a PIN.
        assertEquals(activations + 1, count("LoginService.activateSmartKey -> 1"));
        assertEquals(LockType.TEXT, Session.getInstance().getSmartKey().getLockType());
        // The SmartKey server must map the key id stored on the phone to customer 100002.
        assertEquals(Integer.valueOf(100002), SmartKeyServer.forBank(AppDriver.bank().bank()).customerOf(keyId()));

        AppDriver d = reopenAndLogIn();
        assertEquals(PinActivity.class, d.current().getClass());
        // Counted before the wrong PIN, so the check below proves the wrong attempt added no
        // successful second-factor call and the right one added one.
        long logins = count("LoginService.checkSecondFactor -> 1");
        d.type("txtPin", "1357");
        d.tap("btnContinue");
        assertTrue(d.texts().contains("The PIN is incorrect."));
        d.tap("OK");
        assertEquals(PinActivity.class, d.current().getClass());
        d.type("txtPin", "2468");
        d.tap("btnContinue");
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals(logins + 1, count("LoginService.checkSecondFactor -> 1"));
    }

    @Test
    public void twoDifferentPinsAreNotRegistered() {
        toLockChoice();
        long activations = count("LoginService.activateSmartKey -> 1");
        app.tap("btnPin");
        app.type("txtPin", "2468");
        app.type("txtPin2", "2469");
        app.tap("btnContinue");
        assertTrue(app.texts().toString(), app.texts().contains("The two PINs must be the same."));
        assertEquals(PinActivity.class, app.current().getClass());
        // Mismatched PINs must not reach activation, and the session's key keeps no lock type.
        assertEquals(activations, count("LoginService.activateSmartKey -> 1"));
        assertEquals(null, Session.getInstance().getSmartKey().getLockType());
    }

    @Test
    public void aFingerprintSmartKeyIsRegisteredAndConfirmsTheNextLogin() {
        fingerprintEnrolled(true);
        toLockChoice();
        app.tap("btnFinger");
        assertEquals(FingerPrintActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Touch the fingerprint sensor"));
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        // Completes the shown prompt with success; idle() runs the callback that activates the key
        // and opens the dashboard.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.idle();
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(LockType.FINGERPRINT, Session.getInstance().getSmartKey().getLockType());
        assertEquals(Integer.valueOf(100002), SmartKeyServer.forBank(AppDriver.bank().bank()).customerOf(keyId()));

        AppDriver d = reopenAndLogIn();
        assertEquals(FingerPrintActivity.class, d.current().getClass());
        long logins = count("LoginService.checkSecondFactor -> 1");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        d.idle();
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals(logins + 1, count("LoginService.checkSecondFactor -> 1"));

        // the fingerprint is removed from the phone: the next login asks for one to be registered
        fingerprintEnrolled(false);
        // Reopens once more from the second driver after the fingerprint is removed; the
        // fingerprint screen must now ask for one to be registered.
        reopened = d.reopen();
        reopened.enterPassword("7654321", "Secret99");
        assertEquals(FingerPrintActivity.class, reopened.current().getClass());
        assertTrue(reopened.texts().toString(), reopened.texts().contains("Register a fingerprint"));
    }

    @Test
    public void fingerprintIsNotOfferedWithoutAnEnrolledFingerprint() {
        fingerprintEnrolled(false);
        toLockChoice();
        // Without an enrolled fingerprint the fingerprint choice is shown but disabled.
        assertFalse(app.find("btnFinger").isEnabled());
    }

    @Test
    public void aCancelledFingerprintPromptRegistersNoSmartKey() {
        fingerprintEnrolled(true);
        toLockChoice();
        long activations = count("LoginService.activateSmartKey -> 1");
        app.tap("btnFinger");
        // Ends the prompt with an error instead of a success; the screen must show the retry
        // message and no activation may be logged.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Cancelled");
        app.idle();
        assertTrue(app.texts().toString(), app.texts().contains("Your fingerprint could not be verified. Please try again."));
        assertEquals(FingerPrintActivity.class, app.current().getClass());
        assertEquals(activations, count("LoginService.activateSmartKey -> 1"));
    }

    @Test
    public void theLaterLoginFromTheSplashOpensQrCash() {
        // The first login registers this phone, so the reopened app shows the later-login entry;
        // there the password must be checked once and the pattern asked for.
        app.logIn("1234567", "Test1234", "123456");
        reopened = app.reopen();
        reopened.tap("QR / later login");
        assertEquals(LoginActivity.class, reopened.current().getClass());
        assertTrue(reopened.texts().contains("LOGIN"));
        long passwords = count("LoginService.checkParola -> 1");
        reopened.type("txtUsername", "1234567");
        reopened.type("txtPassword", "Test1234");
        reopened.tap("btnContinue");
        assertEquals(passwords + 1, count("LoginService.checkParola -> 1"));
        assertEquals(PatternActivity.class, reopened.current().getClass());
        reopened.swipe("pl_pattern", AppDriver.PATTERN);
        reopened.tap("btnContinue");
        assertEquals(MainActivity.class, reopened.current().getClass());
        // After the pattern the dashboard must show the QR cash fragment rather than its default
        // page.
        assertTrue(reopened.screen(), reopened.screen().contains("fragment: " + QRCashFragment.class.getName()));
    }

    @Test
    public void theLaterLoginRefusesAWrongPassword() {
        // The failed-login counter must go from zero to one after one wrong password; the finally
        // block sets it back to zero for other tests.
        Bank.Customer c = AppDriver.bank().bank().customerByUserNo("7654321");
        try {
            app.start();
            app.tap("QR / later login");
            app.type("txtUsername", "7654321");
            app.type("txtPassword", "Secret98");
            app.tap("btnContinue");
            assertTrue(app.texts().contains("The customer number or password is incorrect."));
            assertEquals(LoginActivity.class, app.current().getClass());
            assertEquals(1, c.failedLogins);
        } finally {
            c.failedLogins = 0;
        }
    }

    @Test
    public void aRememberedCustomersWrongSecurityCodeIsRefused() {
        app.start();
        app.enterPassword("7654321", "Secret99", true);
        app.type("txtOtp", "654321");
        app.tap("btnContinue");
        app.tap("btnPin");
        app.type("txtPin", "2468");
        app.type("txtPin2", "2468");
        app.tap("btnContinue");
        reopened = app.reopen();
        reopened.tap("btnLogin");
        // Compared by simple name, since only the activity's name is used here.
        assertEquals("PasswordVerificationActivity", reopened.current().getClass().getSimpleName());
        long passwords = count("LoginService.checkParola -> 1");
        String code = AppDriver.bank().bank().getFrontDesk().lastCaptcha;
        reopened.type("txtPassword", "Secret99");
        // Changes only the first digit of the last captcha the front desk issued, adding one
        // modulo ten, so "4821" becomes "5821" and "9821" becomes "0821"; the code entered is
        // always wrong.
        reopened.type("txtSecurityNumber", (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        reopened.tap("btnContinue");
        assertTrue(reopened.texts().toString(), reopened.texts().contains("Invalid Security Number"));
        // A wrong security code must be refused before any password check is sent to the bank.
        assertEquals(passwords, count("LoginService.checkParola -> 1"));
    }
}
