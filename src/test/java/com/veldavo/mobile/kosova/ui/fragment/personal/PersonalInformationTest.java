/*
 * Walks the other-information menu and the settings' number verification for two customers,
 * checking the screen, the bank's call log and the customer records. logIn saves and overrides the
 * customer's consent answer, and close restores it. Tests that change a loan, a phone number or
 * the data review put those back in finally blocks, because the bank's records outlive a single
 * test. Letters are checked by reading the bytes the PDF viewer was given, and e-mail sending by
 * how many times the bank logged the send call.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;

import stubs.bank.Bank;

/**
 * The other-information menu, personal information with the visa and no-debt letters (shown
 * and sent by e-mail), the personal banker, and the mobile phone number verification from the settings.
 */
@RunWith(AppTestRunner.class)
public class PersonalInformationTest {

    /**
     * A swipe from 95% to 5% of the view's height, which scrolls a list toward its end.
     */
    private static final float[][] SCROLL_DOWN = {{0.5f, 0.95f}, {0.5f, 0.05f}};

    private final AppDriver app = new AppDriver();
    /**
     * Set by logIn and read by close, which restores the consent answer logIn overrode.
     */
    private Bank.Customer customer;
    private String consent;

    @After
    public void close() {
        app.close();
        // A test that never logged in leaves customer null, so nothing is restored.
        if (customer != null) customer.crkConsent = consent;
    }

    /** Logs in, the data-consent question already answered. */
    private void logIn(String user, String password, String otp) {
        customer = AppDriver.bank().bank().customerByUserNo(user);
        // The original answer is kept before it is replaced.
        consent = customer.crkConsent;
        customer.crkConsent = "E";
        app.logIn(user, password, otp);
        // Some customers are asked to review their data on login; tapping Later dismisses the
        // prompt so the tests reach the menus.
        if (app.find("Your personal data must be reviewed.") != null) app.tap("Later");
    }

    private static long count(String call) {
        // Counts exact matches in the whole log; unlike contains, the count can show one more send
        // than before.
        return AppDriver.bank().calls().stream().filter(call::equals).count();
    }

    /** Taps the toolbar's own action icon (an ImageView). */
    private void tapActionIcon() {
        ViewGroup toolbar = (ViewGroup) app.find("toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            // The exact-class check skips ImageView subclasses among the toolbar's children, and
            // only the first plain ImageView is clicked.
            if (v.getClass() == ImageView.class) {
                v.performClick();
                break;
            }
        }
        // Lets the click's posted work run before the test looks at the screen.
        app.idle();
    }

    /** Logs in and opens the drawer's last row, "Other information". */
    private void openOtherInformation(String user, String password, String otp) {
        logIn(user, password, otp);
        app.openDrawer();
        app.swipe("drawerListView", SCROLL_DOWN);
        // Two scrolls are needed to bring the drawer's last row into view.
        app.swipe("drawerListView", SCROLL_DOWN);
        app.tap("Other information");
        assertTrue(app.texts().contains("Personal Banker"));
    }

