package com.veldavo.mobile.kosova.ui.fragment.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 10: the loan screens after login as Arben (100001), who has one consumer loan 3001001. */
@RunWith(AppTestRunner.class)
public class LoansTest {

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    private void logIn() {
        AppDriver.bank().bank().customer(100001).crkConsent = "E";
        AppDriver.bank().bank().customer(100001).reviewDue = false;
        app.logIn("1234567", "Test1234", "123456");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
    }

    private static boolean answered(String call) {
        for (String c : AppDriver.bank().calls()) if (c.equalsIgnoreCase(call + " -> 1")) return true;
        return false;
    }

    @Test
    public void loanDetailsFromTheDashboardRingShowTheInstalmentPlan() {
        logIn();
        app.idle(); // the ring shows the loan half a second after the list arrives
        app.tap("btn_loan_details");
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: " + LoanDetailsFragment.class.getName()));
        assertTrue(screen, screen.contains("[accountNumberTextView]"));
        assertTrue(answered("BireyselKrediService.GetKrediTaksitList"));
    }

    @Test
    public void applyingForALoanFromTheDashboardOpensTheFirstStepWithTheBanksChecks() {
        logIn();
        app.tap("btn_apply_loan");
        String screen = app.screen();
        assertTrue(screen, screen.contains("ApplyLoanFirstFragment"));
        assertTrue(answered("KrediIslemService.yasKontrol"));
        assertTrue(answered("KrediIslemService.LoanAkisKontrol"));
    }
}
