/*
 * Logs in as customer 100001 and opens the accounts list from the drawer. It then exercises
 * opening a new account, refusing an account type and currency already held, and the current
 * account's details with its share, receipt and transfer actions. It also checks the transaction
 * filter. Bank calls are checked by marking the shared call log with AppDriver.callsMark() before
 * an action and scanning the calls logged since. Bank changes are read directly from the stub
 * customer's account list.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Bank;

/** An account's details and transactions, and opening a new account, as Arben (100001). */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    /**
     * True when any call logged after mark equals call followed by " -> 1", compared ignoring
     * case; for example "HesaplarimService.doHesapAc -> 1".
     */
    private static boolean answeredSince(int mark, String call) {
        return AppDriver.callsSince(mark).stream().anyMatch((call + " -> 1")::equalsIgnoreCase);
    }

    /** Taps the toolbar's own action icon (an ImageView, not the drawer's ImageButton). */
    private void tapActionIcon() {
        ViewGroup toolbar = (ViewGroup) app.find("toolbar");
        // Scans the toolbar's children from last to first and clicks the first one that is visible
        // and is an ImageView; idle() then lets the click take effect before the caller reads the
        // screen.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View v = toolbar.getChildAt(i);
            // ImageButton is a subclass of ImageView, so the drawer's button has to be excluded
            // explicitly.
            if (v.isShown() && v instanceof ImageView && !(v instanceof ImageButton)) {
                v.performClick();
                break;
            }
        }
        app.idle();
    }

    /**
     * Every test starts here, by way of openCurrentAccount for two of them. It checks that the
     * login reached MainActivity and that AccountListFragment is showing before any account
     * action.
     */
    private void openAccounts() {
        app.logInArben();
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        app.openDrawer();
        app.tap("Accounts");
        app.idle(); // the row opens once the drawer has closed
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + AccountListFragment.class.getName()));
    }

    @Test
    public void openingANewAccount() {
        openAccounts();
        arben().accounts.removeIf(a -> "GBP".equals(a.currency)); // as seeded (another test may have opened it)
        tapActionIcon();
        app.tap("gbpOption");
        app.tap("continueButton");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: com.veldavo.mobile.kosova.ui.fragment.common.ConfirmationFragment"));
        assertTrue(screen, screen.contains("[rightTextView] text: GBP"));
        // Marked just before submit, so only calls caused by this tap are searched.
        int mark = AppDriver.callsMark();
        app.tap("submitButton");
        assertTrue(answeredSince(mark, "HesaplarimService.doHesapAc"));
        Bank.Account opened = null;
        // Keeps the last GBP account found; after the removal above, that can only be the one just
        // opened.
        for (Bank.Account a : arben().accounts) if ("GBP".equals(a.currency)) opened = a;
        // The new account must be a current account with a zero balance.
        assertTrue(opened != null && "CURRENT".equals(opened.type) && opened.balance == 0);
        screen = app.screen();
        assertTrue(screen, screen.contains("activity: com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity"));
        assertTrue(screen, screen.contains("[accountNumberText] text: " + opened.number));
        app.tap("copyIcon");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.current()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // copyIcon puts the account number, as plain digits, on the clipboard and shows a
        // confirmation toast.
        assertEquals(Integer.toString(opened.number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Account number copied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Choosing USD must be refused because a current account in USD already exists. The opening
     * form stays on screen and the account list keeps its size.
     */
    @Test
    public void anAccountTypeAndCurrencyHeldAlreadyIsRefused() {
        openAccounts();
        tapActionIcon();
        int accounts = arben().accounts.size();
        app.tap("usdOption"); // Arben has a current account in USD
        app.tap("continueButton");
        String screen = app.screen();
        assertTrue(screen, screen.contains("You already have a current account in USD"));
        assertTrue(screen, screen.contains("fragment: " + AccountOpeningFragment.class.getName()));
        assertEquals(accounts, arben().accounts.size());
    }

    /**
     * Opens account 1-2001001 and checks that both detail fragments are shown and that the detail
     * and transaction-list calls both succeeded after the tap.
     */
    private void openCurrentAccount() {
        openAccounts();
        int mark = AppDriver.callsMark();
        app.tap("1-2001001");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + AccountDetailsAlternativeFragment.class.getName()));
        assertTrue(screen, screen.contains("fragment: " + AccountDetailsPagerFragment.class.getName()));
        assertTrue(answeredSince(mark, "HesaplarimService.hesapDetayJoint"));
        assertTrue(answeredSince(mark, "HesaplarimService.getHesapHareketListJoint"));
    }

    @Test
    public void accountDetailsShowTheIbanAndTheWeeksTransactionsWithTheirReceipts() {
        openCurrentAccount();
        String screen = app.screen();
        assertTrue(screen, screen.contains("[rightTextView] text: XK63 1301 0002 0010 0100"));
        assertTrue(screen, screen.contains("[transactionItemLeftTextView3] text: Electricity bill - KESCO"));
        assertTrue(screen, screen.contains("[transactionItemRightTextView2] text: -42.30"));
        app.find("shareImageButton").performClick(); // the first page's: this account's number goes to a share sheet
        android.content.Intent share = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share can arrive wrapped in a chooser; in that case the inner intent carries the
        // text.
        if (android.content.Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        }
        assertEquals("1-2001001", share.getStringExtra(android.content.Intent.EXTRA_TEXT));
        int mark = AppDriver.callsMark();
        app.tap("receiptBtn");
        screen = app.screen();
        assertTrue(screen, screen.contains("fragment: com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment"));
        assertTrue(answeredSince(mark, "TransferSlipService.dekontGetir"));
        app.back();
        // Goes back from the receipt preview so that the details page's transfer button is
        // reachable.
        app.tap("transferButton");
        assertTrue(app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment.transfer.TransferFragment"));
    }

    /**
     * Unticking All and ticking only invoice payments must query the transaction list again. The
     * invoice row stays and the incoming transfer row disappears.
     */
    @Test
    public void theFilterKeepsOnlyTheChosenKindOfTransaction() {
        openCurrentAccount();
        app.tap("filterTransactionsView");
        app.tap("allCheckBox");
        app.tap("invoicePaymentsCheckBox");
        int mark = AppDriver.callsMark();
        app.tap("filterButton");
        assertTrue(answeredSince(mark, "HesaplarimService.getHesapHareketListJoint"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("Electricity bill - KESCO"));
        assertFalse(screen, screen.contains("Transfer from Blerta Gashi"));
    }
}
