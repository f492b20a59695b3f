/*
 * Drives the app's domestic transfer screens after a login and checks both what the screen shows
 * and the balances held in the bank model that AppDriver.bank() exposes. Every test runs logIn
 * first, which snapshots customer 100001's quick transfers and marks the call log, and close
 * afterwards, which puts that list back so deletions and edits made by one test do not reach the
 * next. Bank calls are read from the log after the mark, so each test judges only its own traffic.
 * Shared helpers open the drawer's transfer menu and one of its rows.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Orders;

/** Transfers after login: the money moves in the bank stand-in. */
@RunWith(AppTestRunner.class)
public class TransferJobsTest {

    /**
     * Created fresh in logIn and closed in close, so every test starts from a newly logged-in app.
     */
    private AppDriver app;
    /** Calls answered before this test (the stand-in serves every test of the run). */
    private int mark;
    /** The saved transfers as they were, put back after each test: name and description of each. */
    private final java.util.List<Object[]> saved = new java.util.ArrayList<>();

    /**
     * The live quick-transfer list of customer 100001 in the bank model, not a copy; the app's
     * deletions show up here and close rewrites it in place.
     */
    private static java.util.List<Orders.QuickTransfer> quick() {
        return AppDriver.bank().bank().customer(100001).quickTransfers;
    }

    @Before
    public void logIn() {
        // Snapshots run before the app starts, so they capture the list as the previous test left
        // it after its own restore; each entry keeps the object itself plus its name and
        // description, because an edit changes those fields on the same object.
        for (Orders.QuickTransfer q : quick()) saved.add(new Object[] {q, q.name, q.description});
        app = new AppDriver();
        app.logInArben();
        // Taken after login, so the calls made while logging in are not counted by calls or
        // answered.
        mark = AppDriver.callsMark();
    }

    @After
    public void close() {
        app.close();
        // Clearing and re-adding the saved objects undoes a deletion, and resetting name and
        // description undoes an edit such as "Flat rent" becoming "Garage rent".
        quick().clear();
        for (Object[] s : saved) {
            Orders.QuickTransfer q = (Orders.QuickTransfer) s[0];
            q.name = (String) s[1];
            q.description = (String) s[2];
            quick().add(q);
        }
    }

    /** The calls answered during this test. */
    private static String calls(int mark) {
        // Renders the log entries after the mark as one string; the tests search it for entries of
        // the form "Service.method -> n".
        return AppDriver.callsSince(mark).toString();
    }

    private static double balance(int accountNo) {
        // Reads the balance straight from the bank model, so a change proves the money moved on
        // the bank side, not only on screen.
        return AppDriver.bank().bank().account(accountNo).balance;
    }

    private boolean answered(String call) {
        // Matches only an entry ending in " -> 1"; a call that came back as "-> 0", as
        // confirmHavale does for an unknown account, does not count.
        return calls(mark).contains(call + " -> 1");
    }

