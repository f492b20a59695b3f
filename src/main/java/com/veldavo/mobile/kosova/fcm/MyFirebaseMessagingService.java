/*
 * Handles push messages and token changes delivered by Firebase Cloud Messaging. Each data message
 * becomes a Push and is reported back through PushService when a device number is stored. If the
 * app is visible, the Push is posted on EventBus after any "token_id" is saved as the session
 * request id. Otherwise a system notification is built that opens SplashActivity, or
 * DeeplinkActivity for deep links. A new token is saved with AppSessionUtil and registered with
 * the device's details, and notification ids come from a persisted counter.
 */
package com.veldavo.mobile.kosova.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.model.Push;
import com.veldavo.mobile.kosova.tebservice.service.PushService;
import com.veldavo.mobile.kosova.ui.activity.deeplink.DeeplinkActivity;
import com.veldavo.mobile.kosova.ui.activity.home.SplashActivity;
import com.veldavo.mobile.sdk.util.BasePreferences;
import com.veldavo.mobile.sdk.util.DeviceUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;

import preferences.PreferencesFactory;

import java.util.Map;

import de.greenrobot.event.EventBus;

import events.PushEvent;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Returns the stored value and saves value + 1, starting from 1. For example, the first call
     * returns 1 and stores 2, so each notification gets a new id and does not replace the one
     * before it.
     */
    private int nextPushCounter(Context context) {
        BasePreferences preferences = PreferencesFactory.getPreferences(context);
        int counter = preferences.getInt("push_counter", 1);
        preferences.setInt("push_counter", counter + 1);
        return counter;
    }

    private void reportPushReceived(Push push) {
        String deviceNo = SharedUtil.getString("DEVICE_NO", null, this);
        // Both the message number and the "DEVICE_NO" saved by AppSessionUtil.saveDeviceNumber are
        // required; if either is missing, nothing is reported.
        if (push.getPushMessageNo() != null && deviceNo != null) {
            new PushService.UpdateResult(push.getPushMessageNo(), deviceNo).execute();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The session is unlocked before the payload is handled. Messages with no data map stop
        // here, so notification-only payloads are never passed to handleDataMessage.
        Session.getInstance().setLocked(false);

        if (remoteMessage.getData().isEmpty() == false) {
            handleDataMessage(remoteMessage.getData());
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        String pushId = s;
        // An empty token returns before anything is saved or sent.
        if (pushId.length() == 0) {
            return;
        }

        AppSessionUtil.saveLastPushId(pushId, this);
        String pushProvider = "android";

        // Arguments are the ANDROID_ID, the provider "android", the token, the OS release, a fixed
        // version literal, brand, model and the root check result.
        new PushService.SaveDevice(
                AppSessionUtil.getAndroidId(this),
                pushProvider,
                pushId,
                Build.VERSION.RELEASE,
                "2.7.0",
                Build.BRAND,
                Build.MODEL,
                DeviceUtil.isRooted(this)
        ).execute();
    }


    public void showNotification(Push pushData) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Bundle bundle = new Bundle();
        String pushDataStr = null;
        if (pushData != null) {
            pushDataStr = GsonUtil.getInstance().toJson(pushData);
        }
        bundle.putString("PUSH_JSON", pushDataStr);

        Class<?> activityClazz = SplashActivity.class;
        if (pushData.getType() == Push.Type.DEEP_LINK) {
            activityClazz = DeeplinkActivity.class;
        }

        Intent intent = new Intent().setClass(this, activityClazz);
        intent.putExtras(bundle);
        // The time-based action makes every Intent distinct. PendingIntent matching ignores
        // extras, so with request code 0 each time, an equal Intent would reuse the earlier
        // PendingIntent and its old PUSH_JSON.
        intent.setAction("push_event_" + System.currentTimeMillis());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = null;
        // FLAG_IMMUTABLE only exists from API 23 (M), so older releases get FLAG_ONE_SHOT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        String message = pushData.getMessage();

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "TEBMOBILE")
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        int pushCounter = nextPushCounter(this);

        // From API 26 (O), a notification must name an existing channel. The channel is created
        // before notify, and creating it again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("TEBMOBILE", "TEBMOBILE", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("TEBMOBILE Notification");

            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(pushCounter, notificationBuilder.build());
    }


    /**
     * This method handles data push event.
     */
    public void handleDataMessage(Map data) {

        // Each value is cast to String, so a non-String value in the map throws
        // ClassCastException. The "dict" JSON is parsed by Gson into Push.Bundle and is also kept
        // raw for later.
        String message = (String) data.get("message");
        String type = (String) data.get("type");
        String sound = (String) data.get("sound");
        String silent = (String) data.get("silent");
        String pushMessageNo = (String) data.get("pushMessageNo");
        String dictString = (String) data.get("dict");
        Push.Bundle bundle = GsonUtil.getInstance().fromJson(dictString, Push.Bundle.class);

        Push.Builder builder = new Push.Builder();

        builder.message(message)
                .silent(silent)
                .type(type)
                .sound(sound)
                .bundle(bundle)
                .pushMessageNo(pushMessageNo)
                .dict(dictString);

        Push push = builder.build();

        // Receipt is reported before the visibility check, so it is sent whether the push becomes
        // an event or a notification.
        reportPushReceived(push);
        boolean isVisible = MainApplication.isAppVisible;

        if (isVisible) {
            if (push !=  null) {
                String dict = push.getDict();
                String requestId = null;
                // If dict is null or not valid JSON, the exception is caught and printed, and the
                // event is still posted with no request id set.
                try {
                    JSONObject jsonObject = new JSONObject(dict);
                    if (jsonObject.has("token_id")) {
                        requestId = jsonObject.getString("token_id");
                    }
                    if (requestId != null && requestId.isEmpty() == false) {
                        Session.getInstance().setRequestId(requestId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The app is already running in this branch, so the event is never marked as a
                // cold start.
                boolean isColdStart = false;
                PushEvent event = new PushEvent(push, isColdStart);
                EventBus.getDefault().post(event);
            }
        } else {
            showNotification(push);
        }
    }





}
