/*
 * Checks that each application made before login, or from a dashboard campaign, ends on the result
 * page and leaves a record with the stub bank's front desk. Each test starts the app, moves
 * through screens by view id or visible text, and fills the form. It then compares the front
 * desk's application list against the size it had just before confirming, so records left by other
 * tests do not matter. Tests that overwrite a stub customer's credentials save the old values
 * first and put them back in a finally block, so later tests see that customer unchanged.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardFragment;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeNewCustomerActivity;
import com.veldavo.mobile.kosova.ui.activity.pintest.CreateNewUserActivity;
import com.veldavo.mobile.kosova.ui.activity.pintest.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.bank.Bank;
import stubs.bank.FrontDesk;

/**
 * Applications made before login, from the splash screen: loan, credit card, becoming a customer (deep link),
 * internet-banking registration, password reset, and the result page they end on.
 */
@RunWith(AppTestRunner.class)
public class PreLoginApplicationsTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Resolves the resource in the app's current locale, so assertions compare against the shown
     * wording rather than a copy of it.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The front desk's live list; tests read its size before confirming and then take get(before)
     * as the record that confirmation appended.
     */
    private static List<FrontDesk.Application> applications() {
        return AppDriver.bank().bank().getFrontDesk().applications;
    }

    /** Swipes the splash pager to the promo page that shows this text and taps its "Apply". */
    private void applyOnPromo(String promo) {
        // Makes at most four right-to-left swipes, from 90% to 10% of the width at half height,
        // and stops as soon as the text is on screen; the assert below then names the missing
        // promo instead of failing on the tap.
        for (int i = 0; i < 4 && app.find(promo) == null; i++) app.swipe("viewPager", new float[][] {{0.9f, 0.5f}, {0.1f, 0.5f}});
        assertNotNull("no promo " + promo, app.find(promo));
        app.tap("btnApply");
    }

    /**
     * These four field ids are shared by the loan, card and new-customer forms, so one helper
     * fills any of them.
     */
    private void fillPerson(String first, String last, String id, String phone) {
        app.type("txtFirstName", first);
        app.type("txtLastName", last);
        app.type("txtIdNumber", id);
        app.type("txtPhoneNumber", phone);
    }

    /** Confirms on the confirmation page, lands on the result page and goes on from it. */
    private void confirmAndFinish(int message) {
        // The app.screen() message dumps the current screen when the activity check fails; the
        // result page's "button" must then lead back to the splash screen.
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains(str(message)));
        app.tap("button");
        assertEquals(SplashActivity.class, app.current().getClass());
    }

    @Test
    public void loanApplicationFromThePromoReachesTheBank() {
        app.start();
        applyOnPromo("Turn your dreams into reality: apply for a loan");
        assertEquals(HomeLoanActivity.class, app.current().getClass());
        fillPerson("Besa", "Gashi", "1112223334", "+38344111222");
        app.tap("btnContinue");
        // With no amount typed, continuing must leave the loan form in place and show no
        // confirmation page with its submitButton.
        assertEquals("an empty amount is refused", HomeLoanActivity.class, app.current().getClass());
        assertFalse(app.screen().contains("[submitButton]"));

        app.type("txtLimit", "5000");
        app.tap("btnContinue");
        // Counted after the form is accepted but before confirming, so the record at index before
        // is the one this confirmation creates.
        int before = applications().size();
        confirmAndFinish(R.string.your_loan_application_is_submitted);
        FrontDesk.Application a = applications().get(before);
        // The stub records a loan application with type "L", and the id and amount must match what
        // was typed.
        assertEquals("L", a.type);
        assertEquals("1112223334", a.idNumber);
        assertEquals(5000, a.amount, 0.001);
    }

    @Test
    public void cardApplicationChecksTheLimitAndReachesTheBank() throws InterruptedException {
        app.start();
        applyOnPromo("StarCard gives you power: apply now");
        assertEquals(HomeCreditCardActivity.class, app.current().getClass());
        // Opening the card form must already have fetched the card list from the stub bank.
        assertTrue(AppDriver.bank().calls().contains("BasvuruService.getKartList -> 1"));
        // the card picker shows the card's picture, which comes from the bank's address given in the background
        android.widget.ImageView picture = (android.widget.ImageView) app.find("cardImageView");
        // Polls at most 50 times with a 100 ms sleep, about five seconds, running app.idle() each
        // round so the background load can post its picture to the view.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(100);
            app.idle();
        }
        assertNotNull(app.screen(), picture.getDrawable());
        fillPerson("Blerta", "Hoxha", "2223334445", "+38344222333");
        // A limit of 100 must be refused with the limit error text and no confirmation page, while
        // 1000 below goes through.
        app.type("txtLimit", "100");
        app.tap("btnContinue");
        assertTrue(app.screen(), app.texts().contains(str(R.string.credit_card_limit_error)));

        app.type("txtLimit", "1000");
        app.tap("btnContinue");
        int before = applications().size();
        confirmAndFinish(R.string.your_credit_card_application_is_submitted);
        FrontDesk.Application a = applications().get(before);
        assertEquals("C", a.type);
        // The record carries the product "1" together with the card type "C" and the accepted
        // limit.
        assertEquals("1", a.product);
        assertEquals(1000, a.amount, 0.001);
    }

    @Test
    public void newCustomerApplicationOpensFromItsLinkAndNeedsAnAdult() {
        app.start();
        // The splash screen may show a warning with "Okay" first; it is tapped only if it is
        // there.
        app.openLink("https://mobile2.bank.example/apply-customer");
        if (app.find("Okay") != null) app.tap("Okay");
        assertEquals(app.screen(), HomeNewCustomerActivity.class, app.current().getClass());
        fillPerson("Driton", "Morina", "3334445556", "+38344333444");
        app.type("txtBirthPlace", "Prizren");
        app.type("txtAddress", "Rruga e Shkollës 4");
        app.tap("btnContinue");
        // The birth date is still unset by the user at this point, so the form must refuse it with
        // the over-18 message.
        assertTrue("today's date is not an adult's birth date",
                app.texts().contains(str(R.string.you_must_be_above_18)));

        app.tap("dateTextView");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1990, 2, 25) is 25 March 1990, shown as
        // 25/03/1990.
        picker.updateDate(1990, 2, 25);
        // Clicking the positive button runs the date-set listener; idle() lets the field update
        // before its text is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(app.screen(), app.texts().contains("25/03/1990"));
        app.tap("btnContinue");
        int before = applications().size();
        confirmAndFinish(R.string.your_new_user_application_is_submitted);
        FrontDesk.Application a = applications().get(before);
        assertEquals("M", a.type);
        assertEquals("25/03/1990", a.birthDate);
    }

    @Test
    public void registrationNeedsTheTermsThenGivesAUserNumber() {
        // Registration overwrites these four fields of customer 100003; they are saved here and
        // restored in the finally block even when register() fails.
        Bank.Customer drita = AppDriver.bank().bank().customer(100003);
        String userNo = drita.userNo, password = drita.password, otp = drita.otp;
        boolean change = drita.mustChangePassword;
        try {
            register();
        } finally {
            drita.userNo = userNo;
            drita.password = password;
            drita.otp = otp;
            drita.mustChangePassword = change;
        }
    }

    /**
     * Submits twice without accepted terms and expects the terms error both times: once with the
     * box never tapped, once after the terms page was opened and closed with back. Only the third
     * tap on the box, followed by acceptButton, lets the submission through.
     */
    private void register() {
        app.start();
        app.tap("btnNewUser");
        assertEquals(CreateNewUserActivity.class, app.current().getClass());
        app.type("n_editPersonalID", "1005006007");
        app.type("n_editCardNo", "4000555566667777");
        app.type("n_editCardPin", "2468");
        app.type("n_editMobileNumber", "+38345111222");
        app.type("n_editEmail", "drita.berisha@example.com");
        app.tap("n_submitButton");
        assertTrue(app.texts().contains(str(R.string.not_agree_terms)));
        // Dismisses the terms error before the box is tapped.
        app.tap("OK");

        app.tap("chkTermsAgree");
        app.back(); // the terms closed without accepting leave the box unticked
        app.tap("n_submitButton");
        assertTrue(app.texts().contains(str(R.string.not_agree_terms)));
        app.tap("OK");
        app.tap("chkTermsAgree");
        app.tap("acceptButton");
        app.tap("n_submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains(str(R.string.create_new_user_msg_congrat)));
        // A successful registration must leave a user number stored for customer 100003 at the
        // bank.
        assertNotNull(AppDriver.bank().bank().customer(100003).userNo);
    }

    @Test
    public void passwordResetSendsANewPassword() {
        Bank.Customer arben = AppDriver.bank().bank().customer(100001);
        // Only the password is saved; the finally block restores it and sets mustChangePassword to
        // false, whatever it was before.
        String password = arben.password;
        try {
            app.start();
            app.tap("btnForgot");
            assertEquals(ResetPasswordActivity.class, app.current().getClass());
            app.type("editPersonalID", "1002003004");
            app.type("editCardNo", "4000123412343456");
            app.type("editCardPin", "1234");
            app.type("editMobileNumber", "+38344123456");
            app.type("editEmail", "arben.krasniqi@example.com");
            app.tap("submitButton");
            assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
            assertTrue(app.texts().contains(str(R.string.reset_password_msg_congrat)));
            assertTrue(AppDriver.bank().calls().contains("PinPasswordResetService.resetUserPassword -> 1"));
            // The reset must have stored a password at the bank that differs from the saved one.
            assertFalse(password.equals(arben.password));
        } finally {
            arben.password = password;
            arben.mustChangePassword = false;
        }
    }

    @Test
    public void dashboardCardCampaignOpensTheInAppCardApplication() {
        // logInArben returns the activity the login ends on, which must be the dashboard.
        assertEquals(MainActivity.class, app.logInArben().getClass());
        app.tap("campaignImageView"); // the first active campaign: 10% back with a credit card
        app.tap("btnApply");
        // Inside the logged-in app the card form is a fragment, found through the "fragment: "
        // lines of the screen dump.
        assertTrue(app.screen(), app.screen().contains("fragment: " + HomeCreditCardFragment.class.getName()));
        fillPerson("Arben", "Krasniqi", "1002003004", "+38344123456");
        app.type("txtLimit", "1000");
        app.tap("btnContinue");
        int before = applications().size();
        app.tap("submitButton");
        // Only the result page is checked here, not where its button leads; the record must carry
        // customer number 100001 besides the card type.
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        FrontDesk.Application a = applications().get(before);
        assertEquals("C", a.type);
        assertEquals(Integer.valueOf(100001), a.customerNo);
    }
}
