/*
 * Files credit-card applications for seeded customers. It covers a limit increase started from the
 * card's More menu or from Digital Applications, a refused lower limit, a new card when the
 * customer holds none, a limit suggested from a typed salary, a refusal for a card the customer
 * already holds, and the reviewDue prompt that stops an application. Each test first marks earlier
 * applications with status X so that none is still in process. Filed applications are found in the
 * customer's dossier list at the index equal to its size before the test. Tests that empty the
 * card list or change a card put it back in a finally block.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplyCardFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplyCardIncomeFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.LimitIncreaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.bank.Bank;
import stubs.bank.Dossier;

/** The credit-limit increase (from the More menu and the digital applications) and a new card. */
@RunWith(AppTestRunner.class)
public class CardApplicationsTest {

    /**
     * The card number the limit-increase tests expect on the filed application.
     */
    private static final String CARD = "4000123412343456";

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    /**
     * The stub dossier's own list, so sizes read before and after an action show what was filed.
     */
    private static List<Dossier.CardApplication> applications() {
        return arben().dossier.cardApplications;
    }

    /** Settles earlier applications, so that none is still in process (one at a time). */
    private static void noApplicationInProcess() {
        // Only statuses change; the list keeps its size, so counts taken afterwards are still
        // valid indexes for the next application.
        for (Dossier.CardApplication a : applications()) a.status = "X";
    }

    private void logIn() {
        app.logInArben();
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
    }

    /**
     * Swipes the drawer up to six times until the row appears, and fails with a screen dump if it
     * never does. idle() lets the drawer close before the card application entry is tapped.
     */
    private void openDigitalApplications() {
        app.openDrawer();
        for (int i = 0; i < 6 && app.find("Digital Applications") == null; i++) {
            app.swipe("drawerListView", new float[][] {{0.5f, 0.7f}, {0.5f, 0.4f}});
        }
        assertTrue(app.screen(), app.find("Digital Applications") != null);
        app.tap("Digital Applications");
        app.idle();
        app.tap("Credit Card Application");
    }

    /** The salary comes from the customer's file; it is paid into a TEB account, so no document is asked for. */
    private void salaryPaidIntoTebAndConsent() {
        app.tap("receivingSellerSpinner");
        app.tap("To a bank account");
        app.tap("bankNameSpinner");
        app.tap("TEB Sh.A.");
        app.tap("checkBox2");
        app.tap("OK");
    }

    /**
     * Expects exactly one new application at index before, of kind KL, for CARD with limit 4050,
     * and a successful DoKartBasvuru call as reported by CardStatementsTest.answered.
     */
    private void assertLimitIncreaseFiled(int before) {
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertEquals(before + 1, applications().size());
        Dossier.CardApplication a = applications().get(before);
        assertEquals("KL", a.kind);
        assertEquals(CARD, a.cardNo);
        assertEquals(4050.0, a.requestedLimit, 0.001);
        assertTrue(CardStatementsTest.answered("MusteriBasvuruService.DoKartBasvuru"));
    }

