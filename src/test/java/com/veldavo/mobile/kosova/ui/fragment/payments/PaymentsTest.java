/*
 * Drives the app through its payment screens as a user would, using AppDriver taps, typing and
 * swipes, and checks each outcome in three places: the screen shown, the log of calls the bank
 * received, and the bank's own records such as a bill's remaining amount or an account balance.
 * Each test starts from openPayments, which logs in and reaches the payments menu. It then follows
 * one path: an institution or collector payment typed in, or a barcode scanned through the camera
 * permission flow. After submitting, the bill and fine lookups read the bank's data back, so a
 * test fails if the payment reached the screen but not the bank.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.kosova.ui.fragment.payments.collectorpayments.CollectorPaymentsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowCamera;

import stubs.bank.Payments;

/** The payments menu and the bill payments, from login through the screens to the bank. */
@RunWith(AppTestRunner.class)
public class PaymentsTest {

    /**
     * JUnit builds a fresh instance of the class for each test method, so each test gets its own
     * driver, and close releases it afterwards.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
        // System properties are JVM-wide, so the flag set by the water bill test is cleared here
        // to keep it from changing how spinners behave in every later test of the run.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs in and opens the payments menu from the account details' "Pay bill" button. */
    private void openPayments() {
        app.logInArben();
        app.tap("detailButton");
        app.tap("payBillButton");
        // The menu row's text proves the payments menu opened before any test taps inside it.
        assertTrue(app.texts().contains("Institution payments"));
    }

