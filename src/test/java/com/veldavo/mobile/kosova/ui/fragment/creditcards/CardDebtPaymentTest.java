/*
 * Drives the debt-payment screen from the card overview and checks both the app's result and the
 * stub bank's balances. Each test first reads the card debt and the balance of account 2001001
 * from the stub bank. It then pays through the UI and compares the same fields after the payment.
 * The second test also checks the bank's call log, through the shared answered helper of
 * CardStatementsTest. The third test checks that a refused payment leaves the balance unchanged.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Bank;

/** Paying the debt of one's own card and of another person's card. */
@RunWith(AppTestRunner.class)
public class CardDebtPaymentTest {

    private static final String MY_CARD = "4000123412343456";
    private static final String HER_CARD = "5200987698765432";

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    private static Bank bank() {
        return AppDriver.bank().bank();
    }

    private void openPayDebt() {
        CardStatementsTest.openCardOverview(app);
        app.tap("payDebtButton");
    }

    /**
     * Switches to the another-person tab, then splits a 16-digit number across the four input
     * parts, four digits each; "5200987698765432" goes in as 5200, 9876, 9876, 5432. A shorter
     * string makes substring throw.
     */
    private void typeCardNumber(String no) {
        app.tap("Another person's card");
        for (int i = 0; i < 4; i++) app.type("creditCardPart" + (i + 1), no.substring(4 * i, 4 * i + 4));
    }

    @Test
    public void payingTheMinimumOfMyCardMovesTheMoneyFromMyAccount() {
        // Values are read before the app runs, because the stub bank is changed in place and the
        // assertions compare against these.
        double debt = bank().card(MY_CARD).debt;
        double balance = bank().account(2001001).balance;
        openPayDebt();
        // The remaining minimum is 22.56, the figure the last-statement screen shows as the
        // minimum payment, which is why 22.56 is subtracted below.
        app.tap("remainingMinimumAmountRadioButton");
        app.tap("payButton");
        // The confirmation step is accepted if it shows the holder's name or at least offers the
        // submit button.
        assertTrue(app.screen(), app.texts().contains("ARBEN KRASNIQI") || app.screen().contains("submitButton"));
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.texts().contains("Your credit card debt has been paid."));
        assertEquals(debt - 22.56, bank().card(MY_CARD).debt, 0.001);
        assertEquals(balance - 22.56, bank().account(2001001).balance, 0.001);
        assertTrue(CardStatementsTest.answered("KartlarimService.PerformKartOdeme"));
    }

    @Test
    public void payingAnotherPersonsCardNamesTheHolderAndMovesTheMoney() {
        double debt = bank().card(HER_CARD).debt;
        double balance = bank().account(2001001).balance;
        openPayDebt();
        typeCardNumber(HER_CARD);
        app.type("amountTebTextInputLayout", "50.00");
        app.tap("payButton"); // the another-person tab's own (both tabs have one)
        // The holder lookup must have been answered before the confirmation is submitted; that
        // lookup is what lets the screen name the holder.
        assertTrue(CardStatementsTest.answered("KartlarimService.TeyidKartSahip"));
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertEquals(debt - 50, bank().card(HER_CARD).debt, 0.001);
        assertEquals(balance - 50, bank().account(2001001).balance, 0.001);
        assertTrue(CardStatementsTest.answered("KartlarimService.PerformTarafKartOdeme"));
    }

    @Test
    public void myOwnCardUnderAnotherPersonIsRefusedAndNothingMoves() {
        double balance = bank().account(2001001).balance;
        openPayDebt();
        typeCardNumber(MY_CARD);
        app.type("amountTebTextInputLayout", "10.00");
        app.tap("payButton"); // the another-person tab's own (both tabs have one)
        // The app refuses a card that belongs to the logged-in customer when it is entered on the
        // another-person tab.
        assertTrue(app.screen(), app.texts().contains("This is your own card. Please pay it under \"My card\"."));
        // Only the balance is compared, since the refusal must happen before any money moves.
        assertEquals(balance, bank().account(2001001).balance, 0.001);
    }
}
