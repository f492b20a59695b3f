package com.veldavo.mobile.kosova.ui.fragment.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Transfers after login (issue 7): the money moves in the bank stand-in. */
@RunWith(AppTestRunner.class)
public class TransferJobsTest {

    private AppDriver app;

    @Before
    public void logIn() {
        app = new AppDriver();
        app.logIn("1234567", "Test1234", "123456");
    }

    private static double balance(int accountNo) {
        return AppDriver.bank().bank().account(accountNo).balance;
    }

    private boolean answered(String call) {
        return AppDriver.bank().calls().contains(call + " -> 1");
    }

    @Test
    public void quickTransferToASavedPayeeMovesTheMoney() {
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
}
