package com.veldavo.mobile.kosova.ui.fragment.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Payments;

/** Issue 8: the payments menu and the bill payments, from login through the screens to the bank. */
@RunWith(AppTestRunner.class)
public class PaymentsTest {

    private final AppDriver app = new AppDriver();

    /** Logs in and opens the payments menu from the account details' "Pay bill" button. */
    private void openPayments() {
        app.logIn("1234567", "Test1234", "123456");
        app.tap("detailButton");
        app.tap("payBillButton");
        assertTrue(app.texts().contains("Institution payments"));
    }

    private static Payments.Bill bill(String reference) {
        for (Payments.Bill b : AppDriver.bank().bank().getPaymentRefs().bills) {
            if (reference.equals(b.reference)) return b;
        }
        throw new AssertionError("no bill " + reference);
    }

    @Test
    public void paysAnInstitutionBillByCard() {
        openPayments();
        app.tap("Institution payments");
        app.tap("Institution");
        app.tap("Electricity");
        app.tap("Company");
        app.tap("KESCO");
        app.type("referenceNumberTebInputLayout", "KS100200300");
        app.type("amountTebInputLayout", "58.20");
        app.type("explanationTebInputLayout", "December bill");
        app.tap("continueButton");
        assertTrue(app.texts().contains("KS100200300"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Your payment of 58.20 EUR to KESCO has been made."));
        assertTrue(AppDriver.bank().calls().contains("FaturaService.faturaOde -> 1"));
        assertEquals(0.0, bill("KS100200300").remaining, 0.001);
    }

    @Test
    public void paysAnAtkTaxByAccount() {
        openPayments();
        app.tap("Collector payments");
        app.type("10", "ATK2026123456");
        app.tap("continue_button");
        assertTrue(app.texts().contains("Arben Krasniqi"));
        app.tap("continue_button");
        assertTrue(app.texts().contains("ATK2026123456"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(AppDriver.bank().calls().contains("CollectorPaymentService.faturaOde -> 1"));
        assertEquals(0.0, bill("ATK2026123456").remaining, 0.001);
    }
}
