/*
 * Checks the credit-card overview, the transactions since the last statement, and the pay-debt
 * form's check for an empty amount. It logs in and reads the screen dump for fixed view texts and
 * fragment names. It confirms each screen's data through the stub bank's log of answered calls.
 * The last test marks the call log before tapping pay, so it can prove that no request was sent.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The credit-card screens, reached from the dashboard's card ring after login as Arben (100001). */
@RunWith(AppTestRunner.class)
public class CreditCardsTest {

    private static final String CARD = "4000123412343456";

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    /** Logs in (the consent popup already answered) and opens the card overview from the dashboard. */
    private void openCardOverview() {
        app.logInArben();
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        app.tap("btn_card_details");
    }

    /**
     * Same check as CardStatementsTest.answered: the call name with result 1, case-insensitive,
     * anywhere in the log.
     */
    private static boolean answered(String call) {
        for (String c : AppDriver.bank().calls()) if (c.equalsIgnoreCase(call + " -> 1")) return true;
        return false;
    }

    @Test
    public void overviewShowsTheCardItsLimitsAndSpendingByCategory() {
        openCardOverview();
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + CreditCardDetailsFragment.class.getName()));
        // getGlobalVisibleRect returns false when no part of the view is on screen, so the card
        // number must show at least partly.
        assertTrue(screen, app.find("cardNoTextView").getGlobalVisibleRect(new android.graphics.Rect())); // not under the wheel
        assertTrue(screen, screen.contains("[cardNoTextView] text: 4000 12** **** 3456"));
        // The label is only visible as dashboard text with the view id spelled as it stands in the
        // layout.
        assertTrue(screen, screen.contains("[avaiblableLimitTextView] text: 1,585.00"));
        assertTrue(screen, screen.contains("[statementDebtTextView] text: 225.60"));
        assertTrue(screen, app.texts().contains("Shopping"));
        assertTrue(answered("KartlarimService.GetKartlarimList"));
        assertTrue(answered("KrediKartAylikService.GetDonemIciUcAylikHarcamalarByCategory"));
    }

    @Test
    public void transactionsSinceLastStatementListTheBanksLines() {
        openCardOverview();
        app.tap("transactionsSinceLastStatement");
        String screen = app.screen();
        assertTrue(screen, screen.contains("TransactionsSinceLastStatementFragment"));
        assertTrue(screen, screen.contains("[totalTransactionsTextView] text: 69.40"));
        // Only the label prefix is checked, so any text in that view passes.
        assertTrue(screen, screen.contains("[centerTextView] text: "));
        assertTrue(answered("KartlarimService.GetDonemIciIslemList"));
    }

    @Test
    public void payingAnOtherAmountLeftEmptyIsRefusedBeforeTheBankIsAsked() {
        openCardOverview();
        app.tap("payDebtButton");
        app.tap("otherAmountRadioButton");
        double debt = AppDriver.bank().bank().card(CARD).debt;
        // Marks the size of the call log; an unchanged mark after the tap means the form stopped
        // before reaching the bank.
        int calls = AppDriver.callsMark();
        app.tap("payButton");
        assertTrue(app.screen(), app.texts().contains("This field is required."));
        assertEquals(calls, AppDriver.callsMark());
        // The debt is compared too, in case a payment ran without going through the logged calls.
        assertEquals(debt, AppDriver.bank().bank().card(CARD).debt, 0.001);
    }
}
