/*
 * Drives the app's login screens through AppDriver against a stub bank and a stub SmartKey server.
 * A first login with password and one-time code activates a pattern SmartKey, and a reopened
 * session then confirms with that pattern, approves or rejects a waiting transaction, or
 * reactivates the key. Other tests cover the remembered-customer path, the captcha after repeated
 * wrong passwords, a refused one-time code, a pattern that is too short and a forced password
 * change. The bank and its call log are reached through static accessors, so tests compare call
 * counts before and after an action, and tests that change a customer restore it in a finally
 * block.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PatternActivity;
import com.veldavo.mobile.sdk.util.SharedUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.bank.Bank;
import stubs.smartkey.SmartKeyServer;

/** Password, second factor, lock choice, pattern SmartKey, its home and the forced password change. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Four swipe points that must not match AppDriver.PATTERN; the wrong-pattern test draws these
     * to get a refusal.
     */
    private static final float[][] OTHER_PATTERN = {{0.17f, 0.83f}, {0.5f, 0.83f}, {0.83f, 0.83f}, {0.83f, 0.5f}};

    private final AppDriver app = new AppDriver();
    /**
     * Set only by reopen(), so closeApp can also close the second session when a test made one.
     */
    private AppDriver reopened;

    @After
    public void closeApp() {
        // The reopened session is closed first when it exists; app is closed in every case.
        if (reopened != null) reopened.close();
        app.close();
    }

    /**
     * The stub bank comes from a static accessor, so its customers and state carry over from one
     * test to the next.
     */
    private static Bank bank() {
        return AppDriver.bank().bank();
    }

    /**
     * The SmartKey server bound to that bank, used to read key ownership, recorded calls and
     * transaction statuses.
     */
    private static SmartKeyServer smartKey() {
        return SmartKeyServer.forBank(bank());
    }

    /**
     * Counts log entries exactly equal to call, such as "LoginService.activateSmartKey -> 1".
     * Earlier entries stay in the log, so tests read this count before acting and expect it to
     * rise by one.
     */
    private static long count(String call) {
        return AppDriver.bank().calls().stream().filter(call::equals).count();
    }

    /** Closes the app and opens it again (the phone keeps its SmartKey). */
    private AppDriver reopen() {
        reopened = app.reopen();
        return reopened;
    }

    /**
     * A full first login must reach MainActivity, add exactly one successful activateSmartKey call
     * and store a key id that the SmartKey server maps to customer 100001.
     */
    @Test
    public void firstLoginByOtpActivatesAPatternSmartKey() {
        long activations = count("LoginService.activateSmartKey -> 1");
        Activity reached = app.logIn("1234567", "Test1234", "123456");
        assertEquals(MainActivity.class, reached.getClass());
        assertTrue(app.texts().contains("Total assets"));
        assertEquals(activations + 1, count("LoginService.activateSmartKey -> 1"));
        String keyId = SharedUtil.getString("BIREYSEL_KEYID", null, RuntimeEnvironment.getApplication());
        assertEquals(Integer.valueOf(100001), smartKey().customerOf(keyId));
    }

    /**
     * In the second session only the password is typed, and PatternActivity replaces the one-time
     * code. Drawing the pattern must add one successful checkSecondFactor call and leave a
     * verifyTransaction call on the SmartKey server.
     */
    @Test
    public void nextLoginIsConfirmedWithThePattern() {
        app.logIn("1234567", "Test1234", "123456");
        AppDriver d = reopen();
        long otpLogins = count("LoginService.checkSecondFactor -> 1");
        d.enterPassword("1234567", "Test1234");
        assertEquals(PatternActivity.class, d.current().getClass());
        d.swipe("pl_pattern", AppDriver.PATTERN);
        d.tap("btnContinue");
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals(otpLogins + 1, count("LoginService.checkSecondFactor -> 1"));
        assertTrue(smartKey().calls().toString().contains("verifyTransaction"));
    }

    /**
     * Drawing OTHER_PATTERN must keep PatternActivity open and show the incorrect-PIN message.
     */
    @Test
    public void aWrongPatternIsRefusedWithTheSmartKeyMessage() {
        app.logIn("1234567", "Test1234", "123456");
        AppDriver d = reopen();
        d.enterPassword("1234567", "Test1234");
        d.swipe("pl_pattern", OTHER_PATTERN);
        d.tap("btnContinue");
        assertEquals(PatternActivity.class, d.current().getClass());
        assertTrue(d.texts().contains("The PIN is incorrect."));
    }

    /**
     * The waiting transaction is added before the SmartKey home is opened, so confirming with the
     * pattern shows its details; btnYes must leave it VERIFIED on the server.
     */
    @Test
    public void smartKeyHomeApprovesAWaitingTransaction() {
        app.logIn("1234567", "Test1234", "123456");
        AppDriver d = reopen();
        smartKey().addWaiting(100001, "T5-APPROVE", "Transfer of 25.00 EUR");
        d.tap("txtSmartKey");
        d.tap("btnConfirmation");
        d.swipe("pl_pattern", AppDriver.PATTERN);
        d.tap("btnContinue");
        assertEquals(SmartKeyDetailsActivity.class, d.current().getClass());
        assertTrue(d.texts().toString(), d.texts().toString().contains("Transfer of 25.00 EUR"));
        d.tap("btnYes");
        assertEquals("CongratulationsActivity", d.current().getClass().getSimpleName());
        assertEquals("VERIFIED", smartKey().transactionStatus("T5-APPROVE"));
    }

    /**
     * First covers the empty case, where the home screen stays with a notice. After the notice is
     * dismissed a transaction is added and rejected with btnNo, and the server must show REJECTED.
     */
    @Test
    public void smartKeyHomeRejectsAWaitingTransactionAndSaysWhenNothingWaits() {
        app.logIn("1234567", "Test1234", "123456");
        AppDriver d = reopen();
        d.tap("txtSmartKey");
        d.tap("btnConfirmation");
        assertEquals(SmartKeyHomeActivity.class, d.current().getClass());
        assertTrue(d.texts().contains("There is no transaction waiting for your approval."));
        d.tap("OK");
        smartKey().addWaiting(100001, "T5-REJECT", "Transfer of 40.00 EUR");
        d.tap("btnConfirmation");
        d.swipe("pl_pattern", AppDriver.PATTERN);
        d.tap("btnContinue");
        d.tap("btnNo");
        assertEquals("CongratulationsActivity", d.current().getClass().getSimpleName());
        assertEquals("REJECTED", smartKey().transactionStatus("T5-REJECT"));
    }

    /**
     * Reactivation leads through login, the one-time code and drawing a new pattern. The stored
     * key id must change, and the new id must still belong to customer 100001.
     */
    @Test
    public void smartKeyHomeReactivatesTheSmartKey() {
        app.logIn("1234567", "Test1234", "123456");
        // Read before reopening so it can be compared with the id that reactivation writes.
        String oldKey = SharedUtil.getString("BIREYSEL_KEYID", null, RuntimeEnvironment.getApplication());
        AppDriver d = reopen();
        d.tap("txtSmartKey");
        d.tap("btnReactivation");
        assertEquals(LoginActivity.class, d.current().getClass());
        d.type("txtUsername", "1234567");
        d.type("txtPassword", "Test1234");
        d.tap("btnContinue");
        d.type("txtOtp", "123456");
        d.tap("btnContinue");
        d.tap("btnDraw");
        d.swipe("pl_pattern", AppDriver.PATTERN);
        d.tap("btnContinue");
        assertEquals(MainActivity.class, d.current().getClass());
        String newKey = SharedUtil.getString("BIREYSEL_KEYID", null, RuntimeEnvironment.getApplication());
        assertFalse(newKey.equals(oldKey));
        assertEquals(Integer.valueOf(100001), smartKey().customerOf(newKey));
    }

    /**
     * Because true is passed on the first login, the reopened session starts from btnLogin and
     * reaches PasswordVerificationActivity, which asks for the password and a security code before
     * the pattern.
     */
    @Test
    public void aRememberedCustomerConfirmsWithPasswordAndSecurityCode() {
        app.start();
        app.enterPassword("1234567", "Test1234", true);
        app.firstLoginSteps("123456");
        AppDriver d = reopen();
        d.tap("btnLogin");
        assertEquals("PasswordVerificationActivity", d.current().getClass().getSimpleName());
        d.type("txtPassword", "Test1234");
        // The security number is the captcha the stub front desk issued last, read straight from
        // the stub.
        d.type("txtSecurityNumber", bank().getFrontDesk().lastCaptcha);
        d.tap("btnContinue");
        assertEquals(PatternActivity.class, d.current().getClass());
        d.swipe("pl_pattern", AppDriver.PATTERN);
        d.tap("btnContinue");
        assertEquals(MainActivity.class, d.current().getClass());
    }

    /**
     * Three wrong passwords each show the error dialog. The next attempt, even with the correct
     * password, asks for a security number. Entering the captcha removes that field, a further
     * correct password reaches SecondFactorActivity, and the failure counter must be back at 0.
     */
    @Test
    public void wrongPasswordsThenTheCaptchaIsAsked() {
        Bank.Customer c = bank().customerByUserNo("7654321");
        try {
            app.start();
            // i takes the values 0, 1 and 2, giving the passwords wrong0, wrong1 and wrong2.
            for (int i = 0; i < 3; i++) {
                app.enterPassword("7654321", "wrong" + i);
                assertTrue(app.texts().contains("The customer number or password is incorrect."));
                app.tap("OK");
            }
            app.enterPassword("7654321", "Secret99");
            assertNotNull(app.find("txtSecurityNumber"));
            app.type("txtSecurityNumber", bank().getFrontDesk().lastCaptcha);
            app.tap("btnContinue");
            assertNull(app.find("txtSecurityNumber"));
            app.enterPassword("7654321", "Secret99");
            assertEquals(SecondFactorActivity.class, app.current().getClass());
            assertEquals(0, c.failedLogins);
        } finally {
            // Reset even when an assertion fails, because later tests log in as this shared
            // customer.
            c.failedLogins = 0;
        }
    }

    /**
     * The code 111111 is not accepted: the screen stays, a dialog appears and the successful
     * checkSecondFactor count does not change.
     */
    @Test
    public void aWrongOneTimePasswordIsRefused() {
        app.start();
        app.enterPassword("7654321", "Secret99");
        long before = count("LoginService.checkSecondFactor -> 1");
        app.type("txtOtp", "111111");
        app.tap("btnContinue");
        assertEquals(SecondFactorActivity.class, app.current().getClass());
        assertEquals(before, count("LoginService.checkSecondFactor -> 1"));
        assertTrue(app.screen(), app.screen().contains("dialog"));
    }

    /**
     * After choosing to draw, only two points are swiped; Continue must stay disabled and a
     * minimum-length hint must appear.
     */
    @Test
    public void aTooShortPatternKeepsContinueOff() {
        app.start();
        app.enterPassword("7654321", "Secret99");
        app.type("txtOtp", "654321");
        app.tap("btnContinue");
        app.tap("btnDraw");
        app.swipe("pl_pattern", new float[][] {{0.17f, 0.17f}, {0.5f, 0.17f}});
        assertFalse(app.find("btnContinue").isEnabled());
        assertTrue(app.texts().toString(), app.texts().toString().contains("at least"));
    }

    /**
     * With the change flag set, the login ends on ChangePasswordActivity. A mismatched repeat
     * leaves the stored password alone; once the repeat is corrected, the new password is stored,
     * the flag is cleared and MainActivity is reached.
     */
    @Test
    public void aForcedPasswordChangeComesBeforeTheMainScreen() {
        Bank.Customer c = bank().customerByUserNo("7654321");
        c.mustChangePassword = true;
        try {
            Activity reached = app.logIn("7654321", "Secret99", "654321");
            assertEquals(ChangePasswordActivity.class, reached.getClass());
            app.type("txtOldPassword", "Secret99");
            app.type("txtNewPassword", "Better2027");
            // This differs from txtNewPassword, so the first submit must not change the stored
            // password.
            app.type("txtNewPasswordRepeat", "Better2026");
            app.tap("btnContinue");
            assertEquals("Secret99", c.password);
            app.tap("OK");
            app.type("txtNewPasswordRepeat", "Better2027");
            app.tap("btnContinue");
            assertEquals(MainActivity.class, app.current().getClass());
            assertEquals("Better2027", c.password);
            assertFalse(c.mustChangePassword);
        } finally {
            // Restores the seeded password and flag so that later tests can still log in with
            // Secret99.
            c.password = "Secret99";
            c.mustChangePassword = false;
        }
    }
}
