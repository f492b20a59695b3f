/*
 * Checks the loan screens after a login as the stub's customer 100001: details reached from the
 * dashboard ring and from the drawer's list, mailing the payment plan, the three-step application
 * with camera and gallery uploads, application tracking, and the refusals at each step. Most tests
 * log in through logIn, which records firstCall, and answered searches the bank stub's call log
 * from that point. Camera results are faked with Robolectric shadows in cameraTakes, from JPEG
 * files that photo writes. The stub's state outlives a test, so closeApp also removes the
 * in-process applications a test filed.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import stubs.bank.Dossier;

/** The loan screens after login as Arben (100001), who has one consumer loan 3001001. */
@RunWith(AppTestRunner.class)
public class LoansTest {

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        // The driver is closed first and the dossier cleaned second; only applications with status
        // Dossier.IN_PROCESS are removed, so applications in any other status stay.
        app.close();
        // an application this test filed would stop the next one at the bank's flow check
        AppDriver.bank().bank().customer(100001).dossier.loanApplications.removeIf(a -> Dossier.IN_PROCESS.equals(a.status));
    }

    /** Opens a row of the side drawer, scrolling the drawer until the row shows. */
    private void drawerRow(String row) {
        app.openDrawer();
        // At most six swipes inside drawerListView, each from (0.5, 0.9) to (0.5, 0.5), and the
        // loop stops as soon as find sees the row; tap is called even if it never does.
        for (int i = 0; i < 6 && app.find(row) == null; i++) app.swipe("drawerListView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.5f}});
        app.tap(row);
        app.idle(); // the row opens once the drawer has closed
    }

    /** A picture file as a phone camera writes it. */
    static File photo(int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid 0xff3366aa fill gives a centre pixel the upload test can recognise after JPEG
        // compression.
        b.eraseColor(0xff3366aa);
        // A unique temp name in the app's cache dir, so each call yields a new file.
        File f = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 90 is lossy, which is why the upload test masks the colour it reads
            // back.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * In UploadActivity, which has asked the camera app for a picture: the camera app writes the photo
     * into the place the app named (EXTRA_OUTPUT) and answers OK.
     */
    private void cameraTakes(File photo) {
        Activity upload = app.current();
        // Takes the intent UploadActivity started for a result; the assertion makes sure it is the
        // image-capture request and not some other activity.
        ShadowActivity.IntentForResult asked = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registered before the result is delivered, so that when the app opens the EXTRA_OUTPUT
        // Uri it reads the photo's bytes; each read opens a fresh stream.
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(out, () -> {
            try {
                return new FileInputStream(photo);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The data Intent is empty because the picture travels through the Uri, not through the
        // result.
        shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        app.idle();
    }

    /** Application step 1 filled in: salary paid into a bank account, both consents, then step 2's calculation. */
    private void fillStepsOneAndTwo(String amount) {
        app.tap("btn_apply_loan");
        app.tap("In cash");
        app.tap("To a bank account");
        // Each consent checkbox opens a dialog, which is closed with button1, the id Android's
        // alert dialogs give their positive button.
        app.tap("checkBox1");
        app.tap("button1");
        app.tap("checkBox2");
        app.tap("button1");
        app.tap("continueButton");
        app.type("loanAmountTextInput", amount);
        app.type("maturityTextInput", "36");
        app.tap("calculateButton");
    }

    /**
     * Call-log mark set by logIn before it logs in, so the login's own calls count for answered.
     */
    private int firstCall;

    private void logIn() {
        firstCall = AppDriver.callsMark();
        app.logInArben();
        // Fails with the screen dump if the login ends anywhere but MainActivity.
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
    }

    /** Whether the bank answered this call (successfully) since this test logged in. */
    private boolean answered(String call) {
        // equalsIgnoreCase means the casing of the call name need not match the log's, as with
        // GetKrediTaksitList.
        return AppDriver.callsSince(firstCall).stream().anyMatch((call + " -> 1")::equalsIgnoreCase);
    }

    @Test
    public void loanDetailsFromTheDashboardRingShowTheInstalmentPlan() {
        logIn();
        app.idle(); // the ring shows the loan half a second after the list arrives
        app.tap("btn_loan_details");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + LoanDetailsFragment.class.getName()));
        assertTrue(screen, screen.contains("[accountNumberTextView]"));
        assertTrue(answered("BireyselKrediService.GetKrediTaksitList"));
    }

    @Test
    public void applyingForALoanFromTheDashboardOpensTheFirstStepWithTheBanksChecks() {
        logIn();
        app.tap("btn_apply_loan");
        String screen = app.screen();
        assertTrue(screen, screen.contains("ApplyLoanFirstFragment"));
        // Opening step one must already have made both checks with the bank.
        assertTrue(answered("KrediIslemService.yasKontrol"));
        assertTrue(answered("KrediIslemService.LoanAkisKontrol"));
    }

    @Test
    public void loanListFromTheDrawerOpensTheDetailsAndMailsThePaymentPlan() throws IOException {
        logIn();
        drawerRow("Loans");
        String list = app.screen();
        assertTrue(list, list.contains("fragment: " + LoanListFragment.class.getName()));
        assertTrue(list, list.contains("[rightLabel2] text: 5,000.00"));
        app.tap("Consumer loan");
        String details = app.screen();
        assertTrue(details, details.contains("fragment: " + LoanDetailsFragment.class.getName()));
        assertTrue(details, details.contains("[installmentAmountTextView] text: 149.63"));
        app.tap("sendMailButton");
        assertTrue(answered("KrediIslemService.GetOdemePlaniPDF"));
        // The plan must land in the cache's documents folder; its bytes are read as ISO-8859-1,
        // one char per byte, and must begin with the %PDF header.
        File plan = new File(app.current().getCacheDir(), "documents/payment_plan.pdf");
        assertTrue(new String(Files.readAllBytes(plan.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The last intent sent to other apps must be a chooser that wraps a PDF intent.
        Intent chooser = app.toOtherApps.get(app.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", mail.getType());
        // The button must be enabled again once the mail is handed off.
        assertTrue(app.find("sendMailButton").isEnabled());
    }

    @Test
    public void aPaymentPlanThatCouldNotBeSentCanBeSentAgain() {
        logIn();
        drawerRow("Loans");
        app.tap("Consumer loan");
        // This tap fails at the bank; OK dismisses the error, the button must come back enabled,
        // and a second tap must then get the PDF.
        app.tapWhileTheBankIsUnreachable("sendMailButton");
        app.tap("OK");
        assertTrue(app.screen(), app.find("sendMailButton").isEnabled());
        app.tap("sendMailButton");
        assertTrue(answered("KrediIslemService.GetOdemePlaniPDF"));
    }

    @Test
    public void threeStepApplicationWithAWorkContractPhotoIsFiledInProcess() throws IOException {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        fillStepsOneAndTwo("3000");
        // 3,000 over 36 months must be quoted at an instalment of 92.49.
        assertTrue(app.screen(), app.screen().contains("[txtInstallmentAmount] text: 92.49"));
        app.tap("No"); // close no running loan with this one
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("ApplyLoanThirdFragment"));
        app.tap("uploadLayout"); // the work contract
        app.tap("button1");
        app.tap("takePhotoButton");
        // A 320x200 camera photo for the work contract; the gallery picture is 200x320, so the two
        // can be told apart by size at the bank.
        cameraTakes(photo(320, 200));
        app.tap("Use photo");
        app.tap("continueButton"); // the pictures taken
        assertTrue(app.screen(), app.screen().contains("ApplyLoanThirdFragment"));
        app.tap("uploadLayout:2"); // another document, from the gallery
        app.tap("button1");
        app.tap("chooseFromGalleryButton");
        app.pick(photo(200, 320));
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("[rightTextView] text: 3,000.00"));
        app.tap("submitButton");
        assertTrue(app.screen(), app.texts().contains("Your loan application has been submitted."));
        assertTrue(answered("KrediIslemService.UploadBelge"));
        assertTrue(answered("KrediIslemService.DoApplyLoan"));
        // The last in-process application in the dossier is taken as the one just filed; if there
        // is none, filed stays null and the amount check throws.
        Dossier.LoanApplication filed = null;
        for (Dossier.LoanApplication a : AppDriver.bank().bank().customer(100001).dossier.loanApplications) {
            if (Dossier.IN_PROCESS.equals(a.status)) filed = a;
        }
        assertEquals(3000.0, filed.amount, 0.001);
        assertEquals(36, filed.maturity);
        // the bank has the pictures themselves (the camera's and the gallery's), not blank ones
        Map<String, String> pictures = new HashMap<>();
        for (int id : filed.documentIds) {
            Dossier.Document d = AppDriver.bank().bank().customer(100001).dossier.document(id);
            // Only each document's first page is checked; it is Base64 text, decoded back to JPEG
            // bytes.
            byte[] page = Base64.getDecoder().decode(d.pages.get(0));
            Bitmap b = BitmapFactory.decodeByteArray(page, 0, page.length);
            // The key is the document type, and the value is the size plus the centre pixel masked
            // with 0xf0f0f0. The mask drops alpha and each channel's low four bits, so the fill
            // 0x3366aa reads as 3060a0 despite small JPEG drift.
            pictures.put(d.type, b.getWidth() + "x" + b.getHeight() + " " + Integer.toHexString(b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xf0f0f0));
        }
        // The sizes show each picture kept its own orientation.
        assertEquals("320x200 3060a0", pictures.get("work"));
        assertEquals("200x320 3060a0", pictures.get("other"));
    }

    @Test
    public void trackingFromTheDigitalApplicationsMenuShowsAnApplicationsDetails() {
        logIn();
        drawerRow("Digital Applications");
        assertTrue(answered("KartlarimService.GetKartlarimList"));
        app.tap("Application Tracking");
        app.tap("Consumer loan"); // cancelled: its details are not offered
        assertFalse(app.screen(), app.screen().contains("LoanTrackingDetailFragment"));
        app.tap("Last 3 months");
        app.tap("Last 1 year");
        // The row's label comes from the bank stub's seedDate, not from a fixed string.
        app.tap(AppDriver.bank().bank().seedDate("02/06/2026"));
        String detail = app.screen();
        assertTrue(detail, detail.contains("LoanTrackingDetailFragment"));
        assertTrue(detail, app.texts().contains("Holidays"));
        assertTrue(detail, detail.contains("[rightTextView] text: 3,123.24"));
        assertTrue(answered("KrediIslemService.FetchTrackingDty"));

        app.recreate(); // the phone turns: Android makes the screen and its fragments again
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void theCardRowOfTheDigitalApplicationsMenuOffersALimitIncreaseToACardHolder() {
        logIn();
        drawerRow("Digital Applications");
        app.tap("Credit Card Application");
        assertTrue(app.screen(), app.screen().contains("LimitIncreaseFragment"));
    }

    @Test
    public void aSalaryPaidInCashIsRefusedAtStepOne() {
        logIn();
        app.tap("btn_apply_loan");
        app.tap("checkBox1");
        app.tap("button1");
        app.tap("checkBox2");
        app.tap("button1");
        app.tap("continueButton");
        // Without "In cash" and "To a bank account" chosen, step one must show the Cash /
        // unemployed text and stay on ApplyLoanFirstFragment.
        assertTrue(app.screen(), app.texts().contains("Cash / unemployed"));
        assertTrue(app.screen(), app.screen().contains("ApplyLoanFirstFragment"));
    }

    @Test
    public void closingARunningLoanLargerThanTheNewOneIsRefusedAtStepTwo() {
        logIn();
        fillStepsOneAndTwo("3000"); // the running loan still owes 3,142.21
        app.tap("Yes"); // close the running loan with this one
        app.tap("continueButton");
        // Refused because 3,000 is less than the 3,142.21 the running loan still owes.
        assertTrue(app.screen(), app.texts().contains("Please choose the active loan to close."));
        // No SetLoggingUI2 call may have been answered, so the refusal comes before that call.
        assertFalse(answered("LoggingService.SetLoggingUI2"));
        app.tap("OK");
        app.recreate(); // the phone turns on step two
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void aCustomerWithoutARunningLoanGoesOnToStepThree() {
        app.logIn("7654321", "Secret99", "654321"); // Blerta Gashi (100002), who has no loan
        app.agreeToConsentIfAsked();
        fillStepsOneAndTwo("2000");
        // Without a running loan no Yes or No is tapped, and continue must lead straight to step
        // three.
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("ApplyLoanThirdFragment"));
        app.recreate(); // the phone turns on step three
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void stepThreeWithoutTheWorkContractIsRefused() {
        logIn();
        fillStepsOneAndTwo("3000");
        app.tap("No");
        app.tap("continueButton");
        // The second continue is pressed on step three with no document attached.
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("The selected file could not be added."));
        assertFalse(app.screen().contains("ConfirmationFragment"));
    }

    @Test
    public void backingOutOfTheCameraLeavesTheWorkContractUnselected() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        fillStepsOneAndTwo("3000");
        app.tap("No");
        app.tap("continueButton");
        app.tap("uploadLayout");
        app.tap("button1");
        app.tap("takePhotoButton");
        Activity upload = app.current();
        ShadowActivity.IntentForResult asked = shadowOf(upload).getNextStartedActivityForResult();
        // RESULT_CANCELED with null data, as when the camera app is left without a picture.
        shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        app.idle();
        assertTrue(app.screen(), app.screen().contains("ApplyLoanThirdFragment"));
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("The selected file could not be added."));
    }
}
