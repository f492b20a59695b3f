/*
 * Robolectric tests of the settings screen and of push handling, run through AppDriver against the
 * stub bank. Pushes are sent through the stub's NotificationServiceHandlers, wrapped in a
 * RemoteMessage and passed straight to the app's Firebase messaging service, so the app handles
 * them as it would a real delivery. Checks go by the visible screen, the current activity and the
 * bank's call log, where a call ending in " -> 1" was answered successfully. Each test logs in
 * first, with the consent value chosen per test, and closes the app afterwards.
 */
package app.settings;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.messaging.RemoteMessage;
import com.veldavo.mobile.kosova.fcm.MyFirebaseMessagingService;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.WebViewActivity;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PatternActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.bank.FrontDesk;
import stubs.bank.NotificationServiceHandlers;

/** The settings screen and its two entries, and pushes routed by their type on an open screen. */
@RunWith(AppTestRunner.class)
public class SettingsAndPushTest {

    private final AppDriver app = new AppDriver();

    private void logIn(String consent) {
        arben().crkConsent = consent; // null: not asked yet, the dashboard asks with its popup
        arben().reviewDue = false;
        // The login has to end on the dashboard, since every test starts from there.
        assertEquals(MainActivity.class, app.logIn("1234567", "Test1234", "123456").getClass());
    }

    @Test
    public void theConsentPopupShowsItsTextAndItsNoIsKeptAtTheBankAndClosesIt() {
        logIn(null);
        assertTrue(app.texts().contains("Your data, your choice"));
        // its PDF label opens the consent text in the viewer, over the popup
        app.tap("Read the consent text");
        // The PDF viewer is a dialog fragment tagged "PdfDialog" over the popup, so it is looked
        // up by that tag.
        androidx.fragment.app.Fragment pdf = ((androidx.fragment.app.FragmentActivity) app.current())
                .getSupportFragmentManager().findFragmentByTag("PdfDialog");
        assertTrue(String.valueOf(pdf), pdf instanceof com.veldavo.mobile.kosova.ui.dialog.WebLinkPDFViewerTwo && pdf.isAdded());
        // The viewer loads the very link the bank's consent popup data supplies.
        assertEquals(AppDriver.bank().bank().getFrontDesk().consentPopup.pdfLink,
                ((com.veldavo.mobile.kosova.ui.dialog.WebLinkPDFViewerTwo) pdf).url);
        // Back closes only the viewer; the popup stays, so its buttons are still there to tap.
        app.back();
        app.tap("I do not agree");
        // "H" is the refused consent, kept at the bank.
        assertEquals("H", arben().crkConsent);
        assertFalse(app.screen(), app.texts().contains("Your data, your choice"));
        // Refusing from the popup shows no saved message, unlike saving from the settings.
        assertFalse(app.texts().contains("Your marketing preferences have been saved."));
    }

    @After
    public void closeApp() {
        app.close();
    }

    private static boolean answered(String call) {
        // Unlike count, this searches every call since the app started, not from a mark.
        return AppDriver.bank().calls().contains(call + " -> 1");
    }

    private static int count(String call) {
        int n = 0;
        // Exact, case-sensitive match; used to compare counts before and after a push.
        for (String c : AppDriver.bank().calls()) if (c.equals(call + " -> 1")) n++;
        return n;
    }

    private boolean shows(Class<?> fragment) {
        // The trailing newline keeps a class name from matching a longer name that starts the same
        // way.
        return app.screen().contains("fragment: " + fragment.getName() + "\n");
    }

    @Test
    public void settingsOpenTheMarketingPreferencesThatSaveTheConsentAndThePhoneVerification() {
        logIn("H");
        app.openDrawer();
        app.tap("settingsButton");
        assertTrue(app.screen(), shows(SettingsFragment.class));
        app.tap("Marketing preferences");
        assertTrue(app.screen(), shows(app.marketing.OtherInformationFragment.class));
        assertTrue(answered("CRKService.getCRKConsent"));
        assertFalse(((android.widget.CheckBox) app.find("consentCheckBox")).isChecked());
        assertFalse(app.find("saveButton").isEnabled()); // nothing to save before a change
        app.tap("consentCheckBox");
        app.tap("saveButton");
        assertTrue(app.screen(), app.texts().contains("Your marketing preferences have been saved."));
        // Ticking and saving turns the stored consent from "H" into "E".
        assertEquals("E", arben().crkConsent);
        app.tap("OK");
        // Closing the saved message and going back leads to the settings list again.
        app.back();
        assertTrue(app.screen(), shows(SettingsFragment.class));
        app.tap("Mobile phone number verification");
        assertTrue(app.screen(), shows(com.veldavo.mobile.kosova.ui.fragment.personal.MobilePhoneNumberVerificationFragment.class));
    }

