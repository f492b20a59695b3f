/*
 * Robolectric tests of the customer-data review wizard, driven end to end through AppDriver
 * against the stub bank. Each test logs in customer 100001 with the review flagged as due, reaches
 * the wizard from the loan application or the drawer, and checks screens, visible texts, the
 * recorded service calls and the stub bank's data. The @After method puts the review flag back, so
 * each test starts from logInDueAReview rather than from what an earlier test left.
 */
package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CustomCameraActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.bank.Bank;

/**
 * The six-step customer-data review (identity, residency, employment, income,
 * address and contact, documents) with the ID card's front from the app's own camera screen and its
 * back and a third document from the gallery. Arben (100001) is due a review.
 */
@RunWith(AppTestRunner.class)
public class ReviewWizardTest {

    /**
     * Typed on the contact step and later compared with the stored customer e-mail.
     */
    private static final String EMAIL = "arben.krasniqi@example.com";

    private final AppDriver app = new AppDriver();
    /**
     * Call-log position taken at login, so answered sees only this test's calls.
     */
    private int firstCall;

    @After
    public void closeApp() {
        app.close();
        // The stub bank outlives each test, so the due flag set by logInDueAReview is cleared
        // here.
        AppDriver.bank().bank().customer(100001).reviewDue = false;
    }

    private void logInDueAReview() {
        Bank.Customer arben = AppDriver.bank().bank().customer(100001);
        // Consent "E" is the accepted value, so no consent popup opens in front of the dashboard.
        arben.crkConsent = "E";
        arben.reviewDue = true;
        // Marked before logIn so that the login's own calls are counted too.
        firstCall = AppDriver.callsMark();
        app.logIn("1234567", "Test1234", "123456");
        app.tap("Later"); // the dashboard's own reminder
    }

    private boolean answered(String call) {
        // A call counts only when logged with result 1; matching ignores case.
        return AppDriver.callsSince(firstCall).stream().anyMatch((call + " -> 1")::equalsIgnoreCase);
    }

