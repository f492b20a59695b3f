package com.veldavo.mobile.kosova.ui.fragment.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubs.bank.Bank;

/** Issue 6, the dashboard's main products tab: the account chart's buttons, the campaigns, the last logins. */
@RunWith(AppTestRunner.class)
public class MainProductsTest {

    private final AppDriver app = new AppDriver();
    private int mark;

    @After
    public void close() {
        app.close();
    }

    private boolean answered(String call) {
        List<String> calls = AppDriver.bank().calls();
        return calls.subList(mark, calls.size()).contains(call + " -> 1");
    }

    private boolean shows(String fragment) {
        return app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment." + fragment + "\n");
    }

    private void dismissPopups() {
        if (app.texts().contains("I agree")) {
            app.tap("I agree");
            if (app.find("OK") != null || app.texts().contains("OK")) app.tap("OK");
        }
        if (app.texts().contains("Your personal data must be reviewed.")) app.tap("Later");
    }

    @Test
    public void theAccountChartChangesAccountAndOpensItsDetails() {
        mark = AppDriver.bank().calls().size();
        app.logIn("1234567", "Test1234", "123456");
        dismissPopups();
        assertTrue(app.screen().contains("[textView_accountnumber] text: 1-2001001"));
        app.tap("btnChange"); // the line chart's: the first on the tab
        assertTrue(shows("common.modal.AccountListModalFragment"));
        app.tap("1301000200100200");
        assertTrue(app.screen(), app.screen().contains("[textView_accountnumber] text: 1-2001002"));
        assertTrue(app.screen().contains("[textView_available] text: Available 10,000.00"));

        app.tap("detailButton");
        assertTrue(shows("accounts.AccountDetailsAlternativeFragment"));
        assertTrue(app.screen(), app.screen().contains("[rightTextView] text: 1-2001002"));
    }

    @Test
    public void aCampaignOpensFromTheSliderAndTheLastLoginsAreShown() {
        Bank.Customer arben = AppDriver.bank().bank().customer(100001);
        // a wrong password first: the dashboard tells of the failed attempt
        app.launch();
        if (app.find("Okay") != null) app.tap("Okay");
        app.type("txtUsername", "1234567");
        app.type("txtPassword", "Wrong123");
        app.tap("btnLogin");
        if (app.find("OK") != null) app.tap("OK");
        mark = AppDriver.bank().calls().size();
        app.logIn("1234567", "Test1234", "123456");
        dismissPopups();
        assertTrue(answered("LoginService.getSifreLogList"));
        assertTrue(app.screen(), app.screen().contains("[loginInfoFailValue] text: " + arben.lastFailedLogin));

        assertTrue(answered("ActiveCampaignService.getActiveCampaigns"));
        app.tap("campaignImageView");
        assertTrue(app.screen(), shows("dashboard.campaign.CampaignDetailFragment"));
        assertFalse(shows("dashboard.main.DashboardFragment"));
    }
}