    /** The bank sends Arben a message and Firebase hands its push to the app, as on the phone. */
    private FrontDesk.Notice push(String type, String message, String data) {
        FrontDesk.Notice n = NotificationServiceHandlers.send(arben(), message, type, data);
        // Carries the same keys the app reads from a push: message, type, push number and the data
        // dictionary from the bank.
        RemoteMessage m = new RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("message", message)
                .addData("type", type).addData("pushMessageNo", n.pushId).addData("dict", n.data).build();
        // A fresh service instance takes the message directly, without a real Firebase delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(m);
        app.idle();
        // Each push shows its message in a dialog, which the tests answer with "Yes".
        assertTrue(app.screen(), app.texts().contains(message));
        return n;
    }

    @Test
    public void webLinkAndSmartKeyPushesOpenTheirScreensWhenTheUserSaysYes() {
        logIn("H");
        String url = "https://mobile2.bank.example/security";
        // Acknowledgements counted before the push, so the test shows that opening it sent one
        // more.
        int acks = count("PushService.updateAction");
        FrontDesk.Notice web = push("URL", "Read our security tips",
                "{\"link\":\"" + android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_WRAP) + "\"}");
        app.tap("Yes");
        assertEquals(app.screen(), WebViewActivity.class, app.current().getClass());
        assertEquals(url, shadowOf((android.webkit.WebView) app.find("webView")).getLastLoadedUrl());
        assertTrue(count("PushService.updateAction") > acks);
        // The bank marks the notice as acted on.
        assertEquals("O", web.status);
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());

        // Firebase hands the app a new token: the bank keeps it for this phone
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-h4");
        app.idle();
        assertTrue(answered("PushService.saveDevice"));
        boolean kept = false;
        // Passes if any registered device carries the new token.
        for (FrontDesk.Device d : AppDriver.bank().bank().getFrontDesk().devices.values()) kept |= "fcm-token-h4".equals(d.pushId);
        assertTrue(kept);

        push("SMARTKEY", "Approve your transfer of 120 EUR", "{\"trxId\":\"TRX-4711\"}");
        // A SMARTKEY push asks to approve the transaction named by its trxId.
        app.tap("Yes");
        // the login chose the drawing lock: the pattern screen asks for it, for this transaction
        assertEquals(app.screen(), PatternActivity.class, app.current().getClass());
        // The transaction id reaches the unlock screen as the TRX_ID extra.
        assertEquals("TRX-4711", app.current().getIntent().getStringExtra("TRX_ID"));
    }

    @Test
    public void deepLinksOpenTheirPageAfterTheTokenCheckAndAnExpiredOfferOpensNothing() {
        logIn("H");
        push("DEEP_LINK", "Your accounts at a glance",
                "{\"url\":\"https://mobile2.bank.example/accounts\",\"token_id\":\"TK-ACC-1\"}");
        app.tap("Yes");
        // The deep link opens only after the bank confirms its token is still valid.
        assertTrue(answered("NotificationService.checkTokenGecerli"));
        assertTrue(answered("PushService.updateAction"));
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("fragment: com.veldavo.mobile.kosova.ui.fragment.accounts.AccountListFragment"));

        // a link to a page of the app opened from elsewhere (mail, browser) while logged in
        app.openLink("https://mobile2.bank.example/mobile-top-up");
        // A link opened from outside reuses the dashboard and shows the linked page inside it.
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.screen(), shows(com.veldavo.mobile.kosova.ui.fragment.payments.MobileTopUpFragment.class));

        // a link whose offer has run out by the time the user says yes
        FrontDesk.Notice late = push("DEEP_LINK", "Buy dollars at a better rate today",
                "{\"url\":\"https://mobile2.bank.example/foreign-exchange\",\"token_id\":\"TK-FX-9\"}");
        // Expiry is set after the push arrives but before "Yes", so the token check at tap time
        // finds the token expired.
        late.tokenValidUntil = "01/01/2020 00:00";
        app.tap("Yes");
        assertTrue(app.screen(), app.texts().contains("This offer has expired."));
        // The expired link must leave the linked page unopened.
        assertFalse(app.screen().contains("InvestmentsFragment"));
    }
}
