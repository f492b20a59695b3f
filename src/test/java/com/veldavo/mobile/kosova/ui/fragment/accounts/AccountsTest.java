package com.veldavo.mobile.kosova.ui.fragment.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.bank.Bank;

/** Issue 6, accounts: the list, an account's details and transactions (filter, receipt, share), opening one. */
@RunWith(AppTestRunner.class)
public class AccountsTest {

    private final AppDriver app = new AppDriver();
    private int mark;

    @After
    public void close() {
        app.close();
    }

    private static Bank.Customer arben() {
        return AppDriver.bank().bank().customer(100001);
    }

    private boolean answered(String call) {
        List<String> calls = AppDriver.bank().calls();
        return calls.subList(mark, calls.size()).contains(call + " -> 1");
    }

    private boolean shows(String fragment) {
        return app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment." + fragment + "\n");
    }

    /** Logs in as Arben and opens the drawer's Accounts row. */
    private void openAccounts() {
        mark = AppDriver.bank().calls().size();
        app.logIn("1234567", "Test1234", "123456");
        if (app.texts().contains("I agree")) {
            app.tap("I agree");
            if (app.find("OK") != null || app.texts().contains("OK")) app.tap("OK");
        }
        if (app.texts().contains("Your personal data must be reviewed.")) app.tap("Later");
        for (View v : toolbarChildren()) if (v instanceof ImageButton) v.performClick();
        app.idle();
        app.tap("Accounts");
        app.idle();
        assertTrue(shows("accounts.AccountListFragment"));
        assertTrue(answered("HesaplarimService.getAllHesapLists"));
    }

    private View[] toolbarChildren() {
        ViewGroup toolbar = (ViewGroup) app.find("toolbar");
        View[] out = new View[toolbar.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = toolbar.getChildAt(i);
        return out;
    }

    @Test
    public void anAccountsDetailsTransactionsFilterReceiptAndShare() {
        openAccounts();
        assertTrue(app.screen().contains("[rightLabel2] text: 820.40"));
        app.tap("1-2001001");
        assertTrue(shows("accounts.AccountDetailsAlternativeFragment"));
        assertTrue(app.texts().contains(arben().account(2001001).iban.replaceAll("(.{4})(?!$)", "$1 ")));
        assertTrue(app.texts().contains("3 transactions"));
        assertTrue(app.texts().contains("Transfer from Blerta Gashi"));
        assertTrue(app.texts().contains("Electricity bill - KESCO"));

        app.find("shareImageButton").performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("1-2001001", send.getStringExtra(Intent.EXTRA_TEXT));
        app.idle();

        // only transfers, in the filter dialog
        app.tap("filterTransactionsView");
        app.tap("allCheckBox");
        app.tap("transfersCheckBox");
        app.tap("filterButton");
        assertTrue(app.texts().contains("Transfer from Blerta Gashi"));
        assertFalse(app.texts().contains("Electricity bill - KESCO"));

        app.tap("receiptBtn");
        assertTrue(shows("personal.PreviewFragment"));
        assertTrue(answered("TransferSlipService.dekontGetir"));
    }

    @Test
    public void openingANewAccountInPounds() {
        int before = arben().accounts.size();
        try {
            openAccounts();
            for (View v : toolbarChildren()) if (v instanceof ImageView && !(v instanceof ImageButton)) v.performClick(); // "+"
            app.idle();
            assertTrue(shows("accounts.AccountOpeningFragment"));
            assertTrue(answered("MusteriBasvuruService.yasKontrol"));
            assertTrue(answered("HesaplarimService.getAccountOpeningBundle"));
            assertTrue(app.texts().contains("arben.krasniqi@example.com"));

            app.tap("usdOption"); // he has a current account in dollars already
            app.tap("continueButton");
            assertTrue(app.screen(), app.texts().contains("You already have a current account in USD."));
            app.tap("OK");
            assertEquals(before, arben().accounts.size());

            app.tap("gbpOption");
            app.tap("continueButton");
            assertTrue(answered("HesaplarimService.calculateHesapIslemUcret"));
            assertTrue(app.screen(), app.texts().contains("GBP"));
            app.tap("submitButton");
            assertTrue(answered("HesaplarimService.doHesapAc"));
            assertEquals(before + 1, arben().accounts.size());
            Bank.Account opened = arben().accounts.get(before);
            assertEquals("GBP", opened.currency);
            assertEquals(CongratulationsActivity.class, app.current().getClass());
            assertTrue(app.screen(), app.screen().contains(Integer.toString(opened.number)));
            app.tap("copyIcon");
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.current()
                    .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            assertEquals(Integer.toString(opened.number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Account number copied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            while (arben().accounts.size() > before) arben().accounts.remove(before);
        }
    }
}
