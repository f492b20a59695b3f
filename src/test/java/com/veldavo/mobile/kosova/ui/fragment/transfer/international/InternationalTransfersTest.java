/*
 * Drives the international transfer screens from the drawer and checks the calls sent to the bank
 * and the orders the bank model keeps for the logged-in customer. logIn opens the International
 * Transfers menu for every test, after marking the call log, so the calls made while opening the
 * menu also count. fillBothSteps completes the first step of a new order and fills the second; the
 * tests then finish with or without the terms, an uploaded photo, or a cancel from the monitoring
 * list.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** SWIFT transfers: the international menu, a new transfer in two steps. */
@RunWith(AppTestRunner.class)
public class InternationalTransfersTest {

    private AppDriver app;
    /** Calls answered before this test (the stand-in serves every test of the run). */
    private int mark;

    @Before
    public void logIn() {
        app = new AppDriver();
        app.logInArben();
        // Marked before the menu is opened, unlike the domestic tests, so the menu's own requests
        // are visible to calls.
        mark = AppDriver.callsMark();
        app.openDrawerRowBelow("Transfers");
        // The International Transfers row sits low in the list, so the list is always dragged up
        // once before the tap.
        app.swipe("listView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.1f}});
        app.tap("International Transfers");
    }

    @After
    public void close() {
        app.close();
    }

    private String calls() {
        // Log entries after the mark, joined into one string for substring checks such as
        // "SwiftService.doSwift -> 1".
        return AppDriver.callsSince(mark).toString();
    }

    /** The first step of a new transfer to Hans Weber's account at Commerzbank, then the second step's fields. */
    private void fillBothSteps() {
        assertTrue(app.texts().contains("Monitoring"));
        app.tap("New Transfer");
        app.type("beneficiaryNameTEBTextInput", "Hans Weber");
        app.type("beneficiaryIBANTEBTextInput", "DE89370400440532013000");
        app.type("swiftCodeTEBTextInput", "COBADEFFXXX");
        app.tap("continueButton");
        // Moving to step two makes the app fetch the fetchITRSList data, which must be answered
        // before step two's fields can be filled.
        assertTrue(calls().contains("HavaleService.fetchITRSList -> 1"));
        app.type("recipientAddressTEBTextInput", "Hauptstrasse 5, Frankfurt");
        app.type("amountTEBTextInput", "100");
        app.type("explanationTEBTextInput", "Family support");
    }

    @Test
    public void aNewSwiftTransferIsSentInTwoSteps() {
        double balance = AppDriver.bank().bank().account(2001001).balance;
        // Counted before sending so the assert below can require exactly one new order.
        int orders = arben().swiftOrders.size();
        fillBothSteps();
        app.tap("termsCheckBox");
        app.tap("acceptButton");
        app.tap("continueButton");
        assertTrue(calls().contains("SwiftService.swiftKontrol -> 1"));
        assertTrue(app.texts().toString(), app.texts().contains("COBADEFFXXX"));
        app.tap("submitButton");
        assertTrue(calls(), calls().contains("SwiftService.doSwift -> 1"));
        assertEquals(orders + 1, arben().swiftOrders.size());
        assertEquals("Hans Weber", arben().swiftOrders.get(0).receiverName);
        // Strictly less than balance minus 100, so something beyond the amount must also be
        // debited.
        assertTrue(AppDriver.bank().bank().account(2001001).balance < balance - 100);
    }

    @Test
    public void aDocumentPhotographedByThePhonesCameraGoesWithTheTransfer() throws IOException {
        fillBothSteps();
        app.tap("uploadFileCheckBox");
        app.tap("uploadFileImageViewFirst");
        app.tap("takePhotoButton"); // Android's camera app, once the camera is allowed
        assertTrue(app.allowPermissions());
        // A plain light-grey 300 by 400 page, compressed to JPEG at quality 90 into the app's
        // cache folder, serves as the camera's picture.
        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xffeeeeee);
        File picture = File.createTempFile("invoice", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the file back to the app as the camera result; the screen then reports a selected
        // file.
        app.photo(picture);
        assertTrue(app.screen(), app.texts().contains("File selected"));
        app.tap("termsCheckBox");
        app.tap("acceptButton");
        app.tap("continueButton");
        app.tap("submitButton");
        assertTrue(calls(), calls().contains("SwiftService.uploadBelge -> 1"));
        // The upload is checked twice: uploadBelge answered 1, and the new order carries a
        // document group.
        assertNotNull(arben().swiftOrders.get(0).documentGroup); // the newest order comes first
    }

    @Test
    public void aUsAccountNumberEditedIntoAnIbanAsksForTheSwiftCodeAgain() {
        app.tap("New Transfer");
        app.type("beneficiaryNameTEBTextInput", "Hans Weber");
        app.type("beneficiaryIBANTEBTextInput", "123456789");
        app.tap("beneficiaryCountryTV");
        // After the country change, the number field is filled with an IBAN and a SWIFT code is
        // typed; continue must still reach the second step.
        app.tap("United States"); // asks for a routing number in place of SWIFT
        app.type("beneficiaryIBANTEBTextInput", "DE89370400440532013000");
        app.type("swiftCodeTEBTextInput", "COBADEFFXXX");
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains("NewTransferSecondStepFragment"));
    }

