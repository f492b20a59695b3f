/*
 * Covers creating a standing order from a saved transfer, and listing, changing and cancelling the
 * existing ones, for the customer logged in by logInArben. The @Before method starts every test in
 * the transfers menu. It also marks the bank's answered calls, so calls() shows only this test's
 * requests. Results are checked on the screen, in that call list, and in the customer's order
 * list, which orders() reads live. Tests that add an order or an account, or change a run or a
 * source account, undo the change in finally so the first order keeps its state for the other
 * tests.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubs.bank.Orders;

/** Standing orders: a new one from a saved transfer; the list of those there are. */
@RunWith(AppTestRunner.class)
public class StandingOrdersTest {

    private AppDriver app;
    /** Calls answered before this test (the stand-in serves every test of the run). */
    private int mark;

    @Before
    public void logIn() {
        // Login and menu steps run before every test; the mark is taken after login so login
        // requests are left out of calls().
        app = new AppDriver();
        app.logInArben();
        mark = AppDriver.callsMark();
        app.openDrawerRowBelow("Transfers");
        // Scrolls the transfers menu so its standing order rows are on screen.
        app.swipe("listView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.1f}});
    }

    @After
    public void close() {
        app.close();
    }

    private String calls() {
        return AppDriver.callsSince(mark).toString();
    }

    private static List<Orders.StandingOrder> orders() {
        // The live list of customer 100001's standing orders, so changes made by the app show at
        // once and removals here reach the bank's records.
        return AppDriver.bank().bank().customer(100001).standingOrders;
    }

    @Test
    public void aSavedTransferBecomesAMonthlyStandingOrder() {
        int before = orders().size();
        app.tap("New Standing Order");
        // Starting a new order fetches the saved transfers to choose a template from.
        assertTrue(calls().contains("HavaleService.fetchHavaleHizliIslemList -> 1"));
        app.tap("Blerta"); // the saved transfer as the order's template
        assertTrue(app.screen().contains("1302000200200100"));
        // Three payments, monthly, on day 5, of 60 each.
        app.type("numberOfPayments", "3");
        app.tap("Period");
        app.tap("Monthly");
        app.tap("Day");
        app.tap("5");
        app.type("amountTebInputLayout", "60");
        app.tap("continueButton");
        assertTrue(calls(), calls().contains("HavaleService.confirmHavale -> 1"));
        app.tap("submitButton");
        assertTrue(calls(), calls().contains("HavaleService.doHesabaHavale -> 1"));
        assertEquals(before + 1, orders().size());
        // The new order is appended at the end of the list.
        Orders.StandingOrder o = orders().get(orders().size() - 1);
        // One run for each of the three payments asked for.
        assertEquals(3, o.runs.size());
        assertEquals(60, o.amount, 0.001);
        try {
            assertTrue(app.texts().toString(), app.texts().toString().contains("Your standing order " + o.no + " was created: 3 payments"));
        } finally {
            // The order is removed even if the message check fails, so the list size is back to
            // where it was.
            orders().remove(o);
        }
    }

    @Test
    public void aStandingOrderWithoutAnAmountIsNotSent() {
        app.tap("New Standing Order");
        app.tap("Blerta");
        app.type("numberOfPayments", "1");
        app.tap("continueButton");
        // A substring check, so any confirm call at all, whatever its result, fails the test.
        assertFalse(calls().contains("confirmHavale"));
    }

    @Test
    public void theStandingOrdersAreListedWithTheirPayments() {
        app.tap("View Standing Orders");
        assertTrue(calls(), calls().contains("DuzenliOdemeService.fetchTransferOrders -> 1"));
        assertTrue(app.texts().toString(), app.texts().contains("Blerta Gashi"));
        app.tap("detailsButton");
        assertTrue(calls(), calls().contains("DuzenliOdemeService.fetchDuzenliOdemeDetayList -> 1"));
        // The first run's date comes from the bank's data, so the check does not depend on a fixed
        // date.
        assertTrue(app.texts().toString(), app.texts().contains(orders().get(0).runs.get(0).date));
        assertTrue(app.texts().toString(), app.texts().contains("Paid"));
        assertTrue(app.texts().toString(), app.texts().contains("480.00"));
    }

    @Test
    public void aStandingOrderIsChangedToBePaidFromTheChosenAccount() {
        app.tap("View Standing Orders");
        app.tap("modifyBtn"); // the order's row
        assertTrue(calls(), calls().contains("DuzenliOdemeService.fetchUpdateHesapList -> 1"));
        assertTrue(app.texts().toString(), app.texts().toString().contains("2001001"));
        // On the change form the same id names the submit button.
        app.tap("modifyBtn");
        assertTrue(calls(), calls().contains("DuzenliOdemeService.updateDuzenliOdeme -> 1"));
        // The account is shown as branch 1, a dash, then the account number.
        assertTrue(app.texts().toString(), app.texts().toString().contains("The standing order 500001 is now paid from account 1-2001001."));
        assertEquals(2001001, orders().get(0).fromAccount);
    }

    @Test
    public void aTickedPaymentOfAStandingOrderIsCancelled() {
        // The second run of the first order, the one the test ticks.
        Orders.Run run = orders().get(0).runs.get(1);
        try {
            app.tap("View Standing Orders");
            app.tap("cancelBtn"); // the order's row
            // The row holding the run's date is the parent of its date text, and the tick is found
            // within that row.
            View row = (View) app.find(run.date).getParent();
            row.findViewById(com.tebkos.TebMobile.R.id.cb).performClick(); // the payment's tick
            app.idle();
            app.tap("cancelBtn");
            assertTrue(calls(), calls().contains("DuzenliOdemeService.cancelDuzenliOdeme -> 1"));
            assertEquals("CANCELLED", run.status);
            // The run after it is untouched.
            assertEquals("WAITING", orders().get(0).runs.get(2).status);
            assertTrue(app.texts().toString(), app.texts().toString().contains("The payment of " + run.date + " was cancelled."));
        } finally {
            // Resets the status so this run is waiting again for later tests.
            run.status = "WAITING";
        }
    }

    @Test
    public void cancellingWithNoPaymentTickedCancelsNothing() {
        app.tap("View Standing Orders");
        app.tap("cancelBtn"); // the order's row
        app.tap("cancelBtn");
        // The log records the cancel call ending in 0, alongside the prompt to choose payments.
        assertTrue(calls(), calls().contains("DuzenliOdemeService.cancelDuzenliOdeme -> 0"));
        assertTrue(app.texts().toString(), app.texts().contains("Please choose the payments to cancel."));
        // No run of the order is left cancelled.
        for (Orders.Run r : orders().get(0).runs) assertFalse("CANCELLED".equals(r.status));
    }

    @Test
    public void aStandingOrderIsMovedToAnotherEuroAccountOfTheCustomer() {
        stubs.bank.Bank.Customer arben = AppDriver.arben();
        // A second EUR current account with a balance of 300, added to the customer so it appears
        // among the accounts the order can move to.
        stubs.bank.Bank.Account second = new stubs.bank.Bank.Account();
        second.number = 2001004;
        second.branchNo = 1;
        second.branchName = "Prishtina Center";
        second.iban = "XK141301000200100400";
        second.currency = "EUR";
        second.balance = 300;
        second.type = "CURRENT";
        second.name = "Second current account";
        arben.accounts.add(second);
        Orders.StandingOrder order = orders().get(0);
        try {
            app.tap("View Standing Orders");
            app.tap("modifyBtn"); // the order's row
            assertTrue(calls(), calls().contains("DuzenliOdemeService.fetchUpdateHesapList -> 1"));
            // Opens the account choice and picks the added account by its name.
            app.tap("accountView");
            app.tap("Second current account");
            app.tap("modifyBtn");
            assertTrue(calls(), calls().contains("DuzenliOdemeService.updateDuzenliOdeme -> 1"));
            assertTrue(app.texts().toString(), app.texts().toString().contains("The standing order 500001 is now paid from account 1-2001004."));
            assertEquals(2001004, order.fromAccount);
        } finally {
            arben.accounts.remove(second);
            // Puts the order back on branch 1, account 2001001, as other tests expect.
            order.fromAccount = 2001001;
            order.fromBranch = 1;
        }
    }
}
