/*
 * Drives the app through the dashboard's account chart, card pie chart, campaigns, loan ring and
 * last logins, and checks two things: the text dump that app.screen returns and the bank stub's
 * call log. Every test sets mark from AppDriver.callsMark before its login, so answered sees only
 * calls from that login on. Many expected values come from the stub's Bank.Customer rather than
 * from literals, so they follow the seeded data. The driver is closed after each test.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Locale;

import stubs.bank.Bank;

/** The dashboard's main products tab: the account chart's buttons, the card pie chart, the campaigns, the loan ring, the last logins. */
@RunWith(AppTestRunner.class)
public class MainProductsTest {

    private final AppDriver app = new AppDriver();
    /**
     * Call-log position taken just before the login under test; answered reads only the entries
     * after it.
     */
    private int mark;

    @After
    public void close() {
        app.close();
    }

    private boolean answered(String call) {
        // True only for an exact, case-sensitive entry "<call> -> 1", for example
        // "LoginService.getSifreLogList -> 1".
        return AppDriver.callsSince(mark).contains(call + " -> 1");
    }

    private boolean shows(String fragment) {
        // The trailing newline makes the match cover the whole name, so
        // shows("common.modal.LoanListFragment") does not match a screen showing
        // LoanListFragment2.
        return app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment." + fragment + "\n");
    }

    private void dismissPopups() {
        // Consent first, then the review prompt, which is tapped away only when its text is on
        // screen; the tab's widgets are read only after both are out of the way.
        app.agreeToConsentIfAsked();
        if (app.texts().contains("Your personal data must be reviewed.")) app.tap("Later");
    }

    @Test
    public void theAccountChartChangesAccountAndOpensItsDetails() {
        mark = AppDriver.callsMark();
        app.logIn("1234567", "Test1234", "123456");
        dismissPopups();
        assertTrue(app.screen().contains("[textView_accountnumber] text: 1-2001001"));
        app.tap("btnChange"); // the line chart's: the first on the tab
        assertTrue(shows("common.modal.AccountListModalFragment"));
        // Picking the second account in the modal by its number must switch the chart to 1-2001002
        // and its available amount.
        app.tap("1301000200100200");
        assertTrue(app.screen(), app.screen().contains("[textView_accountnumber] text: 1-2001002"));
        assertTrue(app.screen().contains("[textView_available] text: Available 10,000.00"));

        app.tap("detailButton");
        assertTrue(shows("accounts.AccountDetailsAlternativeFragment"));
        assertTrue(app.screen(), app.screen().contains("[rightTextView] text: 1-2001002"));
    }

    @Test
    public void aCampaignOpensFromTheSliderAndTheLastLoginsAreShown() {
        Bank.Customer arben = AppDriver.bank().bank().customer(100001);
        // a wrong password first: the dashboard tells of the failed attempt
        app.launch();
        // The Okay and OK dialogs are tapped only if find sees them, so the wrong-password attempt
        // goes through whether or not they appear.
        if (app.find("Okay") != null) app.tap("Okay");
        app.enterPassword("1234567", "Wrong123");
        if (app.find("OK") != null) app.tap("OK");
        // Taken after the failed attempt, so answered covers only the successful login's calls.
        mark = AppDriver.callsMark();
        app.logIn("1234567", "Test1234", "123456");
        dismissPopups();
        assertTrue(answered("LoginService.getSifreLogList"));
        // The failed attempt shown on the dashboard must equal the stub customer's
        // lastFailedLogin.
        assertTrue(app.screen(), app.screen().contains("[loginInfoFailValue] text: " + arben.lastFailedLogin));

        assertTrue(answered("ActiveCampaignService.getActiveCampaigns"));
        app.tap("campaignImageView");
        assertTrue(app.screen(), shows("dashboard.campaign.CampaignDetailFragment"));
        // The detail fragment must be on screen and the dashboard fragment no longer shown.
        assertFalse(shows("dashboard.main.DashboardFragment"));
    }

    /** Arben, with no consent or review popup in the way. */
    private Bank.Customer logInArben() {
        mark = AppDriver.callsMark();
        app.logInArben();
        return AppDriver.arben();
    }

    private static String euro(double amount) {
        // Locale.US gives comma grouping and a dot with two decimals, then a no-break space and
        // the euro sign: 1234.5 becomes "1,234.50", the space and "€".
        return String.format(Locale.US, "%,.2f\u00a0\u20ac", amount);
    }

