package com.veldavo.mobile.kosova.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.home.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;
import java.time.Duration;

/** Main screen: the drawer's rows, header and settings, logout, device registration, session timeout. */
@RunWith(AppTestRunner.class)
public class DrawerAndSessionTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private int mark;

    /** The call was answered since the test logged in. */
    private boolean answered(String call) {
        return AppDriver.callsSince(mark).contains(call + " -> 1");
    }

    /** Logs in as Arben and answers the consent popup if the bank still asks for it. */
    private void logIn(AppDriver app) {
        mark = AppDriver.callsMark();
        AppDriver.bank().bank().customer(100001).reviewDue = false; // no review reminder over the dashboard
        assertEquals(MainActivity.class, app.logIn("1234567", "Test1234", "123456").getClass());
        app.agreeToConsentIfAsked();
    }

    /** Scrolls the drawer's short list with the finger, a row at a time, to the row with this title; taps it. */
    static void tapDrawerRow(AppDriver app, String title) {
        ListView list = (ListView) app.find("drawerListView");
        int target = -1;
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(com.tebkos.TebMobile.R.id.textView1)).getText().toString())) target = i;
        }
        for (int n = 0; n < 20 && !(target >= list.getFirstVisiblePosition() && target < list.getLastVisiblePosition()); n++) {
            float from = target < list.getFirstVisiblePosition() ? 0.3f : 0.7f;
            app.swipe("drawerListView", new float[][] {{0.5f, from}, {0.5f, 1 - from}});
        }
        if (app.find(title) == null) throw new AssertionError(title + " " + target + " " + list.getFirstVisiblePosition() + "-" + list.getLastVisiblePosition() + " " + list.isShown() + "\n" + app.screen());
        app.tap(title);
        app.idle(); // the row opens once the drawer has closed
    }

    private String fragments() {
        StringBuilder sb = new StringBuilder();
        for (String line : app.screen().split("\n")) if (line.startsWith("fragment: ")) sb.append(line).append('\n');
        return sb.toString();
    }

    /**
     * Puts a push token where Firebase keeps the one Google Play services gave it on an earlier start (Firebase's
     * own store, written by its own code): the app's FirebaseMessaging.getToken() then answers with it.
     */
    private static void firebaseHoldsToken(String token) throws Exception {
        Class<?> fm = Class.forName("com.google.firebase.messaging.FirebaseMessaging");
        Method clear = fm.getDeclaredMethod("clearStoreForTest");
        clear.setAccessible(true);
        clear.invoke(null);
        Context ctx = FirebaseApp.getInstance().getApplicationContext();
        Method getStore = fm.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, ctx);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        String version = Integer.toString(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
        save.invoke(store, "", FirebaseApp.getInstance().getOptions().getGcmSenderId(), token, version);
    }

    /**
     * Waits until Firebase has answered the token requests made so far, then lets the app act on the answer.
     * FirebaseMessaging answers getToken() in order, one at a time, on its single start-up thread; a request made
     * while no token was stored (an earlier test's login) holds that thread until Firebase's installation service
     * gives up (its servers cannot be reached here), which under load can take long. A request made now is
     * answered after the app's, whose listener is by then on the main looper.
     */
    private void tokenRequestsAnswered() throws InterruptedException {
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(Runnable::run, t -> answered.countDown());
        assertTrue("Firebase answered no token request", answered.await(3, java.util.concurrent.TimeUnit.MINUTES));
        app.idle();
    }

    @Test
    public void drawerRowsHeaderAndSettingsOpenTheirScreensAndTheDeviceIsRegistered() throws Exception {
        app.launch();
        firebaseHoldsToken("fcm-token-h6");
        logIn(app);
        tokenRequestsAnswered();
        assertTrue(answered("PushService.saveDevice"));
        assertEquals("fcm-token-h6", AppDriver.bank().bank().getFrontDesk().device("5a1e7c0de0123456").pushId);
        assertTrue(AppDriver.bank().bank().customer(100001).devices.containsKey("5a1e7c0de0123456"));

        String[][] rows = {
                {"Accounts", "accounts.AccountListFragment"},
                {"Credit cards", "creditcards.CreditCardDetailsFragment"},
                {"Loans", "loans.LoanListFragment"},
                {"Digital Applications", "digital.DigitalApplicationMenuFragment"},
                {"Payments", "payments.PaymentsFragment"},
                {"Transfers", "transfer.TransferListFragment"},
                {"Cardless cash", "cardlesscash.CardlessCashFragment"},
                {"Investments", "investments.InvestmentsFragment"},
                {"Other information", "otherinformation.OtherInformationMenuFragment"}};
        for (String[] row : rows) {
            if (app.texts().contains("Your personal data must be reviewed.")) app.tap("Later"); // the loans' review reminder
            app.openDrawer();
            tapDrawerRow(app, row[0]);
            String shown = fragments();
            assertTrue(row[0] + " opened\n" + shown, shown.contains("fragment: com.veldavo.mobile.kosova.ui.fragment." + row[1] + "\n"));
            assertFalse(row[0] + "\n" + shown, shown.contains("DashboardFragment"));
        }
        app.openDrawer();
        assertTrue(app.screen().contains("[textView2] text: Total assets 13,204.10"));
        app.tap("homeHeaderLayout");
        assertTrue(fragments().contains("fragment: com.veldavo.mobile.kosova.ui.fragment.dashboard.main.DashboardFragment\n"));
        app.openDrawer();
        app.tap("settingsButton");
        assertTrue(fragments().contains("fragment: app.settings.SettingsFragment\n"));
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionAtTheBank() throws InterruptedException {
        logIn(app);
        app.back(); // on the dashboard it asks
        app.idle();
        assertTrue(app.screen() + ((MainActivity) app.current()).getSupportFragmentManager().getBackStackEntryCount(), app.texts().contains("Are you sure you want to log out?"));
        app.tap("No");
        assertEquals(MainActivity.class, app.current().getClass());
        assertFalse(answered("LoginService.logout"));
        app.openDrawer();
        app.tap("btnLogout");
        // the bank answers the logout within a frame, while this screen is still resumed (as a phone's is)
        app.find("Yes").performClick();
        while (AppDriver.runningCalls() > 0) Thread.sleep(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        app.idle();
        assertTrue(answered("LoginService.logout"));
        assertEquals(SplashActivity.class, app.current().getClass());
        assertFalse(app.texts().contains("Your session has expired. Please log in again."));
        assertTrue(app.find("btnLogin") != null || app.find("Okay") != null);
        // the next customer on this phone sees her own card, none of his
        app.logIn("7654321", "Secret99", "654321");
        app.agreeToConsentIfAsked();
        assertTrue(app.screen(), app.texts().contains("520098******5432"));
        assertFalse(app.screen(), app.texts().contains("400012******3456"));
    }

    @Test
    public void anIdleSessionWarnsThenLogsOutToTheSplash() {
        logIn(app);
        // the phone lies untouched until 10 seconds before the session's 3 minutes end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(171));
        app.idle();
        assertTrue(app.texts().contains("Your session will end in 10 seconds. Do you want to continue?"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        app.idle();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Your session has expired. Please log in again."));
        assertTrue(answered("LoginService.logout"));
    }

    @Test
    public void answeringTheWarningKeepsTheSession() {
        logIn(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(171));
        app.idle();
        app.tap("OK");
        assertTrue(answered("TimeoutService.doAuthentication"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        app.idle();
        assertEquals(MainActivity.class, app.current().getClass());
        assertFalse(app.texts().contains("Your session will end in 10 seconds. Do you want to continue?"));
    }
}
