/*
 * Runs a logged-in customer through a quick transfer to the result page and checks what that page
 * sends to the bank: the e-mail receipt and the star rating with its comment. Each test gets its
 * own AppDriver, which logIn() logs in before the test and closeApp() closes after it. transfer()
 * must run first, since it leaves the result page open. The bank server is shared by every test in
 * the JVM, so the checks compare counts taken just before the send tap and read only the newest
 * entries of the lists.
 */
package com.veldavo.mobile.kosova.ui.activity.common;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubs.bank.Dossier;
import stubs.bank.FrontDesk;

/** The result page after an operation: receipt by e-mail, star rating and comment. */
@RunWith(AppTestRunner.class)
public class ResultPageTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void logIn() {
        app.logInArben();
    }

    /** A quick transfer to a saved payee: the result page opens. */
    private void transfer() {
        app.tap("transferButton");
        app.type("amountTebInput", "25");
        app.type("descriptionTebInputLayout", "Rent");
        app.tap("continueButton");
        app.tap("submitButton");
        // The screen dump is the failure message, so a transfer that stops on another page shows
        // where it stopped.
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
    }

    @After
    public void closeApp() {
        app.close();
    }

    /** Taps the n-th star (1..5) of the rating bar. */
    private void rate(int stars) {
        // rate(4) taps index 7 of the bar and rate(5) taps index 9.
        app.tap("kosovaRatingBar:" + (stars * 2 - 1)); // stars and spacers alternate
    }

    @Test
    public void receiptGoesToTheCustomersAddressAndTheRatingWithItsCommentReachesTheBank() {
        transfer();
        // the address the bank has for the customer is offered
        assertEquals(arben().email, ((TextView) app.find("mailEditText")).getText().toString());
        app.tap("mailCheckBox");
        rate(4);
        assertEquals(View.VISIBLE, app.find("commentEditText").getVisibility());
        app.type("commentEditText", "Quick and easy");
        // Counted just before sending, so the check below asks for exactly one new mail whatever
        // earlier tests left in the dossier.
        int mails = arben().dossier.mails.size();
        app.tap("button");
        assertTrue(AppDriver.bank().calls().contains("DekontService.sendIslemDekont -> 1"));
        List<Dossier.Mail> sent = arben().dossier.mails;
        assertEquals(mails + 1, sent.size());
        assertEquals(arben().email, sent.get(sent.size() - 1).to);
        assertTrue(AppDriver.bank().calls().contains("NPSService.addNPSScore -> 1"));
        List<FrontDesk.NpsScore> scores = AppDriver.bank().bank().getFrontDesk().npsScores;
        // The list keeps scores from earlier tests, so only the newest one belongs to this test.
        FrontDesk.NpsScore score = scores.get(scores.size() - 1);
        assertEquals(4, score.score);
        assertEquals("Quick and easy", score.comment);
        assertEquals("7", score.operation); // a quick transfer
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
    }

    @Test
    public void aFullRatingNeedsNoCommentAndAWrongAddressGetsNoReceipt() {
        transfer();
        rate(2);
        assertEquals(View.VISIBLE, app.find("commentEditText").getVisibility());
        rate(5);
        // A rating of five hides the comment field that a rating of two showed.
        assertEquals(View.GONE, ((View) ((View) app.current().findViewById(com.tebkos.TebMobile.R.id.commentEditText))).getVisibility());
        app.tap("mailCheckBox");
        // An address without an @ must be refused: the error text appears and no mail is added.
        app.type("mailEditText", "arben.example.com");
        int mails = arben().dossier.mails.size();
        app.tap("button");
        assertTrue(app.screen(), app.texts().contains("Please enter a valid e-mail address."));
        assertEquals(mails, arben().dossier.mails.size());
    }
}
