/*
 * Checks the card overview's reorder, last-statement, next-statement and statement-PDF flows
 * against the stub bank. Two package-level static helpers are shared with the other card tests.
 * openCardOverview logs in and opens the card screen. answered looks for a service call that the
 * stub bank answered. Tests that change the shared card record set it at the start, and one
 * restores it in finally, because the stub bank outlives a single test.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Reorder a card, the last and the next statement, the statement PDF. */
@RunWith(AppTestRunner.class)
public class CardStatementsTest {

    /**
     * Package-visible so other tests can address the same stub card.
     */
    static final String CARD = "4000123412343456";

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    /** Logs in as Arben (consent answered, no review due) and opens the card overview from the dashboard. */
    static void openCardOverview(AppDriver app) {
        // The fixture login: it assumes the consent popup is already answered and no review is
        // due, so the dashboard comes straight up.
        app.logInArben();
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        app.tap("btn_card_details");
    }

    static boolean answered(String call) {
        // The stub bank logs each call as "<name> -> <result>". This matches the name with result
        // 1, ignoring case, anywhere in the log, including calls made by earlier steps.
        for (String c : AppDriver.bank().calls()) if (c.equalsIgnoreCase(call + " -> 1")) return true;
        return false;
    }

    @Test
    public void reorderingTheCardSendsTheRequestOnceConfirmed() {
        // Makes sure the button is enabled, since another test sets this flag.
        AppDriver.bank().bank().card(CARD).reorderRequested = false;
        openCardOverview(app);
        app.tap("reorderButton");
        assertTrue(app.screen(), app.texts().contains("Do you want to reorder this card?"));
        app.tap("OK");
        assertTrue(app.screen(), app.texts().contains("Your card reorder request has been received."));
        // The service call is checked as well as the message, so a message shown without any
        // request would fail the test.
        assertTrue(answered("CardSettingsService.reorderCard"));
        assertTrue(AppDriver.bank().bank().card(CARD).reorderRequested);
    }

    @Test
    public void aCardAlreadyReorderedCannotBeReorderedAgain() {
        AppDriver.bank().bank().card(CARD).reorderRequested = true;
        try {
            openCardOverview(app);
            assertFalse(app.screen(), app.find("reorderButton").isEnabled());
            assertTrue(app.screen(), app.texts().contains("A new card has been ordered for this card."));
        } finally {
            // The flag is reset even when an assertion fails, so the shared card stays reorderable
            // for the tests that follow.
            AppDriver.bank().bank().card(CARD).reorderRequested = false;
        }
    }

    @Test
    public void lastStatementShowsItsBalanceAndLines() {
        openCardOverview(app);
        app.tap("lastStatementBalance");
        String screen = app.screen();
        assertTrue(screen, screen.contains("LastStatementBalanceFragment"));
        assertTrue(screen, screen.contains("[statementDebtTextView] text: 225.60"));
        assertTrue(screen, screen.contains("[minimumPaymentTextView] text: 22.56"));
        // Drags from 90% to 10% of the list's height so that the rows are laid out before their
        // texts are read.
        app.swipe("recyclerView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.1f}}); // the list shows its first lines
        assertTrue(app.screen(), app.texts().contains("Amazon EU"));
        assertTrue(answered("KartlarimService.GetEkstreList"));
        assertTrue(answered("KartlarimService.GetEkstreIslemList"));
    }

    @Test
    public void nextStatementListsTheInstalmentsStillToCome() {
        openCardOverview(app);
        app.tap("nextStatementTransactions");
        String screen = app.screen();
        assertTrue(screen, screen.contains("NextStatementTransactionsFragment"));
        assertTrue(screen, app.texts().contains("Neptun electronics"));
        assertTrue(answered("KartlarimService.GetSonrakiDonemIslemList"));
    }

    @Test
    public void statementPdfOfTheChosenMonthOpensInThePreview() {
        openCardOverview(app);
        app.tap("statementButton");
        // The PDF list has to be fetched before the preview can open, and an empty list would show
        // the no-statement message checked next.
        assertTrue(app.screen(), answered("KartlarimService.getHesapEkstreList"));
        assertFalse(app.screen(), app.texts().contains("There is no statement for this card."));
        app.tap("previewButton");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + PreviewFragment.class.getName()));
        assertTrue(screen, answered("KartlarimService.ekstreGetir"));
    }
}