    /**
     * Reached from the card details' More menu, the limit screen already shows 4050.0, which is
     * filed unchanged.
     */
    @Test
    public void limitIncreaseForTheShownCardFromTheMoreMenu() {
        noApplicationInProcess();
        int before = applications().size();
        logIn();
        app.tap("btn_card_details");
        app.tap("moreButton");
        app.tap("Apply limit increase");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + LimitIncreaseFragment.class.getName()));
        assertTrue(screen, screen.contains("4050.0"));
        salaryPaidIntoTebAndConsent();
        app.tap("continueButton");
        app.tap("submitButton");
        assertLimitIncreaseFiled(before);
    }

    /**
     * From Digital Applications the limit screen lists the card with limit 2,000. The trailing
     * newline in the match ends the text there, so a longer number that starts with 2,000 would
     * not pass.
     */
    @Test
    public void limitIncreaseFromTheDigitalApplicationsListsTheCards() {
        noApplicationInProcess();
        int before = applications().size();
        logIn();
        openDigitalApplications();
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + LimitIncreaseFragment.class.getName()));
        assertTrue(screen, screen.contains("text: 2,000\n"));
        salaryPaidIntoTebAndConsent();
        app.tap("continueButton");
        app.tap("submitButton");
        assertLimitIncreaseFiled(before);
    }

    /**
     * An other-limit amount of 1500 must show the refusal message and file nothing.
     */
    @Test
    public void aLimitBelowTheCurrentOneIsRefused() {
        noApplicationInProcess();
        int before = applications().size();
        logIn();
        app.tap("btn_card_details");
        app.tap("moreButton");
        app.tap("Apply limit increase");
        salaryPaidIntoTebAndConsent();
        app.tap("Other limit");
        app.type("otherlimitInputLayout", "1500");
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("The requested limit must be greater than the current limit."));
        assertEquals(before, applications().size());
    }

    /**
     * With the card list emptied, Digital Applications opens the two-step new-card form, and the
     * filed application must be of kind KK with product code 2 and limit 4050.
     */
    @Test
    public void newCardInTwoSteps() {
        noApplicationInProcess();
        // The copy is taken before clearing, because the live list is emptied and refilled in
        // finally.
        List<Bank.Card> cards = new ArrayList<>(arben().cards);
        arben().cards.clear();
        try {
            int before = applications().size();
            logIn();
            openDigitalApplications();
            String screen = app.screen();
            assertTrue(screen, screen.contains("fragment: " + ApplyCardFragment.class.getName()));
            app.tap("continueButton");
            assertTrue(app.screen(), app.screen().contains("fragment: " + ApplyCardIncomeFragment.class.getName()));
            salaryPaidIntoTebAndConsent();
            app.tap("continueButton");
            app.tap("submitButton");
            assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
            Dossier.CardApplication a = applications().get(before);
            assertEquals("KK", a.kind);
            assertEquals("2", a.productCode);
            assertEquals(4050.0, a.requestedLimit, 0.001);
        } finally {
            arben().cards.clear();
            arben().cards.addAll(cards);
        }
    }

    /** A salary whose triple is a multiple of 10 but not of 50 (980 gives 2940) takes its suggested limit. */
    @Test
    public void newCardWithTheSuggestedLimitOfASalaryOf980() {
        // This customer is not covered by noApplicationInProcess, so their own applications are
        // marked X here.
        Bank.Customer liridon = AppDriver.bank().bank().customerByUserNo("2345678");
        for (Dossier.CardApplication a : liridon.dossier.cardApplications) a.status = "X";
        int before = liridon.dossier.cardApplications.size();
        app.logIn("2345678", "Nocard22", "234567");
        // The consent step may or may not follow this customer's login, and the call handles both
        // cases.
        app.agreeToConsentIfAsked();
        openDigitalApplications();
        assertTrue(app.screen(), app.screen().contains("fragment: " + ApplyCardFragment.class.getName()));
        app.type("salaryInputLayout", "980");
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("fragment: " + ApplyCardIncomeFragment.class.getName()));
        salaryPaidIntoTebAndConsent();
        app.tap("continueButton");
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        // 980 typed as the salary leads to 2940 on the filed application.
        assertEquals(2940.0, liridon.dossier.cardApplications.get(before).requestedLimit, 0.001);
    }

    @Test
    public void aCardTheCustomerHoldsIsNotOfferedAgain() {
        // Arben's only card made a supplementary Visa Gold: no card for a limit increase, so the
        // digital applications open the new-card form, which suggests a Visa Gold for his salary
        noApplicationInProcess();
        Bank.Card card = arben().card(CARD);
        // All three fields are saved first so that finally can restore each of them.
        String type = card.cardType, tur = card.tur, main = card.mainOrSupplementary;
        card.cardType = "GOLD";
        card.tur = "GOLD";
        card.mainOrSupplementary = "E";
        try {
            logIn();
            openDigitalApplications();
            assertTrue(app.screen(), app.screen().contains("fragment: " + ApplyCardFragment.class.getName()));
            app.tap("continueButton");
            // The form must stay on ApplyCardFragment with the message instead of moving on.
            assertTrue(app.screen(), app.texts().contains("You already have this card."));
            assertTrue(app.screen(), app.screen().contains("fragment: " + ApplyCardFragment.class.getName()));
        } finally {
            card.cardType = type;
            card.tur = tur;
            card.mainOrSupplementary = main;
        }
    }

    /**
     * Sets reviewDue for a customer with no cards. Digital Applications must then ask about the
     * pending personal data before applying, and Later must return to the dashboard without
     * opening ApplyCardFragment or IdentityReviewFragment.
     */
    @Test
    public void aDueDataReviewIsOfferedBeforeTheCardApplicationAndLaterGoesHome() {
        noApplicationInProcess();
        List<Bank.Card> cards = new ArrayList<>(arben().cards);
        arben().cards.clear();
        arben().crkConsent = "E";
        arben().reviewDue = true;
        try {
            app.logIn("1234567", "Test1234", "123456");
            if (app.find("Later") != null) app.tap("Later"); // the dashboard's own reminder
            openDigitalApplications();
            assertTrue(app.screen(), app.texts().contains(
                    "Your personal data must be reviewed before you can apply. Do you want to continue?"));
            app.tap("Later"); // "Later" leaves for the dashboard ("Continue" would open the review wizard)
            String screen = app.screen();
            assertTrue(screen, screen.contains("DashboardFragment"));
            assertTrue(screen, !screen.contains("ApplyCardFragment") && !screen.contains("IdentityReviewFragment"));
        } finally {
            // Clears reviewDue and refills the card list that was emptied at the start.
            arben().reviewDue = false;
            arben().cards.addAll(cards);
        }
    }
}