    @Test
    public void theAccountChartPaysAndTransfersFromADemandAccountOnly() {
        logInArben();
        assertTrue(answered("DashboardService.getAysonuBakiyeList"));
        app.tap("transferButton");
        assertTrue(shows("transfer.TransferFragment"));
        // Opened from the chart, the transfer screen must have Quick transfer already chosen in
        // its spinner.
        assertTrue(app.screen().contains("[transferSpinner] text: Quick transfer"));
        app.back();

        app.tap("payInvoiceButton"); // QR cash from the chart's account
        assertTrue(shows("qrmenu.QRCashFragment"));
        assertTrue(app.screen(), app.screen().contains("[accountLeftTextView3] text: 1-2001001"));
        app.back();

        // a savings account: the chart offers neither (only "VDS" demand accounts do)
        app.tap("btnChange");
        app.tap("1301000200100200");
        assertTrue(app.screen().contains("[textView_accountnumber] text: 1-2001002"));
        assertNull(app.find("transferButton"));
        assertNull(app.find("payInvoiceButton"));
    }

    @Test
    public void theCardPieChartShowsTheCardAndOpensItsDetails() {
        Bank.Customer arben = logInArben();
        // The first stub card supplies the name, limit and debt the chart is expected to show.
        Bank.Card card = arben.cards.get(0);
        assertTrue(answered("KartlarimService.getKartlarimList"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("[textView_cardName] text: " + card.name));
        assertTrue(screen.contains("[textView_cardNo] text: 400012******3456"));
        assertTrue(screen.contains("[textView_cardLimitValue] text: " + euro(card.limit)));
        // The debt shown is statementBalance minus paidSinceStatement; 500 billed with 200 paid
        // since would show "300.00 €".
        assertTrue(screen.contains("[textView_cardDebtValue] text: " + euro(card.statementBalance - card.paidSinceStatement)));

        app.tap("Change card"); // the card picker lists the cards
        assertTrue(shows("common.modal.CreditCardModalFragment"));
        assertTrue(app.screen().contains("[leftLabel2] text: 400012******3456"));
        app.tap("leftLabel2"); // the card chosen: the chart shows it again
        assertFalse(shows("common.modal.CreditCardModalFragment"));
        assertTrue(app.screen().contains("[textView_cardName] text: " + card.name));

        app.tap("btn_card_details");
        assertTrue(shows("creditcards.CreditCardDetailsFragment"));
        assertTrue(app.screen().contains("[cardNoTextView] text: 4000 12** **** 3456"));
    }

    /** A campaign's title (the bank's Kampanya comes from another class loader than the test's). */
    private static String title(Object campaign) {
        try {
            // Any reflective failure, such as no getTitle or a getter that throws, becomes an
            // AssertionError, so callers need no checked exceptions.
            return (String) campaign.getClass().getMethod("getTitle").invoke(campaign);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void allCampaignsListsThemAndARowOpensItsDetail() {
        logInArben();
        // The first title is read from the stub's campaign list, while the second is fixed text.
        String first = title(AppDriver.bank().bank().getCampaigns().get(0));
        String second = "Free transfers in the app"; // the second shown on the dashboard (dashboardshow "E")
        app.tap("allCampaignsButton");
        assertTrue(shows("dashboard.campaign.ActiveCampaignsFragment"));
        assertTrue(app.screen(), app.screen().contains("[txtTitle] text: " + first));
        assertTrue(app.screen().contains("[txtTitle] text: " + second));

        app.tap(second);
        assertTrue(app.screen(), shows("dashboard.campaign.CampaignDetailFragment"));
        assertTrue(app.texts().contains(second));
    }

    @Test
    public void theLoanRingsPickerListsTheLoansAndTheRingOffersALoanApplication() {
        Bank.Customer arben = logInArben();
        assertTrue(answered("BireyselKrediService.getKrediList"));
        assertTrue(app.screen().contains("[textView_amountvalue] text: " + euro(arben.loans.get(0).amount)));
        app.tap("btnChange:2"); // the ring's change icon (the line chart's above has the same id)
        assertTrue(shows("common.modal.LoanListFragment2"));
        assertTrue(app.screen().contains("[rightLabel2] text: " + euro(arben.loans.get(0).amount)));
        // The loan row is tapped by its label, built from the first loan's startDate.
        app.tap("Set up date: " + arben.loans.get(0).startDate); // chosen: the ring shows it again
        assertFalse(shows("common.modal.LoanListFragment2"));
        assertTrue(app.screen().contains("[textView_instalmentsvalue] text: 14/36"));

        app.tap("btn_apply_loan");
        assertTrue(shows("loans.apply.ApplyLoanFirstFragment"));
    }
}