    /** A picture file of one colour. */
    private static File picture(int color) throws IOException {
        // A 400 by 250 bitmap of one colour, so each picked file has known content and the files
        // differ by colour.
        Bitmap b = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // Written under the app's cache directory, where the app can read it back.
        File f = File.createTempFile("picture", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void reviewFromTheLoanApplicationSavesTheDataWithTheIdCardPictures() throws IOException {
        logInDueAReview();
        // The camera permission and one back-facing camera must exist before the app's camera
        // screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        app.tap("btn_apply_loan");
        app.tap("Continue"); // the application asks for the review first
        // The "fragment: " prefix checks that the identity page is the shown fragment, not just a
        // name somewhere on screen.
        assertTrue(app.screen(), app.screen().contains("fragment: " + IdentityReviewFragment.class.getName()));
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(ResidencyReviewFragment.class.getName()));
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(EmploymentReviewFragment.class.getName()));
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(BankReviewFragment.class.getName()));
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(ReviewAddressFragment.class.getName()));
        // The contact step refuses to continue until a valid e-mail is typed.
        app.tap("nextButton"); // no e-mail address yet
        assertTrue(app.screen(), app.texts().contains("Please enter a valid e-mail address."));
        app.type("homeEmailTextInput", EMAIL);
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(ReviewAttachmentFragment.class.getName()));
        app.tap("nextButton"); // no pictures yet
        assertTrue(app.screen(), app.texts().contains("Please upload both sides of your ID card."));
        // Closes the refusal dialog; "button1" is the dialog's positive button.
        app.tap("button1");

        app.tap("frontIDCardImageView");
        app.tap("takePhotoButton");
        assertTrue(app.current() instanceof CustomCameraActivity);
        app.photo(picture(0xff336699)); // what the camera sees
        app.tap("takePhotoButton"); // the shutter: the screen answers with the picture's file and the crop
        app.tap("backIDCardImageView");
        app.tap("chooseFromGalleryButton");
        app.pick(picture(0xff996633)); // the gallery
        app.tap("otherFileImageView");
        app.tap("chooseFromGalleryButton");
        app.pick(picture(0xff669933));
        // All three slots (front, back, other document) must report a selected file.
        assertEquals(app.screen(), 3, java.util.Collections.frequency(app.texts(), "File selected"));

        app.tap("reviewTermsCheckbox");
        // Confirms the dialog that the terms checkbox opens before the final step.
        app.tap("button1");
        app.tap("nextButton");
        // The save call must have returned 1, not merely been made.
        assertTrue(answered("ReviewService.setMusteriData"));
        assertTrue(app.screen(), app.texts().contains("Thank you, Arben. Your personal data has been updated."));
        Bank.Customer arben = AppDriver.bank().bank().customer(100001);
        assertFalse(arben.reviewDue);
        assertEquals(EMAIL, arben.email);
        // At least the two ID card sides reach the customer's dossier.
        assertTrue(arben.dossier.documents.size() >= 2);
    }

    /** A company name typed on the employment step stays when the work type changes to another employee type. */
    @Test
    public void aTypedCompanyNameStaysWhenTheWorkTypeChangesToAnotherEmployeeType() {
        logInDueAReview();
        app.tap("btn_apply_loan");
        app.tap("Continue");
        app.tap("nextButton");
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(EmploymentReviewFragment.class.getName()));
        // Typed before the work type changes, so the later assertion shows whether the spinner
        // change clears it.
        app.type("companyNameTextInput", "Prishtina Soft Sh.p.k.");
        app.tap("typeOfWorkSpinner");
        app.tap("Employee, public sector");
        assertTrue(app.screen(), app.texts().contains("Prishtina Soft Sh.p.k."));
        app.tap("nextButton");
        assertTrue(app.screen(), app.screen().contains(BankReviewFragment.class.getName()));
    }

    @Test
    public void personalInformationOffersTheReviewWhileOneIsDue() {
        logInDueAReview();
        app.openDrawer();
        // Swipes the drawer list up at most six times until the "Other information" entry scrolls
        // into view.
        for (int i = 0; i < 6 && app.find("Other information") == null; i++) {
            app.swipe("drawerListView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.5f}});
        }
        app.tap("Other information");
        // Lets the main looper finish opening the section before its entries are tapped.
        app.idle();
        app.tap("Personal Information");
        app.tap("Customer Data Review");
        assertTrue(app.screen(), app.screen().contains("fragment: " + IdentityReviewFragment.class.getName()));
        // The surname hint shows the wizard was filled from getMusteriData.
        assertTrue(app.screen(), app.screen().contains("[surnameTextInput] hint: Krasniqi"));
        assertTrue(answered("ReviewService.getMusteriData"));
    }

    @Test
    public void aPictureOverTheBanksLimitIsRefusedAndNothingIsUploaded() throws IOException {
        stubs.bank.FrontDesk desk = AppDriver.bank().bank().getFrontDesk();
        double limit = desk.maxFileMb;
        // At 0.001 MB, about 1 KB, the JPEG from picture is over the limit even after the app
        // halves it.
        desk.maxFileMb = 0.001; // about 1 KB: less than the gallery's picture, even at half size
        // Document count taken before the flow, to prove later that nothing was uploaded.
        int documents = AppDriver.bank().bank().customer(100001).dossier.documents.size();
        try {
            logInDueAReview();
            app.tap("btn_apply_loan");
            app.tap("Continue");
            for (int step = 0; step < 4; step++) app.tap("nextButton");
            app.type("homeEmailTextInput", EMAIL);
            app.tap("nextButton");
            assertTrue(app.screen(), app.screen().contains(ReviewAttachmentFragment.class.getName()));
            // The limit the refusal uses comes from this call, made when the attachment step
            // opens.
            assertTrue(answered("ReviewService.getFileMaxSize"));

            app.tap("backIDCardImageView");
            app.tap("chooseFromGalleryButton");
            app.pick(picture(0xff996633));
            // The message quotes the limit the bank returned.
            assertTrue(app.screen(), app.texts().contains("The image is bigger than 0.001."));
            app.tap("button1");
            // After the refusal no slot reports a selected file.
            assertFalse(app.screen(), app.texts().contains("File selected"));
            app.tap("nextButton");
            assertTrue(app.screen(), app.texts().contains("Please upload both sides of your ID card."));
            String calls = AppDriver.callsSince(firstCall).toString();
            // The save call never went out, so the refused picture left no trace at the bank.
            assertFalse(calls, calls.contains("setMusteriData"));
            assertEquals(documents, AppDriver.bank().bank().customer(100001).dossier.documents.size());
        } finally {
            // Restored in finally because the front desk is shared by later tests.
            desk.maxFileMb = limit;
        }
    }
}