    /** Opens the drawer (the toolbar's button), then the transfer menu, then its row with this title. */
    static void openTransferMenu(AppDriver app, String row) {
        app.openDrawerRowBelow("Transfers");
        // The row may lie below the visible part of the list, so one drag from 90% to 10% of the
        // list's height scrolls it up before the tap.
        if (app.find(row) == null) app.swipe("listView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.1f}});
        app.tap(row);
    }

    @Test
    public void quickTransferToASavedPayeeMovesTheMoney() {
        // Both balances are read before any tap, so the asserts at the end compare against the
        // state this test started from: 25 leaves account 2001001 and arrives in 2002001.
        double from = balance(2001001), to = balance(2002001);
        app.tap("transferButton");
        assertTrue(app.texts().contains("Quick transfer"));
        app.type("amountTebInput", "25");
        app.type("descriptionTebInputLayout", "Rent");
        app.tap("continueButton");
        assertTrue(app.texts().contains("Prizren"));
        app.tap("submitButton");
        assertTrue(app.texts().contains("Your transfer of 25.00 EUR to Blerta Gashi is complete."));
        assertTrue(answered("HavaleService.doHesabaHavale"));
        assertEquals(from - 25, balance(2001001), 0.001);
        assertEquals(to + 25, balance(2002001), 0.001);
    }

    @Test
    public void theMenuOpensTheTransferHostWhoseSpinnerSwitchesTheScreen() {
        openTransferMenu(app, "Between my accounts");
        // Opening the row already makes the app ask isAliciHesapKisitiVarMi, before anything is
        // typed.
        assertTrue(answered("HavaleService.isAliciHesapKisitiVarMi"));
        assertTrue(app.screen().contains("[transferSpinner] text: Between my accounts"));
        app.tap("transferSpinner");
        app.tap("To other banks");
        String screen = app.screen();
        assertTrue(screen.contains("fragment: com.veldavo.mobile.kosova.ui.fragment.transfer.TransferToOtherBanksFragment"));
        // the screen chosen before is gone, not left underneath
        assertFalse(screen.contains("TransferBetweenMyAccountsFragment"));
        // The receiving-name hint appears only on the other-banks screen, confirming its fields
        // are the ones now showing.
        assertTrue(screen.contains("[receivingNameTEBTextInput] hint: Receiving name"));
    }

    @Test
    public void betweenOwnAccountsFromAnAccount() {
        // Money flows from 2001002 to 2001001 here, so the expected results are savings minus 100
        // and current plus 100.
        double savings = balance(2001002), current = balance(2001001);
        openTransferMenu(app, "Between my accounts");
        app.type("amountTebInput", "100");
        app.type("descriptionTebInputLayout", "Savings out");
        app.tap("continueButton");
        app.tap("submitButton");
        assertTrue(answered("HavaleService.doHesabaHavale"));
        assertTrue(app.texts().contains("Your transfer of 100.00 EUR to Arben Krasniqi is complete."));
        assertEquals(savings - 100, balance(2001002), 0.001);
        assertEquals(current + 100, balance(2001001), 0.001);
    }

    @Test
    public void betweenOwnAccountsFromTheCreditCard() {
        double current = balance(2001001);
        // Card 0 of the customer is taken as the one picked by its label below; its available
        // amount is read before the transfer.
        double available = AppDriver.bank().bank().customer(100001).cards.get(0).available();
        openTransferMenu(app, "Between my accounts");
        app.tap("fromAccountView");
        // Same scroll-into-view as in openTransferMenu, applied to the list of source accounts.
        if (app.find("Visa Classic") == null) app.swipe("listView", new float[][] {{0.5f, 0.9f}, {0.5f, 0.1f}});
        app.tap("Visa Classic");
        app.type("amountTebInput", "50");
        app.type("descriptionTebInputLayout", "Cash");
        app.tap("continueButton");
        // The card number may show masked or in full, so either form is accepted.
        assertTrue(app.texts().contains("400012******3456") || app.texts().contains("4000123412343456"));
        app.tap("submitButton");
        assertTrue(answered("HavaleService.doHesabaHavaleKrediKartindan"));
        assertEquals(current + 50, balance(2001001), 0.001);
        // Compared with "<=" rather than equality, so a card charge on top of the 50 still passes.
        assertTrue(AppDriver.bank().bank().customer(100001).cards.get(0).available() <= available - 50);
    }

    /** Today's date picked in the transfer's date picker is kept, without the past-date message. */
    @Test
    public void todayPickedAsTheTransferDateIsKept() {
        openTransferMenu(app, "Between my accounts");
        // Read from the app's own DateUtils so the expected text uses the same format the screen
        // prints.
        String today = com.veldavo.mobile.kosova.common.util.DateUtils.getCurrentDate();
        app.tap("dateTextView");
        // Confirming without changing the picker accepts its starting date, which this test
        // expects to be today.
        app.tap("OK");
        assertFalse(app.texts().toString(), app.texts().contains("The date cannot be in the past."));
        assertTrue(app.screen(), app.screen().contains("[txtViewContent] text: " + today));
    }

    /** A quick-transfer name typed and then unticked is not saved with the transfer. */
    @Test
    public void anUntickedQuickTransferNameSavesNoPayee() {
        openTransferMenu(app, "Between my accounts");
        app.type("amountTebInput", "10");
        app.type("descriptionTebInputLayout", "Savings out");
        // The box is ticked, a name typed, then the box unticked again; the transfer must go
        // through without storing that name.
        app.tap("quickTransferCheckBox");
        app.type("quickTransferNameTEBTextInputLayout", "Savings");
        app.tap("quickTransferCheckBox");
        app.tap("continueButton");
        app.tap("submitButton");
        assertTrue(answered("HavaleService.doHesabaHavale"));
        assertFalse(savedNames().toString(), savedNames().toString().contains("Savings"));
    }

    @Test
    public void toAnotherAccountOfTheBankShowsTheReceiverAndMovesTheMoney() {
        double from = balance(2001001), to = balance(2002001);
        openTransferMenu(app, "To TEB accounts");
        // The account number typed here is expected to resolve to account 2002001's owner, whose
        // name the confirm step shows.
        app.type("receivingAccountTEBTextInput", "1302000200200100");
        app.type("amountTebInput", "40");
        app.type("descriptionTebInputLayout", "Books");
        app.tap("continueButton");
        assertTrue(app.texts().contains("Blerta Gashi"));
        app.tap("submitButton");
        assertTrue(answered("HavaleService.doHesabaHavale"));
        assertTrue(app.texts().contains("Your transfer of 40.00 EUR to Blerta Gashi is complete."));
        assertEquals(from - 40, balance(2001001), 0.001);
        assertEquals(to + 40, balance(2002001), 0.001);
    }

    @Test
    public void toOtherBanksShowsTheFeeAndTheTotalAndTakesBoth() {
        double from = balance(2001001);
        // Example: an amount of 200 is confirmed with a total of 201.0, and account 2001001 drops
        // by the same 201, so the fee is taken together with the amount.
        openTransferMenu(app, "To other banks");
        app.type("receivingAccountTEBTextInput", "1501000012345678");
        app.type("receivingNameTEBTextInput", "Driton Berisha");
        app.type("amountTebInput", "200");
        app.type("descriptionTebInputLayout", "Flat rent");
        app.tap("continueButton");
        String screen = app.screen();
        assertTrue(screen, screen.contains("NLB Banka"));
        assertTrue(screen, screen.contains("text: 201.0"));
        app.tap("submitButton");
        assertTrue(answered("EFTService.doHesabaEFT"));
        assertEquals(from - 201, balance(2001001), 0.001);
    }

    @Test
    public void anEmptyAmountOrAnUnknownReceiverSendsNothing() {
        openTransferMenu(app, "To TEB accounts");
        app.type("receivingAccountTEBTextInput", "1302000200200100");
        app.type("descriptionTebInputLayout", "Books");
        // With no amount entered, continue must stop on the form: no confirmHavale appears in the
        // log.
        app.tap("continueButton");
        assertFalse(calls(mark).contains("confirmHavale"));
        app.type("receivingAccountTEBTextInput", "1309999999999999");
        app.type("amountTebInput", "40");
        app.tap("continueButton");
        // The unknown number reaches the bank, which answers 0; the message is shown and no
        // doHesabaHavale follows.
        assertTrue(calls(mark).contains("HavaleService.confirmHavale -> 0"));
        assertTrue(app.texts().contains("No account 1309999999999999 was found at our bank."));
        assertFalse(calls(mark).contains("doHesabaHavale"));
    }

    /**
     * The saved transfers' list, once it has shown its swipe hint: the first row opens and closes again,
     * about two seconds of animation, and a tap while a row is open only closes it.
     */
    private void openSavedTransfers() {
        // The two idle calls let the list's swipe hint finish before any tap or swipe, because a
        // tap while a row stands open would only close it.
        openTransferMenu(app, "Modify quick transfer");
        app.idle();
        app.idle();
    }

    private static java.util.List<String> savedNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Entries read "name: description", which is the form the asserts below compare against.
        for (Orders.QuickTransfer q : quick()) names.add(q.name + ": " + q.description);
        return names;
    }

