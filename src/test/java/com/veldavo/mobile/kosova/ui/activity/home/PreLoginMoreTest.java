/*
 * Checks the splash screen's entries that leave the app or open login screens: sharing, the
 * language switch, QR or later login, SmartKey and forgot password. Intents handed to Android are
 * read from Robolectric's application shadow right after a direct click. The driver is closed
 * after every test.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.login.LoginActivity;
import com.veldavo.mobile.kosova.ui.activity.login.SmartKeyHomeActivity;
import com.veldavo.mobile.sdk.util.LocaleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The splash screen's remaining entries: share, language, QR / later login, SmartKey, forgot password. */
@RunWith(AppTestRunner.class)
public class PreLoginMoreTest {

    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Taps the view and returns what it asked Android to open (a share sheet, the dialler: no screen of the
     * app), read before the driver moves on.
     */
    private Intent tapAskingAndroid(String id) {
        // Clicks the view itself rather than using app.tap, and peeks at the started intent before
        // idle() runs any follow-up work; peeking leaves the intent queued.
        app.find(id).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        app.idle();
        return asked;
    }

    @Test
    public void shareOffersTheAppAndTheLanguageButtonSwitchesBetweenAlbanianAndEnglish() {
        app.start();
        Intent chooser = tapAskingAndroid("socialBtn");
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, which must be a SEND carrying the share text
        // from resources.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(str(R.string.share_message_social_media), share.getStringExtra(Intent.EXTRA_TEXT));

        // the button names the language it switches to
        LocaleHelper.setLocale(app.current(), "en");
        app.tap("langBtn");
        assertEquals("sq", LocaleHelper.getLanguage(app.current()));
        assertTrue(app.texts().contains(str(R.string.short_english)));
        app.tap("langBtn");
        assertEquals("en", LocaleHelper.getLanguage(app.current()));
        assertTrue(app.texts().contains(str(R.string.short_albania)));
    }

    @Test
    public void qrLoginAndSmartKeyEntriesOpenTheirScreensAndTheSplashTakesThemBack() {
        app.start();
        app.tap("txtCampaigns");
        assertEquals(LoginActivity.class, app.current().getClass());
        // The login started from this entry must carry LATER_QR_LOGIN set to true; the false
        // default fails the check if the extra is missing.
        assertTrue(app.current().getIntent().getBooleanExtra("LATER_QR_LOGIN", false));
        app.back();
        assertEquals(SplashActivity.class, app.current().getClass());
        // back on the splash a second and third time: it must not stay registered on the event buses while away
        app.tap("txtSmartKey");
        assertEquals(SmartKeyHomeActivity.class, app.current().getClass());
        assertTrue(app.texts().contains(str(R.string.button_smartkey)));
        app.back();
        assertEquals(SplashActivity.class, app.current().getClass());
        app.tap("txtCampaigns");
        app.back();
        assertEquals(SplashActivity.class, app.current().getClass());
    }

    @Test
    public void forgotPasswordShowsWhatToDoAndCallsTheCallCentre() {
        app.start();
        app.tap("txtSmartKey");
        // The reactivation button on the SmartKey screen leads to the login screen, whose forgot
        // entry is tested next.
        app.tap("btnReactivation");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.tap("btnForgot");
        assertEquals(ForgotActivity.class, app.current().getClass());
        assertTrue(app.texts().contains(str(R.string.act_forgot_text)));
        Intent dial = tapAskingAndroid("btnCall");
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The dial intent must use the tel scheme, with the call-centre number from resources as
        // its scheme-specific part.
        assertEquals(str(R.string.call_center_phone), dial.getData().getSchemeSpecificPart());
        app.tap("backButton");
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
