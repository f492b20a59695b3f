/*
 * Checks the splash screen's pre-login menus against the stub bank. Each test starts the app and
 * taps one entry. It then asserts the activity that opened, that the bank answered the expected
 * service call, and something the user would see. The fragment helpers reach one calculator page's
 * fields directly, because those pages share view ids. The forced-update test changes the stub
 * bank's minimum version and restores it in a finally block.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.WebViewActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.CalculatorActivity;
import com.veldavo.mobile.kosova.ui.activity.home.faq.FaqActivity;
import com.veldavo.mobile.kosova.ui.activity.home.map.MapActivity;
import com.veldavo.mobile.kosova.ui.activity.home.press.PressDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.bank.Bank;
import stubs.bank.FrontDesk;

/** The splash screen's menus before login: FAQ, info, calculators, locator, news, contact us, forced update. */
@RunWith(AppTestRunner.class)
public class PreLoginHomeTest {

    private final AppDriver app = new AppDriver();

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static boolean answered(String call) {
        // A call counts as answered only when the log holds exactly "name -> 1".
        return AppDriver.bank().calls().contains(call + " -> 1");
    }

    /** The field with this id inside one fragment's view (several pages share ids). */
    private static View in(Fragment f, int id) {
        // requireView() throws if the fragment has no view yet; a TextInputLayout is unwrapped to
        // its EditText so callers can read or set the text directly.
        View v = f.requireView().findViewById(id);
        return v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : v;
    }

    private Fragment fragment(Class<?> type) {
        // Returns the first fragment of that type held by the current activity's support fragment
        // manager; the cast fails if the current activity is not a FragmentActivity.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void faqShowsTheBanksQuestionsAndOpensAnAnswer() {
        app.start();
        app.tap("faqNewBtn");
        assertEquals(FaqActivity.class, app.current().getClass());
        assertTrue(answered("FaqService.getFaqList"));
        // Tapping a question by its text must reveal the answer view.
        app.tap("What is SmartKey?");
        String screen = app.screen();
        assertTrue(screen, screen.contains("[txtAnswer]"));
    }

    @Test
    public void infoShowsTheAppAndItsSecurityTips() {
        app.start();
        app.tap("infoBtn");
        assertEquals(InfoActivity.class, app.current().getClass());
        assertTrue(app.screen().contains("TEB Mobile"));
    }

    @Test
    public void calculatorsConvertCurrencyAndWorkOutDepositAndLoan() {
        app.start();
        app.tap("txtCalculator");
        assertEquals(CalculatorActivity.class, app.current().getClass());
        assertTrue(answered("CalculatorService.fetchGunlukDovizKurList"));
        Fragment currency = fragment(com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.CurrencyFragment.class);
        ((org.angmarch.views.NiceSpinner) in(currency, R.id.spinnerWant)).setSelectedIndex(1); // USD, sold at 1.0650 per EUR
        app.type("txtHave", "100");
        // 100 EUR at 1.0650 gives 106.50, which the field shows as "106.5".
        assertEquals("106.5", ((android.widget.TextView) in(currency, R.id.txtWant)).getText().toString());

        app.tap("Deposit");
        Fragment deposit = fragment(com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.DepositFragment.class);
        app.type("txtAmount", "10000"); // the deposit page's (the loan page beside it has a txtAmount too)
        app.type("txtMonth", "12");
        app.tap("btnConfirmation");
        assertTrue(answered("CalculatorService.mevduatHesapla"));
        // The deposit result is only checked for the currency, not for an amount.
        assertTrue(((android.widget.TextView) in(deposit, R.id.txtFinal)).getText().toString().contains("EUR"));

        app.tap("Loan");
        Fragment loan = fragment(com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.LoanFragment.class);
        app.type("txtAmount", "12000"); // now the loan page's
        app.type("txtInstallment", "12");
        app.type("txtMonthly", "1");
        // The figure asserted below agrees with the annuity formula 12000 × 0.01 / (1 − 1.01^−12)
        // ≈ 1,066.19.
        app.tap("btnCalculate");
        assertTrue(answered("BireyselKrediHesaplamaService.bireyselKrediHesapla"));
        // 12,000 at 1% a month over 12 months: 1,066.19 a month
        assertTrue(app.screen(), ((android.widget.TextView) in(loan, R.id.txtMonthlyAmount)).getText().toString().contains("1,066.19"));
        // The loan calculator's apply button must open the pre-login loan form.
        app.tap("btnApply");
        assertEquals(HomeLoanActivity.class, app.current().getClass());
    }