    @Test
    public void aSwipedSavedTransferIsDeletedOnYes() {
        openSavedTransfers();
        // A right-to-left drag across the first row reveals its delete action.
        app.swipe("bildirimSwipe", new float[][] {{0.9f, 0.5f}, {0.1f, 0.5f}});
        app.tap("delete");
        app.tap("Yes");
        assertTrue(answered("HavaleService.hizliIslemIptal"));
        assertTrue(app.texts().contains("The quick transfer has been deleted."));
        // Only the "Landlord" entry remains, so the swiped row was the other saved transfer; close
        // puts it back afterwards.
        assertEquals("[Landlord: Flat rent]", savedNames().toString());
    }

    @Test
    public void aSavedTransferWithoutANameIsNotSent() {
        openSavedTransfers();
        app.tap("Landlord");
        // Clearing the name must block the change: no hizliIslemEFTModify call and the saved entry
        // stays as it was.
        app.type("nameTebInputLayout", "");
        app.tap("continueButton");
        assertFalse(calls(mark).contains("hizliIslemEFTModify"));
        assertTrue(savedNames().contains("Landlord: Flat rent"));
        app.recreate(); // the phone turns: Android makes the screen and its fragments again
        // The activity must survive recreation on this screen and still be MainActivity.
        assertEquals(app.screen(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void aSavedTransferToAnotherBankIsChanged() {
        openSavedTransfers();
        app.tap("Landlord");
        app.type("descriptionTebInputLayout", "Garage rent");
        app.tap("continueButton");
        // Changing a saved transfer asks for confirmation; "Yes" sends hizliIslemEFTModify.
        app.tap("Yes");
        assertTrue(calls(mark), answered("HavaleService.hizliIslemEFTModify"));
        assertTrue(app.texts().contains("The quick transfer has been updated."));
        assertTrue(savedNames().toString(), savedNames().contains("Landlord: Garage rent"));
    }
}