    /** Types into the new-number field (the listed numbers' rows use the same view id). */
    private void typeNewNumber(String digits) {
        // The fragment is found through the fragment manager and its field set directly, since a
        // lookup by view id could hit a listed number's row.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current())
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof MobilePhoneNumberVerificationFragment) {
                ((MobilePhoneNumberVerificationFragment) f).phoneNumberTebInputLayout.getEditText().setText(digits);
            }
        }
        app.idle();
    }

    private String shownDocument() {
        PDFView pdf = (PDFView) app.find("pdfViewer");
        assertNotNull(app.screen(), pdf);
        // ISO-8859-1 maps every byte to one char, so text in the PDF bytes can be searched with
        // contains; no bytes gives an empty string, meaning no document was shown.
        return pdf.getDocumentBytes() == null ? "" : new String(pdf.getDocumentBytes(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void theVisaLetterIsShownAndSentByEmail() {
        openOtherInformation("1234567", "Test1234", "123456");
        app.tap("Personal Information");
        assertTrue(app.texts().contains("Customer Data Review")); // a data review is due for this customer
        app.tap("Visa Letter");
        app.tap("englishRadioButton");
        app.tap("okayButton");
        assertTrue(app.screen().contains("fragment: " + PreviewFragment.class.getName()));
        assertTrue(app.texts().contains("Visa letter"));
        assertTrue(shownDocument().contains("Confirmation for a visa application"));
        assertTrue(AppDriver.bank().calls().contains("AccountStatementService.getBelge -> 1"));

        // The log holds every earlier send of the run, so the count before the tap is the
        // baseline.
        long sent = count("AccountStatementService.sendBelge -> 1");
        tapActionIcon();
        assertTrue(app.texts().contains("arben.krasniqi@example.com"));
        app.tap("okayButton");
        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Your visa letter has been sent."));
        assertEquals(sent + 1, count("AccountStatementService.sendBelge -> 1"));
    }

    @Test
    public void theNoDebtLetterWaitsForOverdueInstallmentsAndNeedsAValidEmail() {
        Bank.Loan loan = AppDriver.bank().bank().customerByUserNo("1234567").loans.get(0);
        String due = loan.nextDueDate;
        try {
            // With the due date set here the customer has an overdue installment, so the letter is
            // refused.
            loan.nextDueDate = "01/12/2026";
            openOtherInformation("1234567", "Test1234", "123456");
            app.tap("Personal Information");
            app.tap("No-Debt Letter");
            app.tap("okayButton");
            assertTrue(app.texts().toString(), app.texts().toString().contains("A no-debt confirmation cannot be issued"));
            app.tap("OK");
            // The refusal leaves the viewer without a document.
            assertEquals("", shownDocument());

            loan.nextDueDate = due; // the installment is paid
            app.back();
            app.tap("No-Debt Letter");
            app.tap("albanianRadioButton");
            app.tap("okayButton");
            assertTrue(shownDocument().contains("Vertetim per mungese borxhi"));
            long sent = count("AccountStatementService.sendBelge -> 1");
            tapActionIcon();
            // An address with nothing after the at sign, which the dialog must reject.
            app.type("editEmail", "arben.krasniqi@");
            app.tap("okayButton");
            assertNotNull(app.find("editEmail")); // the dialog stays open for a correction
            // No send was made for the invalid address.
            assertEquals(sent, count("AccountStatementService.sendBelge -> 1"));
        } finally {
            // Restores the due date even when an assertion fails midway.
            loan.nextDueDate = due;
        }
    }

    @Test
    public void withoutABankerOrADueReviewNeitherIsOffered() {
        // A second customer, with no banker and no review due.
        openOtherInformation("7654321", "Secret99", "654321");
        app.tap("Personal Banker");
        assertTrue(app.texts().toString(), app.texts().contains("No personal banker is assigned to you yet. Please call us for advice."));
        app.tap("OK");
        app.back();
        app.tap("Personal Information");
        assertTrue(app.texts().contains("Visa Letter"));
        assertTrue(app.texts().contains("No-Debt Letter"));
        assertFalse(app.texts().contains("Customer Data Review"));
    }

    @Test
    public void thePersonalBankerIsShownWithMailAndCall() {
        openOtherInformation("1234567", "Test1234", "123456");
        app.tap("Personal Banker");
        assertTrue(AppDriver.bank().calls().contains("NPSService.getCustomerBanker -> 1"));
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "Mimoza", "Hoxha", "Personal banker", "mimoza.hoxha@bank.example", "044230101")));
        app.tap("mimoza.hoxha@bank.example");
        // toOtherApps records the intents handed to other apps; the last one comes from the latest
        // tap.
        Intent mail = app.toOtherApps.get(app.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The part of the data URI after its scheme is the banker's address.
        assertEquals("mimoza.hoxha@bank.example", mail.getData().getSchemeSpecificPart());
        app.tap("044230101");
        Intent call = app.toOtherApps.get(app.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:044230101", call.getDataString());
    }

    @Test
    public void aNewMobileNumberIsVerifiedWithTheCodeSentToIt() throws ReflectiveOperationException {
        Bank.Customer c = AppDriver.bank().bank().customerByUserNo("7654321");
        String mobile = c.mobilePhone;
        // the number is also the mobile contact of the customer's data review
        java.lang.reflect.Field reviewField = Bank.Customer.class.getField("review");
        // Gson writes the review out to JSON now and reads it back into a new object in finally,
        // so the values are restored even if the verification changes the review object itself.
        String review = new com.google.gson.Gson().toJson(reviewField.get(c));
        try {
            logIn("7654321", "Secret99", "654321");
            app.openDrawer();
            app.tap("settingsButton");
            app.tap("Mobile phone number verification");
            assertTrue(app.texts().contains("+38349765432"));
            app.tap("newMobilePhoneNumberRadioBtn");
            typeNewNumber("555666");
            app.tap("continueButton");
            assertTrue(app.screen().contains("fragment: " + OtpFragment.class.getName()));

            app.type("otpTebInputLayout", "111111");
            app.tap("continueButton");
            // A wrong code shows an error and leaves the stored number as it was.
            assertTrue(app.texts().contains("The verification code is incorrect."));
            assertEquals(mobile, c.mobilePhone);
            app.tap("OK");
            app.type("otpTebInputLayout", "654321");
            app.tap("continueButton");
            assertEquals(CongratulationsActivity.class, app.current().getClass());
            assertTrue(app.texts().toString(), app.texts().contains("Your mobile phone number +383 43 555 666 has been verified."));
            // The six typed digits are stored in full international form and shown grouped in the
            // message.
            assertEquals("+38343555666", c.mobilePhone);
            assertTrue(AppDriver.bank().calls().contains("CepTelDogrulamaService.checkOtp -> 1"));
        } finally {
            // Runs before the number is reset, since it removes the new number by reading
            // c.mobilePhone.
            c.dossier.verifiedPhones.remove(c.mobilePhone);
            c.mobilePhone = mobile;
            reviewField.set(c, new com.google.gson.Gson().fromJson(review, reviewField.getType()));
        }
    }
}
