/*
 * Pays prepaid services and mobile top-ups through the payments menu, reached either from the
 * drawer or from the pay invoice button of the card details. After each payment it checks the
 * confirmation screen, the bank stub's call log and the stub's balances. Balances and debts are
 * read before submitting and compared afterwards, so each expected debit includes the fee the
 * confirmation shows. The refusal tests compare callsMark before and after a tap to show no call
 * was made to the bank.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Bank;
import stubs.bank.Payments;

/** Prepaid services and mobile top-up, reached from the drawer and the card screen. */
@RunWith(AppTestRunner.class)
public class MobilePaymentsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private static Bank.Account current() {
        // Account 2001001 of the stub customer, whose balance the account payments here are
        // checked against.
        return arben().account(2001001);
    }

    /** Logs in (consent and review already answered). */
    private void logIn() {
        app.logInArben();
    }

    /** Opens the payments menu through the drawer's Payments row. */
    private void openPaymentsFromTheDrawer() {
        logIn();
        app.openDrawerRowBelow("Payments");
        app.idle(); // the row opens once the drawer has closed
        assertTrue(app.screen(), app.screen().contains("fragment: " + PaymentsFragment.class.getName()));
    }

    /** Opens the payments menu through the card screen's "Pay invoice" button. */
    private void openPaymentsFromTheCard() {
        logIn();
        app.tap("btn_card_details");
        app.tap("transactionsSinceLastStatement");
        app.tap("payInvoice");
        assertTrue(app.screen(), app.screen().contains("fragment: " + PaymentsFragment.class.getName()));
        // An upward swipe on the list, so the rows further down, such as Mobile top up, come on
        // screen.
        app.swipe("listView", new float[][] {{0.5f, 0.95f}, {0.5f, 0.05f}});
    }

    private static Payments.PrepaidSubscription subscription(String user, String product) {
        // Looks the stub subscription up by user name and product code; a missing pair fails the
        // test with both names.
        for (Payments.PrepaidSubscription s : AppDriver.bank().bank().getPaymentRefs().prepaidSubscriptions) {
            if (s.userName.equals(user) && s.productCode.equals(product)) return s;
        }
        throw new AssertionError("no subscription " + user + "/" + product);
    }

    @Test
    public void paysAPrepaidServiceFromTheDrawersPaymentsMenu() {
        openPaymentsFromTheDrawer();
        app.tap("Pre paid services");
        app.type("userNameTebInputLayout", "arbenk");
        assertTrue(app.texts().contains("IPKO TV"));
        double balance = current().balance;
        // Paid periods of the product "1" subscription for that user name, expected to grow by one
        // after paying.
        int periods = subscription("arbenk", "1").paidPeriods;
        app.tap("continueButton");
        String confirmation = app.screen();
        assertTrue(confirmation, confirmation.contains("[rightTextView] text: 9.90"));
        // 9.90 for the service plus 0.30 also shown, so the balance check expects 10.20 to leave
        // the account.
        assertTrue(confirmation, confirmation.contains("[rightTextView] text: 0.30"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Your payment of 9.90 EUR for IPKO TV (arbenk) has been made."));
        // calls() is the stub's whole log, not one taken since a mark.
        assertTrue(AppDriver.bank().calls().contains("PrePaidService.odemeIPKO -> 1"));
        assertEquals(periods + 1, subscription("arbenk", "1").paidPeriods);
        assertEquals(balance - 10.20, current().balance, 0.001);
    }

    @Test
    public void paysAPrepaidServiceByTheCardChosenInThePicker() {
        openPaymentsFromTheDrawer();
        app.tap("Pre paid services");
        app.tap("accountView");
        assertTrue(app.screen(), app.texts().contains("Credit cards"));
        app.tap("Visa Classic");
        app.type("userNameTebInputLayout", "arbenk");
        Bank.Card card = arben().cards.get(0);
        double debt = card.debt;
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("[rightTextView] text: 400012******3456"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(AppDriver.bank().calls().contains("PrePaidService.odemeIPKOFromCreditCard -> 1"));
        // Paid by card, the card's debt must grow by the same 10.20.
        assertEquals(debt + 10.20, card.debt, 0.001);
    }

    @Test
    public void topsUpAMobileFromTheCardScreensPayButton() {
        openPaymentsFromTheCard();
        app.tap("Mobile top up");
        app.tap("Code");
        app.tap("44");
        app.type("phoneNumberTebInputLayout", "0123456");
        app.type("amountTebInputLayout", "5");
        double balance = current().balance;
        app.tap("continueButton");
        String confirmation = app.screen();
        // Code 44 with 0123456 must show here as 44123456, without the leading 0, while the
        // success text reads 044123456.
        assertTrue(confirmation, confirmation.contains("[rightTextView] text: 44123456"));
        assertTrue(confirmation, confirmation.contains("[rightTextView] text: 5.00"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("5.00 EUR has been loaded to 044123456."));
        assertTrue(AppDriver.bank().calls().contains("KontorService.kontorYukle -> 1"));
        // 5.00 topped up but 5.10 debited, 0.10 above the amount.
        assertEquals(balance - 5.10, current().balance, 0.001);
    }

    // ---- rules and error paths ----

    @Test
    public void aPrepaidPaymentWithoutUserNameIsNotQuoted() {
        openPaymentsFromTheDrawer();
        app.tap("Pre paid services");
        int calls = AppDriver.callsMark();
        assertTrue(app.screen(), app.screen().contains("[userNameTebInputLayout] hint: IPKO user name"));
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("fragment: " + PrePaidServicesFragment.class.getName()));
        assertTrue(app.screen(), app.texts().contains("This field is required."));
        // Equal marks mean no call was logged between the tap and this check.
        assertEquals(calls, AppDriver.callsMark());
    }

    @Test
    public void aTopUpOverTheBalanceIsRefusedBeforeTheBankIsAsked() {
        openPaymentsFromTheDrawer();
        // Opened from the drawer, the top-up row also needs the upward swipe.
        app.swipe("listView", new float[][] {{0.5f, 0.95f}, {0.5f, 0.05f}});
        app.tap("Mobile top up");
        app.tap("Code");
        app.tap("44");
        app.type("phoneNumberTebInputLayout", "123456");
        app.type("amountTebInputLayout", "5000");
        double balance = current().balance;
        int calls = AppDriver.callsMark();
        app.tap("continueButton");
        // 5000 is taken to exceed the account's balance, so the app's own
        // amount_should_be_less_than_available text is expected.
        assertTrue(app.screen(), app.texts().contains(
                app.current().getString(com.tebkos.TebMobile.R.string.amount_should_be_less_than_available)));
        assertEquals(calls, AppDriver.callsMark());
        // The balance must be unchanged, since the bank was never asked.
        assertEquals(balance, current().balance, 0.001);
    }
}