    @Test
    public void anIbanTypedAfterTheCountriesFailedToLoadIsNotMatched() {
        // The tap that opens the form runs while the bank cannot be reached, so the country data
        // fails to load.
        app.tapWhileTheBankIsUnreachable("New Transfer");
        while (app.texts().contains("An unknown error occurred. Please try again.")) app.tap("OK"); // one for each call
        app.type("beneficiaryIBANTEBTextInput", "DE89370400440532013000");
        // With no countries loaded, the IBAN's country code cannot be matched and the mismatch
        // message appears.
        assertTrue(app.screen(), app.texts().contains("The IBAN country (DE) does not match the selected country."));
    }

    @Test
    public void withoutTheTermsAcceptedNothingIsSent() {
        fillBothSteps();
        app.tap("continueButton");
        // Continue on step two without the terms box ticked only shows this message; swiftKontrol
        // is never sent.
        assertTrue(app.texts().contains("Please accept the terms and conditions."));
        assertFalse(calls().contains("swiftKontrol"));
        app.tap("OK");
        app.recreate(); // the phone turns on step two
        // Recreating the activity on step two must leave MainActivity in place.
        assertEquals(app.screen(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void anEnteredOrderIsListedOpenedAndCancelled() {
        // An order is built by hand in status "G" and added to the customer's list, so Monitoring
        // has something cancellable to show.
        stubs.bank.Orders.SwiftOrder o = new stubs.bank.Orders.SwiftOrder();
        o.no = "809999";
        o.status = "G";
        o.fromAccount = 2001001;
        o.fromBranch = 1;
        o.currency = "EUR";
        o.amount = 80;
        o.commission = 15;
        o.chargeOption = "SHA";
        o.countryCode = "DE";
        o.swiftCode = "COBADEFFXXX";
        o.receiverName = "Ana Silva";
        o.receiverAddress = "Rua Augusta 1, Lisbon";
        o.receiverAccount = "DE89370400440532013000";
        o.description = "Gift";
        o.date = stubs.bank.Transfers.today();
        o.valueDate = "01/01/2099";
        arben().swiftOrders.add(o);
        double balance = AppDriver.bank().bank().account(2001001).balance;
        try {
            app.tap("Monitoring");
            assertTrue(calls(), calls().contains("InternationalService.getSwiftList -> 1"));
            app.tap("Ana Silva");
            assertTrue(app.texts().toString(), app.texts().contains("Rua Augusta 1, Lisbon"));
            app.tap("cancelButton");
            app.tap("Yes");
            assertTrue(calls(), calls().contains("InternationalService.iptalSwift -> 1"));
            assertTrue(app.texts().contains("Your transfer order has been cancelled."));
            assertEquals("I", o.status);
            // Cancelling returns amount plus commission: 80 + 15 = 95, and the order's status
            // turns to "I".
            assertEquals(balance + 95, AppDriver.bank().bank().account(2001001).balance, 0.001);
        } finally {
            // Removed in finally so the order does not stay in the customer's list for later
            // tests, even when an assert fails.
            arben().swiftOrders.remove(o);
        }
    }

    @Test
    public void monitoringsSearchKeepsTheOrdersToThatName() {
        app.tap("Monitoring");
        // The lower-case query still finds the upper-case name, so the search ignores case.
        app.search("action_search", "weber");
        assertTrue(app.texts().contains("Hans Weber"));
        // Typed into the open search field; no order matches this name, so the list is emptied and
        // the no-transfers text appears.
        app.search("search_src_text", "Silva");
        assertFalse(app.texts().contains("Hans Weber"));
        assertTrue(app.texts().contains("No transfers found for this period."));
    }

    @Test
    public void aCompletedOrderOffersNoCancel() {
        app.tap("Monitoring");
        app.tap("Hans Weber");
        assertTrue(app.texts().toString(), app.texts().contains("COBADEFFXXX"));
        // An order in this state shows its details but no cancel button, and iptalSwift is never
        // called.
        assertEquals(null, app.find("cancelButton"));
        assertFalse(calls().contains("iptalSwift"));
    }
}
