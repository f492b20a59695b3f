package com.veldavo.mobile.kosova.ui.fragment.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Dossier;

/**
 * The older two-step loan application (purpose, amount, employer and maturity, then
 * branch, salary and consents), opened by its link "loan-application", which asks for the login first.
 */
@RunWith(AppTestRunner.class)
public class OlderLoanApplicationTest {

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
        AppDriver.bank().bank().customer(100001).dossier.loanApplications.removeIf(a -> Dossier.IN_PROCESS.equals(a.status));
    }

    /** Taps the link with the app on the phone, logs in as Arben and fills in the first step. */
    private void openByLinkAndFillStepOne() {
        AppDriver.bank().bank().customer(100001).crkConsent = "E";
        AppDriver.bank().bank().customer(100001).reviewDue = false;
        app.start();
        app.openLink("https://mobile2.bank.example/loan-application");
        // the link's own login screen, then the one-time password and the drawing lock as after any login
        app.type("txtUsername", "1234567");
        app.type("txtPassword", "Test1234");
        app.tap("btnContinue");
        app.firstLoginSteps("123456");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("fragment: " + LoanApplicationFirstStepFragment.class.getName()));
        app.type("totalLoanInputLayout", "2000");
        app.type("employmentCompanyInputLayout", "Kosova Tech Sh.p.k.");
        app.type("maturityEditText", "24");
        app.tap("continueButton");
        assertTrue(app.screen(), app.screen().contains(LoanApplicationSecondStepFragment.class.getName()));
        app.type("salaryInputLayout", "1350");
        app.tap("In cash");
        app.tap("To a bank account");
    }

    @Test
    public void theLinkOpensTheTwoStepApplicationWhichIsFiledAtTheBank() {
        openByLinkAndFillStepOne();
        app.tap("checkBox2");
        app.tap("button1");
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("24"));
        app.tap("submitButton");
        assertTrue(app.screen(), app.texts().contains("Your loan application has been received."));
        Dossier.LoanApplication filed = null;
        for (Dossier.LoanApplication a : AppDriver.bank().bank().customer(100001).dossier.loanApplications) {
            if (Dossier.IN_PROCESS.equals(a.status)) filed = a;
        }
        assertEquals(2000.0, filed.amount, 0.001);
        assertEquals(24, filed.maturity);
    }

    @Test
    public void withoutTheCreditRegistryConsentNothingIsConfirmed() {
        openByLinkAndFillStepOne();
        app.tap("continueButton");
        assertTrue(app.screen(), app.texts().contains("Please accept the CBK regulation to continue."));
        assertFalse(app.screen(), app.screen().contains("ConfirmationFragment"));
    }
}
