/*
 * Tests the dashboard after a fresh login: asset and debt breakdowns, the payment calendar, the
 * loan ring choice, the inbox badge and the language toggle. logIn records the position in the
 * stub bank's call log first, so answered counts only calls made by the current test. Some tests
 * change the shared customer's stub records, such as an account balance, a card due date or an
 * extra loan. They restore them in finally, because the stub bank is shared across tests. tapSeen
 * and collect locate a visible text when the same label appears off screen too, as in the
 * calendar.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.sdk.util.LocaleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.bank.Bank;
import stubs.bank.FrontDesk;

/** Dashboard: totals and their breakdowns, the payment calendar, the inbox and the language toggle. */
@RunWith(AppTestRunner.class)
public class DashboardTest {

    private final AppDriver app = new AppDriver();
    /**
     * Call-log position taken at login; answered reads only the calls made after it.
     */
    private int mark;

    @After
    public void close() {
        app.close();
    }

    /** The call was answered since the test logged in. */
    private boolean answered(String call) {
        // Unlike the card tests, this match is exact and case-sensitive.
        return AppDriver.callsSince(mark).contains(call + " -> 1");
    }

    /** Logs in as Arben; answers the consent popup and puts off the review reminder if they come. */
    private void logIn() {
        mark = AppDriver.callsMark();
        app.logIn("1234567", "Test1234", "123456");
        // The consent popup and the review reminder are only answered if they appear, so logIn
        // works from either starting state.
        app.agreeToConsentIfAsked();
        laterToTheReview();
    }

    private void laterToTheReview() {
        // in the language the app shows
        if (app.texts().contains(app.current().getString(R.string.review_text))) app.tap(app.current().getString(R.string.later));
    }

    private boolean shows(String fragment) {
        // The trailing newline stops a name from matching a longer fragment name that starts with
        // it.
        return app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment." + fragment + "\n");
    }

    /** Taps the text on the part of the screen one sees (a calendar keeps its neighbour months beside it). */
    private void tapSeen(String text) {
        List<View> found = new ArrayList<>();
        collect(app.current().getWindow().getDecorView(), text, found);
        // Views are in depth-first order, and the first one with any visible area is clicked; idle
        // then lets the click's effects finish.
        for (View v : found) {
            if (v.getGlobalVisibleRect(new Rect())) {
                v.performClick();
                app.idle();
                return;
            }
        }
        throw new AssertionError("not on screen: " + text);
    }