    @Test
    public void locatorShowsBranchesAndSwitchesToAtms() {
        app.start();
        app.tap("txtLocator");
        assertEquals(MapActivity.class, app.current().getClass());
        assertTrue(answered("SubeAtmBulucuService.getKanalList"));
        app.tap("OK"); // the warning that the location may not be used
        String branches = app.screen();
        app.tap("ATM");
        String atms = app.screen();
        // The dump is compared whole: the ATM tab must change something on the map screen, and
        // both dumps are printed if it does not.
        assertTrue(branches + "\n---\n" + atms, !branches.equals(atms));
    }

    @Test
    public void newsListOpensTheStory() {
        app.start();
        app.tap("txtNews");
        assertTrue(answered("KampanyaService.getNewsEventsList"));
        // Taps the headline in the list and expects the same headline on the detail page.
        app.tap("New branch in Peja");
        assertEquals(PressDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("New branch in Peja"));
    }

    @Test
    public void contactUsSendsAComplaintAndRefusesAnEmptyMessage() {
        app.start();
        app.tap("txtContactUs");
        app.tap("Complaint");
        app.type("txtFullName", "Besa Gashi");
        app.type("txtPhoneNumber", "+38344555666");
        app.type("txtEmail", "besa@example.com");
        // This first send has no message text; the count is taken after it, and the screen must
        // still be the contact form.
        app.tap("btnSend");
        List<FrontDesk.ContactMessage> sent = AppDriver.bank().bank().getFrontDesk().contactMessages;
        int before = sent.size();
        assertTrue(app.screen(), ContactUsActivity.class == app.current().getClass());

        app.type("txtContent", "The ATM in Peja kept my card.");
        app.tap("btnSend");
        // The second send, now with text, must add exactly one message, recorded with type "S" and
        // the typed text.
        assertEquals(before + 1, sent.size());
        FrontDesk.ContactMessage m = sent.get(sent.size() - 1);
        assertEquals("S", m.type);
        assertEquals("The ATM in Peja kept my card.", m.text);
        assertTrue(app.texts().contains(str(R.string.your_message_sent_success)));
    }

    @Test
    public void aForcedUpdateSendsTheUserToTheStore() {
        Bank.Version v = AppDriver.bank().bank().getVersions().get("android");
        String min = v.minVersion;
        // Setting the minimum to 99.0.0 makes the app's version check show the update dialog this
        // test expects; the old value is restored in the finally block.
        v.minVersion = "99.0.0";
        try {
            app.launch(); // the update dialog lies over the splash's warning
            assertTrue(app.texts().contains(str(R.string.your_application_is_not_uptodate)));
            // The button is clicked directly, and the started intent is peeked without removing
            // it, so the store link can be checked.
            app.find(str(R.string.go_to_store)).performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            assertNotNull(store);
            assertTrue(store.getDataString(), store.getDataString().contains("details?id="));
        } finally {
            v.minVersion = min;
        }
    }

    /** Opens a link to the bank's site, past the splash screen's warning if it shows. */
    private void openLink(String url) {
        app.openLink(url);
        if (app.find("Okay") != null) app.tap("Okay");
    }

    @Test
    public void campaignsLinkOpensTheListAndItsApplyOpensTheCardApplication() {
        app.start();
        openLink("https://mobile2.bank.example/campaigns");
        // The campaigns link must load the campaign list from the bank before a campaign can be
        // tapped.
        assertTrue(answered("KampanyaService.getKampanyaList"));
        app.tap("10% back on winter shopping");
        assertEquals(PressDetailActivity.class, app.current().getClass());
        app.tap("btnApply");
        assertEquals(HomeCreditCardActivity.class, app.current().getClass());
    }

    @Test
    public void aLinkToAPageOfTheLoggedInAppAsksForLoginFirst() {
        app.start();
        // This link leads to a page of the logged-in app, so the app opens login instead of the
        // page.
        openLink("https://mobile2.bank.example/apply-loan");
        assertEquals(com.veldavo.mobile.kosova.ui.activity.login.LoginActivity.class, app.current().getClass());
    }

    @Test
    public void aWebLinkNotificationOpensTheInAppWebPage() {
        app.start();
        String url = "https://mobile2.bank.example/security";
        // Builds the intent a tapped push notification delivers: a JSON payload with the message,
        // type URL and the link Base64-encoded without line breaks. NEW_TASK is needed because it
        // is started from the application context, not from an activity.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("PUSH_JSON", "{\"message\":\"Stay safe\",\"type\":\"URL\",\"bundle\":{\"link\":\""
                        + android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_WRAP) + "\"}}")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(tap);
        app.idle();
        if (app.find("Okay") != null) app.tap("Okay");
        assertTrue(app.texts().contains("Stay safe"));
        // Answering yes must open the in-app web page, whose WebView shadow records the decoded
        // link as the last loaded URL.
        app.tap(str(R.string.yes));
        assertEquals(app.screen(), WebViewActivity.class, app.current().getClass());
        assertEquals(url, shadowOf((android.webkit.WebView) app.find("webView")).getLastLoadedUrl());
    }
}