    private static Payments.Bill bill(String reference) {
        // Searches the bank's current bill list by exact reference; the list is read live, so it
        // reflects payments made earlier in the same test.
        for (Payments.Bill b : AppDriver.bank().bank().getPaymentRefs().bills) {
            if (reference.equals(b.reference)) return b;
        }
        // A missing reference fails the test with a message instead of a NullPointerException
        // further on.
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
        // Continue leads to a confirmation that repeats the typed reference; submit then sends the
        // payment.
        app.tap("continueButton");
        assertTrue(app.texts().contains("KS100200300"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Your payment of 58.20 EUR to KESCO has been made."));
        assertTrue(AppDriver.bank().calls().contains("FaturaService.faturaOde -> 1"));
        // The typed 58.20 clears the bill, so its remaining amount falls to zero, within a
        // tolerance of 0.001 for double rounding.
        assertEquals(0.0, bill("KS100200300").remaining, 0.001);
    }

    @Test
    public void paysAnAtkTaxByAccount() {
        openPayments();
        app.tap("Collector payments");
        app.type("10", "ATK2026123456");
        // This first continue brings a screen showing the payer's name; the second reaches the
        // confirmation with the reference before submitting.
        app.tap("continue_button");
        assertTrue(app.texts().contains("Arben Krasniqi"));
        app.tap("continue_button");
        assertTrue(app.texts().contains("ATK2026123456"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(AppDriver.bank().calls().contains("CollectorPaymentService.faturaOde -> 1"));
        assertEquals(0.0, bill("ATK2026123456").remaining, 0.001);
    }

    @Test
    public void paysAMunicipalFeeWithTheCodeItsTypeAsksFor() {
        openPayments();
        app.tap("Collector payments");
        app.tap("Tax Administration");
        app.tap("Municipal fees");
        app.type("10", "PR-2026-0042");
        app.type("4", "Arben Krasniqi");
        // Tapping the field's label opens its choices and the next tap picks one; the amount typed
        // after that is 15.
        app.tap("Code");
        app.tap("Property tax");
        app.type("6", "15");
        // The balance is read before continuing so the debit can be measured after submitting,
        // whatever earlier tests left in the account.
        double balance = AppDriver.bank().bank().account(2001001).balance;
        app.tap("continue_button");
        app.swipe("listView", new float[][] {{0.5f, 0.95f}, {0.5f, 0.05f}}); // the confirmation's end
        String confirmation = app.screen();
        // The screen dump prints each row's label and value on consecutive lines, so one contains
        // check ties a label to its value; the fee of 0.80 on the amount of 15 gives the total of
        // 15.80.
        assertTrue(confirmation, confirmation.contains("[leftTextView] text: Code\n[rightTextView] text: Property tax"));
        assertTrue(confirmation, confirmation.contains("[leftTextView] text: Total fee\n[rightTextView] text: 0.80"));
        assertTrue(confirmation, confirmation.contains("[leftTextView] text: Total amount\n[rightTextView] text: 15.80"));
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(AppDriver.bank().calls().contains("CollectorPaymentService.faturaOde -> 1"));
        // The account falls by the total with the fee included: balance minus 15.80, not minus 15.
        assertEquals(balance - 15.80, AppDriver.bank().bank().account(2001001).balance, 0.001);
    }

    /** Scan to pay: the app's reason for the camera (OK), Android's permission dialog (Allow), the reader. */
    private void scan(String barcode) {
        // Registers camera id 0 with Robolectric's shadow, so the app finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the phone's camera
        // The barcode is queued before the scan starts, so the reader has it as soon as it opens.
        app.scan(barcode); // what the camera will see
        app.tap("Scan to pay");
        assertTrue(app.texts().contains("Camera permission is needed to scan the barcode."));
        app.tap("OK");
        // Grants the pending Android permission request; the assertion stops the test here if
        // there was none to allow.
        assertTrue(app.allowPermissions());
        // The scanned code is looked up at the bank before any form appears.
        assertTrue(AppDriver.bank().calls().contains("FaturaService.getBarcodeInfo -> 1"));
    }

    private static Payments.PoliceFine fine(String reference) {
        for (Payments.PoliceFine f : AppDriver.bank().bank().getPaymentRefs().policeFines) {
            if (reference.equals(f.reference)) return f;
        }
        throw new AssertionError("no fine " + reference);
    }

    @Test
    public void scansAPoliceFineBarcodeAndPaysIt() {
        openPayments();
        scan("220PK2026001234");
        String form = app.screen();
        // The scanned code routes to the collector payment form, prefilled from the bank's answer.
        assertTrue(form, form.contains("fragment: " + CollectorPaymentsFragment.class.getName()));
        assertTrue(form, form.contains("[text] text: Kosovo Police"));
        // A zero height would mean the form is laid out but hidden under the reader.
        assertTrue(form, app.find("collector_scroll_view").getHeight() > 0); // the form has its room under the wheel
        assertTrue(form, app.texts().contains("PK2026001234"));
        double balance = AppDriver.bank().bank().account(2001001).balance;
        app.tap("continue_button");
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Your payment of 40.00 EUR to Kosovo Police has been made."));
        assertTrue(AppDriver.bank().calls().contains("CollectorPaymentService.faturaOde -> 1"));
        assertTrue(fine("PK2026001234").paid);
        // The message states 40.00 but the balance falls by 40.30, so 0.30 more than the fine is
        // taken with it.
        assertEquals(balance - 40.30, AppDriver.bank().bank().account(2001001).balance, 0.001);
    }

    @Test
    public void scansAWaterBillBarcodeAndPaysIt() {
        // a spinner reports a selection the code makes once, when it is laid out, as on a phone (Robolectric's
        // own spinner reports it at once as well, and the screen then takes the barcode's type for a user's pick)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        openPayments();
        scan("120UP550120000001890");
        String form = app.screen();
        assertTrue(form, form.contains("fragment: " + InstitutionPaymentsFragment.class.getName()));
        // The reference and the payee come from the scan; the user types only the explanation.
        assertTrue(form, app.texts().contains("UP55012"));
        assertTrue(form, app.texts().contains("KRU Prishtina"));
        app.type("explanationTebInputLayout", "November water");
        app.tap("continueButton");
        app.tap("submitButton");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(AppDriver.bank().calls().contains("FaturaService.faturaOde -> 1"));
        assertEquals(0.0, bill("UP55012").remaining, 0.001);
    }

    // ---- rules and error paths ----

    @Test
    public void anOffenceDateLaterThanTodayIsRefused() {
        openPayments();
        app.tap("Collector payments");
        app.tap("Tax Administration");
        app.tap("Police and fines");
        app.type("10", "PK2026999999"); // a fine the police has not registered: the customer types it in
        app.tap("continue_button");
        // The bank knows no such fine, so the form asks for its details, which are typed in below.
        assertTrue(AppDriver.bank().calls().contains("CollectorPaymentService.fetchKosovaPolisSorgu -> 1"));
        // An issue date in the future, which the form must refuse.
        app.type("58", "01.01.2099");
        app.type("60", "1");
        app.type("61", "Unpaid");
        app.type("62", "Prishtina");
        app.type("6", "20");
        // Marks how many calls the bank has answered so far; the same mark after the refused
        // continue shows no request left the app.
        int calls = AppDriver.callsMark();
        app.tap("continue_button");
        assertTrue(app.screen(), app.texts().contains("The issue date cannot be later than today."));
        assertEquals(calls, AppDriver.callsMark());
    }
}