    private static void collect(View v, String text, List<View> out) {
        // A hidden view is skipped together with its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    @Test
    public void totalAssetsOpenTheirBreakdown() {
        logIn();
        app.tap("txtTotalAssets");
        assertTrue(shows("dashboard.assetsanddebts.TotalAssetsFragment"));
        assertTrue(answered("HesaplarimService.getHesaplarimList"));
        // the current account's share of all assets, by euro value: 2,450.75 of 13,204.10
        assertTrue(app.screen().contains("[accountPercentageTextView] text: %18.56"));
    }

    @Test
    public void aDebtInDollarsHasItsShareOfTheTotalDebtByItsEuroValue() {
        Bank.Account usd = arben().account(2001003);
        double before = usd.balance;
        usd.balance = -500; // an overdrawn dollar account is a debt in dollars
        try {
            logIn();
            app.tap("txtTotalDebts");
            assertTrue(shows("dashboard.assetsanddebts.TotalDebtsFragment"));
            assertTrue(answered("BorclarimService.getBorclarim"));
            assertTrue(app.texts().contains("Consumer loan 3001001"));
            app.swipe("recyclerView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.1f}}); // the list shows two rows at a time
            app.tap("USD account 1-2001003");
            // Keeps only the digits after the % sign of the debt-share view, which is what the
            // expected value below is compared with.
            String eur = app.screen().replaceAll("(?s).*\\[debtPercentageTextView] text: %([0-9.]+).*", "$1");
            double usdEur = Bank.round(stubs.bank.Transfers.eur(AppDriver.bank().bank(), 500, "USD"));
            double total = usdEur;
            // The expected total adds each card's positive debt and each loan's positive remainder
            // to the dollar debt, each converted to euros and rounded separately. Negative amounts
            // count as zero.
            for (Bank.Card c : arben().cards) total += Bank.round(stubs.bank.Transfers.eur(AppDriver.bank().bank(), Math.max(c.debt, 0), c.currency));
            for (Bank.Loan l : arben().loans) total += Bank.round(stubs.bank.Transfers.eur(AppDriver.bank().bank(), Math.max(l.remaining, 0), l.currency));
            // The expected share is formatted with the US locale so the decimal point matches the
            // one the screen shows.
            assertEquals(app.screen(), String.format(java.util.Locale.US, "%.2f", usdEur / total * 100), eur);
            assertTrue(app.screen(), app.screen().contains("[debtAmountTextView] text: 500.00"));
        } finally {
            usd.balance = before;
        }
    }

    @Test
    public void calendarShowsADaysPaymentsAndOpensATransferForThatDay() {
        Bank.Card card = arben().cards.get(0);
        String dueBefore = card.dueDate;
        // Today is used because a past day refuses transfers, as aPastDayTakesNoTransfer shows.
        String due = new SimpleDateFormat("dd/MM/yyyy").format(new Date()); // a day the calendar shows and allows
        card.dueDate = due;
        try {
            logIn();
            app.tap("Payment Calendar");
            assertTrue(answered("AjandamService.getAll"));
            // The calendar shows days without a leading zero, so "07/..." is tapped as "7".
            tapSeen(Integer.toString(Integer.parseInt(due.substring(0, 2))));
            assertTrue(app.texts().contains("Visa Classic - 4000 **** **** 3456"));
            assertTrue(app.texts().contains("Unpaid"));
            app.tap("transferToMyAccounts");
            assertTrue(shows("transfer.TransferFragment"));
            assertTrue(app.texts().contains(due));
        } finally {
            card.dueDate = dueBefore;
        }
    }

    @Test
    public void theLoanPickedForTheRingIsTheOneShownWhenTheDashboardComesBack() {
        // A Gson round trip gives an independent copy of the first loan, so changing its number
        // and type leaves the original untouched.
        Bank.Loan car = new Gson().fromJson(new Gson().toJson(arben().loans.get(0)), Bank.Loan.class);
        car.number = 3001002;
        car.type = "Car loan";
        arben().loans.add(car);
        try {
            logIn();
            app.tap("btnChange:2"); // the loan ring's
            app.tap("Car loan");
            app.tap("btnChange:2");
            app.tap("Consumer loan");
            app.openDrawer();
            app.tap("Accounts");
            app.openDrawer();
            app.tap("Homepage");
            // Returning to the homepage can bring up the review reminder again.
            laterToTheReview();
            assertTrue(app.screen(), app.screen().contains("[textView_carloan] text: Consumer loan"));
        } finally {
            // The extra loan is removed even on failure, so other tests see the usual list.
            arben().loans.remove(car);
        }
    }

    @Test
    public void aPastDayTakesNoTransfer() {
        // On the 1st there is no earlier day in the month. The test moves to the previous month
        // and taps 28, a day every month has; on any other day it taps "1".
        boolean firstOfMonth = new SimpleDateFormat("dd").format(new Date()).equals("01");
        logIn();
        app.tap("Payment Calendar");
        if (firstOfMonth) app.tap("Go to previous");
        tapSeen(firstOfMonth ? "28" : "1");
        app.tap("transferToTebAccounts");
        // The past day gets a dialog instead of the transfer screen.
        assertTrue(app.screen().contains("dialog:"));
        assertFalse(shows("transfer.TransferFragment"));
    }

    @Test
    public void theInboxBadgeCountsTheUnreadMessages() {
        logIn();
        int count = 0;
        for (FrontDesk.Notice n : arben().notices) {
            // Only notices with status "N" count towards the badge.
            if ("N".equals(n.status)) count++;
        }
        assertTrue(app.screen().contains("[cart_badge] text: " + count));
    }

    @Test
    public void theLanguageToggleSwitchesToAlbanianAndBack() {
        logIn();
        assertTrue(app.texts().contains("SQ"));
        app.tap("SQ");
        assertEquals("sq", LocaleHelper.getLanguage(app.current()));
        assertTrue(app.texts().contains("Produktet kryesore")); // "Main products"
        // The switch reloads the dashboard, so the review reminder may come up again.
        laterToTheReview();
        assertTrue(shows("dashboard.main.DashboardFragment"));
        // In Albanian the toggle offers EN, the reverse of SQ shown in English.
        assertTrue(app.texts().contains("EN"));
        app.tap("EN");
        assertEquals("en", LocaleHelper.getLanguage(app.current()));
    }
}
