package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import com.tebkos.TebMobile.R;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.kosova.ui.fragment.qrmenu.QRCashReadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import stubs.bank.Orders;

/** Foreign exchange, cardless-cash codes and QR cash, from login through the screens to the bank. */
@RunWith(AppTestRunner.class)
public class CardlessAndFxTest {

    private static final int EUR = 2001001, USD = 2001003;

    private final AppDriver app = new AppDriver();
    private int callsBefore;

    @Before
    public void phoneGrantsCameraAndLocation() {
        callsBefore = AppDriver.callsMark(); // the bank lives for the whole class
        // the user answered "Allow" when the QR screen first asked
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void close() {
        app.close();
    }

    private static double balance(int account) {
        return AppDriver.bank().bank().account(account).balance;
    }

    /** How often the call was answered with success during this test. */
    private int answered(String call) {
        return Collections.frequency(AppDriver.callsSince(callsBefore), call + " -> 1");
    }

    private void shows(String text) {
        // money is written with a no-break space before the currency sign
        assertTrue(app.screen(), app.texts().stream().anyMatch(t -> t.replace('\u00a0', ' ').equals(text)));
    }

    private void logIn() {
        app.logInArben();
    }

    /** Opens the drawer with the toolbar's menu button, scrolls to the row and taps it. */
    private void drawer(String row) {
        app.openDrawer();
        for (int i = 0; i < 6 && app.find(row) == null; i++) {
            app.swipe("drawerListView", new float[][] {{0.5f, 0.7f}, {0.5f, 0.3f}});
        }
        app.tap(row);
        app.idle(); // the row opens once the drawer has closed
    }

    /** A tap on the lower part of a number picker: its value goes up by one. */
    private void stepUp(String picker) {
        app.swipe(picker, new float[][] {{0.5f, 0.9f}, {0.5f, 0.9f}});
    }

    /** The selling page of the investments pager (the buying page beside it has the same fields). */
    private void sell(String usd) {
        app.tap("Selling");
        app.type("amountTEBTextInput", usd);
        app.tap("otherCurrencyCheckBox"); // the amount is in USD
        app.tap("continueButton");
    }

    /** Cardless cash menu -> Generate new code: 50 EUR, valid 1 hour 5 minutes, fees confirmed. Returns the code shown. */
    private String generateCode() {
        drawer("Cardless cash");
        assertTrue(app.texts().containsAll(java.util.List.of("Generate new code", "Monitor codes")));
        app.tap("Generate new code");
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("Remaining daily limit: ")));
        app.tap("50 EUR");
        stepUp("hourPicker");
        stepUp("minutePicker");
        app.tap("continueButton");
        shows("1 hour, 5 mins");
        shows("0.50 €"); // the generation fee
        app.tap("submitButton");
        shows("50.00 €");
        return latestCode().code;
    }

    private static Orders.CardlessCode latestCode() {
        return AppDriver.bank().bank().customer(100001).cardlessCodes.get(0);
    }

    // ---- job 13: foreign exchange ----

    @Test
    public void buysAndSellsForeignCurrency() {
        logIn();
        double eur = balance(EUR), usd = balance(USD);
        drawer("Investments");
        assertTrue(app.texts().containsAll(java.util.List.of("Buying", "Selling", "Rates")));
        app.type("amountTEBTextInput", "100"); // the buying page: amount in EUR
        app.tap("continueButton");
        shows("1.0650"); // the bank's selling rate for USD
        app.tap("submitButton");
        assertEquals(CongratulationsActivity.class, app.current().getClass());
        shows("You bought 106.50 USD for 100.00 EUR.");
        assertEquals(1, answered("DovizService.performDovizAlis"));
        assertEquals(eur - 100, balance(EUR), 0.001);
        assertEquals(usd + 106.50, balance(USD), 0.001);

        app.tap("button");
        drawer("Investments");
        sell("50");
        shows("1.1150"); // the bank's buying rate
        app.tap("submitButton");
        shows("You sold 50.00 USD for 44.84 EUR.");
        assertEquals(1, answered("DovizService.performDovizSatis"));
        assertEquals(usd + 56.50, balance(USD), 0.001);
        assertEquals(eur - 100 + 44.84, balance(EUR), 0.001);
    }

    @Test
    public void exchangeNeedsAnAmountAndTheMoneyToSell() {
        logIn();
        drawer("Investments");
        app.tap("continueButton"); // buying, no amount typed
        assertEquals(0, answered("DovizService.getBultenTur"));
        double usd = balance(USD);
        sell("5000");
        shows("Insufficient balance in account 1-2001003.");
        assertEquals(0, answered("DovizService.performDovizSatisTeyid"));
        assertEquals(usd, balance(USD), 0.001);
    }

    // ---- jobs 14, 15: the cardless cash menu; generate, view and share a code ----

    @Test
    public void generatesACodeAndSharesItBySms() {
        logIn();
        double eur = balance(EUR);
        String code = generateCode();
        shows(code);
        Orders.CardlessCode k = latestCode();
        assertEquals("A", k.status);
        assertEquals(eur - 51.50, balance(EUR), 0.001); // amount, usage fee and generation fee

        app.tap("shareButton");
        app.tap("continueButton"); // no phone number yet
        shows("Please enter a valid phone number.");
        assertEquals(0, answered("CardlessCashService.sendSMS"));
        app.tap("OK");
        app.type("phoneNumberTebInputLayout", "044123456");
        app.tap("continueButton");
        shows("The code has been shared.");
        assertEquals("044123456", k.sentTo);
    }

    @Test
    public void aCodeNeedsAValidityAndAnAmountInTens() {
        logIn();
        drawer("Cardless cash");
        app.tap("Generate new code");
        app.tap("50 EUR");
        app.tap("continueButton");
        shows("Please select a validity period.");
        app.tap("OK");
        stepUp("hourPicker");
        app.type("amountTebInputLayout", "25");
        app.tap("continueButton");
        shows("The amount must be a multiple of 10.");
        assertEquals(0, answered("CardlessCashService.masrafHesapla"));
    }

    /** Once the account is known, an affordable quick amount is written in the normal white, not gray. */
    @Test
    public void affordableQuickAmountsAreNotGrayedOut() {
        logIn();
        drawer("Cardless cash");
        app.tap("Generate new code");
        TextView fifty = (TextView) app.find("50 EUR");
        assertEquals(app.current().getColor(R.color.white), fifty.getCurrentTextColor());
    }

    /** An amount typed and then cleared is no amount: Continue asks for one and nothing goes to the bank. */
    @Test
    public void aClearedAmountIsNoAmount() {
        logIn();
        drawer("Cardless cash");
        app.tap("Generate new code");
        stepUp("hourPicker");
        app.type("amountTebInputLayout", "20");
        app.type("amountTebInputLayout", "");
        app.tap("continueButton");
        shows("Please enter or select an amount.");
        assertEquals(0, answered("CardlessCashService.masrafHesapla"));
    }

    /** A code the bank refuses on the confirmation screen can be submitted again once the money is there. */
    @Test
    public void aRefusedCodeCanBeSubmittedAgain() {
        logIn();
        double eur = balance(EUR);
        drawer("Cardless cash");
        app.tap("Generate new code");
        app.tap("50 EUR");
        stepUp("hourPicker");
        app.tap("continueButton");
        AppDriver.bank().bank().account(EUR).balance = 20; // a payment left the account meanwhile
        app.tap("submitButton");
        shows("Insufficient balance in account 1-2001001.");
        app.tap("OK");
        AppDriver.bank().bank().account(EUR).balance = eur; // and came back
        app.tap("submitButton");
        shows("50.00 €");
        assertEquals(1, answered("CardlessCashService.createCode"));
    }

    // ---- jobs 15, 16: monitor the codes; an active one opens its detail, where it is cancelled ----

    @Test
    public void monitorOpensAnActiveCodeWhichIsCancelled() {
        logIn();
        double eur = balance(EUR);
        String code = generateCode();
        app.tap("doneButton");
        drawer("Cardless cash");
        app.tap("Monitor codes");
        // the list comes from the bank (it may be asked again: the server date is a sticky event)
        assertTrue(answered("CardlessCashService.fetchMonitorCodes") > 0);
        shows("Active");
        assertTrue(app.screen(), app.find(code).getHeight() > 0); // each row as tall as its texts
        app.tap(code);
        assertNull(app.find("doneButton")); // opened read-only
        shows(code);
        app.tap("cancelButton");
        app.tap("Yes");
        shows("The code has been cancelled.");
        assertEquals("C", latestCode().status);
        assertEquals(eur - 0.50, balance(EUR), 0.001); // only the generation fee stays with the bank
        app.tap("OK");
        drawer("Cardless cash");
        app.tap("Monitor codes");
        app.tap(code); // a cancelled code opens nothing
        assertTrue(app.screen().contains("fragment: " + MonitorCodesFragment.class.getName()));
    }

    // ---- job 17: QR cash ----

    @Test
    public void qrCashFromTheDashboardAccount() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION); // asked first
        logIn();
        double eur = balance(EUR);
        app.tap("payInvoiceButton");
        shows("QR Cash");
        assertTrue(app.allowPermissions()); // the location
        app.type("amountTebInputLayout", "30"); // a quick amount tapped after a typed one takes its place
        app.tap("20 EUR");
        app.tap("continueButton");
        assertTrue(app.allowPermissions()); // then the camera
        assertEquals(QRCashReadingActivity.class, app.current().getClass());
        app.scan("TEBATM-PR-0001"); // the code on the ATM's screen
        assertEquals(CongratulationsActivity.class, app.current().getClass());
        shows("Your QR cash withdrawal request has been submitted.");
        assertEquals(1, answered("QRService.validQR"));
        assertEquals(eur - 20, balance(EUR), 0.001);
    }

    @Test
    public void qrLoginOpensQrCashWhichRefusesOddAmountsAndUnknownCodes() {
        app.start();
        app.tap("QR / later login");
        app.type("txtUsername", "1234567");
        app.type("txtPassword", "Test1234");
        app.tap("btnContinue");
        app.firstLoginSteps("123456");
        assertTrue(app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment.qrmenu.QRCashFragment"));

        double eur = balance(EUR);
        app.type("amountTebInputLayout", "25");
        app.tap("continueButton");
        shows("The amount must be a multiple of 10.");
        app.tap("OK");
        app.type("amountTebInputLayout", "30");
        app.scan("NOT-AN-ATM"); // read once the scanner's camera runs
        app.tap("continueButton");
        app.idle();
        shows("The QR code is not valid. Please scan the code on the ATM screen again.");
        assertEquals(eur, balance(EUR), 0.001);
    }
}
