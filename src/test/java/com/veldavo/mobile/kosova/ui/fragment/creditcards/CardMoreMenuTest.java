/*
 * Opens the card's More menu and checks each item against the stub bank's card and customer
 * records. Most tests set a card field directly on the shared stub bank first, so the starting
 * state is known. They then run the flow and read the field back. tapMore scrolls the menu when
 * the wanted row is off screen. oneCallAtATime limits the app's shared HTTP client to one request
 * at a time, so that responses come back in the order the requests were made.
 * fillSupplementaryCard fills the application form, including the date picker and an optional
 * consent checkbox.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubs.bank.Dossier;

import stubs.bank.Bank;

/** The card's More menu (abroad instalments, period, payment method, e-mail statements). */
@RunWith(AppTestRunner.class)
public class CardMoreMenuTest {

    private static final String CARD = "4000123412343456";

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    /**
     * Returns the live stub-bank card, so assigning its fields changes what the app will be served
     * next.
     */
    private static Bank.Card card() {
        return AppDriver.bank().bank().card(CARD);
    }

    private void openMore(String item) {
        CardStatementsTest.openCardOverview(app);
        tapMore(item);
    }

    /** On the card's screen: its More menu, then the item. */
    private void tapMore(String item) {
        app.tap("moreButton");
        if (app.find(item) == null) {
            // a lower row of a menu with no room for all: its list is scrolled to the end, as a finger does
            View row = app.find("Apply limit increase");
            while (!(row instanceof ListView)) row = (View) row.getParent();
            ((ListView) row).setSelection(((ListView) row).getCount() - 1);
            // Lets the scroll and the new rows lay out before the tap looks for the item.
            app.idle();
        }
        app.tap(item);
    }

    @Test
    public void joiningTheAbroadInstalmentCampaign() {
        // Starts from not enrolled, so the assertion below proves the app changed the flag.
        card().abroadInstallment = false;
        openMore("Abroad Instalment");
        app.tap("action_register");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.texts().contains("Your abroad instalment preference has been saved."));
        assertTrue(card().abroadInstallment);
        assertTrue(CardStatementsTest.answered("AbroadInstallmentService.ExecuteKampanya"));
    }

    @Test
    public void changingTheStatementPeriod() {
        card().statementPeriod = "1";
        openMore("Change payment date");
        app.tap("Statement on the 20th, payment by the 5th");
        app.tap("continueButton");
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertEquals("2", card().statementPeriod);
    }

    /**
     * Runs the steps with the bank answering one call at a time, in the order the app made them: a screen's saved
     * value (asked first) comes before its list.
     */
    private static void oneCallAtATime(Runnable steps) throws ReflectiveOperationException {
        // get(null) below reads a static field, so the client and its dispatcher are shared by
        // every service call in the process.
        Field client = BaseService.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        int max = calls.getMaxRequests();
        // An OkHttp dispatcher runs at most this many calls at once and queues the rest in the
        // order they were enqueued. With 1, each call waits for the one before it.
        calls.setMaxRequests(1);
        try {
            steps.run();
        } finally {
            // The limit is restored in finally so later steps and tests get the usual concurrency,
            // even when the steps throw.
            calls.setMaxRequests(max);
        }
    }

    @Test
    public void theSavedPeriodAndMethodArePreselectedAndRefusedBeforeTheBankIsAsked() throws ReflectiveOperationException {
        card().statementPeriod = "3";
        // The saved period is asked for first and the list second. With one call at a time, the
        // saved value is known when the list arrives, so it can be preselected.
        oneCallAtATime(() -> openMore("Change payment date"));
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("Your existing payment period is: Statement on the 30th"));
        assertEquals("3", card().statementPeriod);
        app.tap("OK");
        // Going back returns to the card screen, so the second check reopens only the menu,
        // through tapMore, without logging in again.
        app.back();
        card().paymentMethod = "A";
        oneCallAtATime(() -> tapMore("Change payment method"));
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("Your existing payment method is: Automatic payment of the minimum amount"));
        assertEquals("A", card().paymentMethod);
    }

    @Test
    public void changingThePaymentMethod() {
        card().paymentMethod = "M";
        openMore("Change payment method");
        app.tap("Automatic payment of the minimum amount");
        app.tap("continueButton");
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertEquals("A", card().paymentMethod);
    }

    @Test
    public void statementsSentByEmail() {
        openMore("Statement Delivery");
        app.type("emailInputLayout", "arben@example.com");
        app.tap("continueButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        assertEquals("S", card().statementDelivery);
        assertEquals("arben@example.com", card().statementEmail);
    }

    @Test
    public void aMalformedEmailAddressIsNotAccepted() {
        // An empty starting value lets the final assertion show that nothing was saved.
        card().statementEmail = "";
        openMore("Statement Delivery");
        app.type("emailInputLayout", "arben.example.com");
        app.tap("continueButton");
        assertTrue(app.screen(), !(app.current() instanceof CongratulationsActivity));
        assertEquals("", card().statementEmail);
    }

    /** Fills the supplementary-card form for Vjosa (born 25/03/1990); the CBK consent is ticked when asked. */
    private void fillSupplementaryCard(boolean cbkConsent) {
        openMore("Supplementary Card Application");
        app.type("nameInputLayout", "Vjosa Krasniqi");
        app.type("txtIdNumber", "1234567890");
        app.type("txtPhoneNumber", "044123456");
        app.type("txtAddress", "Rruga Agim Ramadani 12, Prishtina");
        app.type("txtPercentageOfLimit", "50");
        app.tap("dateTextView");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 2 is March; that is why the application is expected
        // to carry 25/03/1990.
        picker.updateDate(1990, 2, 25);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending work on the main thread so the chosen date reaches the form before the next
        // field is touched.
        app.idle();
        if (cbkConsent) {
            app.tap("checkBox2");
            // Ticking the checkbox brings up a dialog that has to be closed with OK before the
            // form can continue.
            app.tap("OK");
        }
        app.tap("continueButton");
    }

    private static int cardApplications() {
        return AppDriver.bank().bank().customer(100001).dossier.cardApplications.size();
    }

    @Test
    public void applyingForASupplementaryCard() {
        int before = cardApplications();
        fillSupplementaryCard(true);
        app.tap("submitButton");
        assertEquals(app.screen(), CongratulationsActivity.class, app.current().getClass());
        // The new application is read at the old list size, which assumes the stub bank appends it
        // at the end.
        Dossier.CardApplication a = AppDriver.bank().bank().customer(100001).dossier.cardApplications.get(before);
        assertEquals("KE", a.kind);
        assertEquals("Vjosa Krasniqi", a.holderName);
        assertEquals("25/03/1990", a.holderBirthDate);
        // The 50 typed as a percentage of the limit must come back as 1000.0, which ties this test
        // to the stub card's limit.
        assertEquals(1000.0, a.requestedLimit, 0.001);
    }

    @Test
    public void aSupplementaryCardWithoutTheCbkConsentIsNotSent() {
        int before = cardApplications();
        fillSupplementaryCard(false);
        assertTrue(app.screen(), app.texts().contains("Please accept the CBK regulation to continue."));
        assertEquals(before, cardApplications());
    }
}
