package com.veldavo.mobile.kosova.fcm;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.bank.FrontDesk;
import stubs.bank.NotificationServiceHandlers;

/** The consent popup after login, and pushes handed to the app as Firebase hands them. */
@RunWith(AppTestRunner.class)
public class PushAndConsentTest {

    private final AppDriver app = new AppDriver();

    private static MyFirebaseMessagingService firebaseService() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static RemoteMessage push(String pushMessageNo, String type, String message) {
        return new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("message", message).addData("type", type).addData("pushMessageNo", pushMessageNo)
                .addData("dict", "{}").build();
    }

    /** One login per class: the bank (and the SmartKey activated by the login) lives for the whole class. */
    @Test
    public void consentPopupAfterLoginThenAPushOnTheOpenScreen() {
        app.logIn("1234567", "Test1234", "123456");
        assertTrue(app.texts().contains("Your data, your choice"));
        app.tap("I agree");
        assertTrue(app.texts().contains("Your marketing preferences have been saved."));
        assertEquals("E", arben().crkConsent);
        app.tap("OK");
        assertFalse(app.texts().contains("I agree"));

        MyFirebaseMessagingService service = firebaseService();
        service.onNewToken("token-t11");
        app.idle();
        assertTrue(AppDriver.bank().calls().toString(), AppDriver.bank().calls().contains("PushService.saveDevice -> 1"));

        FrontDesk.Notice n = NotificationServiceHandlers.send(arben(), "Your statement is ready", "DEFAULT", "{}");
        service.onMessageReceived(push(n.pushId, "DEFAULT", "Your statement is ready"));
        app.idle();
        assertTrue(app.screen(), app.texts().contains("Your statement is ready"));
        assertTrue(AppDriver.bank().calls().toString(), AppDriver.bank().calls().contains("PushService.updateResult -> 1"));
        app.tap("OK");
        assertTrue(AppDriver.bank().calls().contains("PushService.updateAction -> 1"));
        assertEquals("O", n.status);
    }

    @Test
    public void pushWhileTheAppIsNotOpenBecomesANotification() {
        MainApplication.isAppVisible = false; // no screen of the app in front (the bus has no one to tell)
        firebaseService().onMessageReceived(push("P9001", "DEFAULT", "Your card was used abroad"));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("TEBMOBILE", shown.getChannelId());
        assertEquals("Your card was used abroad", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        app.tap("Your card was used abroad"); // in the notification shade: the app opens and shows the message
        assertEquals(SplashActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.texts().contains("Your card was used abroad"));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
