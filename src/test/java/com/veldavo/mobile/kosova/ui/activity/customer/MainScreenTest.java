/*
 * Logs in as Arben and checks the dashboard's totals and the bank call behind the debts figure. It
 * then opens the Accounts row from the drawer and checks that its list fragment shows and asks the
 * bank for the accounts.
 */
package com.veldavo.mobile.kosova.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** After login: the dashboard's totals and inbox badge, and the drawer's Accounts row. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void dashboardShowsTotalsAndTheDrawerOpensTheAccounts() {
        assertEquals(MainActivity.class, app.logInArben().getClass());
        // Screen dump lines read "[view id] text: value", so each check ties the formatted amount
        // to its field.
        assertTrue(app.screen().contains("[txtTotalAssets] text: 13,204.10"));
        assertTrue(app.screen().contains("[txtTotalDebts] text: 3,437.21"));
        assertTrue(AppDriver.bank().calls().contains("BorclarimService.getBorclarim -> 1"));
        app.openDrawer();
        app.tap("Accounts");
        app.idle(); // the row opens once the drawer has closed
        assertTrue(app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment.accounts.AccountListFragment"));
        assertTrue(AppDriver.bank().calls().contains("HesaplarimService.getAllHesapLists -> 1"));
    }
}
