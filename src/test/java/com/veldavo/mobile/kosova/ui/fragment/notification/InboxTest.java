/*
 * Checks the inbox opened from the dashboard toolbar, a message's detail and its link button
 * against the bank stub's FrontDesk notices. The tests change notice statuses in the shared stub:
 * opening sets "O" and deleting sets "S". So openInbox first puts P1003, P1002 and P1001 back to
 * N, O and N, then logs in and opens the inbox. Rows are found by their text constants, and each
 * bank call is checked against a call-log mark taken just before the step that should make it.
 */
package com.veldavo.mobile.kosova.ui.fragment.notification;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.FrontDesk;

/**
 * The inbox (toolbar icon on the dashboard) and a message's detail, as Arben (100001), whose
 * inbox holds P1003 (new, deep link with a valid token), P1002 (opened) and P1001 (new, token expired).
 */
@RunWith(AppTestRunner.class)
public class InboxTest {

    /**
     * LOAN_OFFER is the text of P1003, as its status check shows after it is opened.
     */
    private static final String LOAN_OFFER = "A consumer loan at 4.9% is waiting for you. Apply now in the app.";
    private static final String STATEMENT = "Your December credit card statement is ready.";
    private static final String LIMIT_OFFER = "Your limit increase offer is ready.";

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    private static FrontDesk.Notice notice(String pushId) {
        // Linear search of the stub customer's notices by pushId; null if none matches, so a wrong
        // id fails at the status assignment.
        for (FrontDesk.Notice n : arben().notices) if (n.pushId.equals(pushId)) return n;
        return null;
    }

    private static boolean answeredSince(int mark, String call) {
        // Case-insensitive match on "<call> -> 1" in the log since mark.
        return AppDriver.callsSince(mark).stream().anyMatch((call + " -> 1")::equalsIgnoreCase);
    }

    private void openInbox() {
        notice("P1003").status = "N";
        notice("P1002").status = "O";
        notice("P1001").status = "N";
        // Taken before login, so fetchMessages counts whether it is made at login or on opening
        // the inbox.
        int mark = AppDriver.callsMark();
        app.logInArben();
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        app.tap("Inbox");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + NotificationMenuFragment.class.getName()));
        assertTrue(answeredSince(mark, "NotificationService.fetchMessages"));
    }

    @Test
    public void openingAMessageMarksItOpenedAndItsLinkIsCheckedAndFollowed() {
        openInbox();
        assertTrue(app.texts().containsAll(java.util.List.of(LOAN_OFFER, STATEMENT, LIMIT_OFFER)));
        app.tap(LOAN_OFFER);
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + NotifiationDetailFragment.class.getName()));
        assertTrue(screen, screen.contains("text: " + LOAN_OFFER));
        // Opening the detail alone must mark P1003 opened in the stub.
        assertEquals("O", notice("P1003").status);
        int mark = AppDriver.callsMark();
        app.tap("navigatePageBtn");
        assertTrue(answeredSince(mark, "NotificationService.checkTokenGecerli"));
        screen = app.screen();
        assertTrue(screen, screen.contains("fragment: com.veldavo.mobile.kosova.ui.fragment.loans.apply.ApplyLoanFirstFragment"));

        // back on the dashboard (the inbox the link left is gone), an expired link is refused once
        app.back();
        app.tap("Inbox");
        app.tap(LIMIT_OFFER);
        app.tap("navigatePageBtn");
        // Exactly one expired text on screen; counting equal texts also catches the message being
        // shown twice.
        assertEquals(app.screen(), 1, app.texts().stream().filter("This offer has expired."::equals).count());
    }

    @Test
    public void anExpiredLinkIsRefusedWithTheBanksMessage() {
        openInbox();
        app.tap(LIMIT_OFFER);
        int mark = AppDriver.callsMark();
        app.tap("navigatePageBtn");
        assertTrue(answeredSince(mark, "NotificationService.checkTokenGecerli"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("This offer has expired."));
        assertTrue(screen, screen.contains("fragment: " + NotifiationDetailFragment.class.getName()));
    }

    @Test
    public void openedMessagesAreGreyAndADeletedMessageLeavesTheInbox() {
        openInbox();
        // Opened rows use kosova_gray: STATEMENT, which starts opened, is grey, and LOAN_OFFER,
        // still new, is not.
        int grey = app.current().getColor(R.color.kosova_gray);
        assertEquals(grey, ((TextView) app.find(STATEMENT)).getCurrentTextColor());
        assertFalse(grey == ((TextView) app.find(LOAN_OFFER)).getCurrentTextColor());
        int mark = AppDriver.callsMark();
        app.tap("delete"); // the first row's swipe action
        assertTrue(answeredSince(mark, "NotificationService.updateMessages"));
        // The delete sets P1003 to S in the stub and removes only its row.
        assertEquals("S", notice("P1003").status);
        assertFalse(app.texts().contains(LOAN_OFFER));
        assertTrue(app.texts().contains(STATEMENT));
    }
}
