/*
 * Shared static helpers for the app session and device details. Card numbers are grouped for
 * display, and the version text and a pipe-separated device string are built. The device number
 * and push id are saved to shared preferences, and logout runs the logout task before sending the
 * user back to SplashActivity. MyFirebaseMessagingService later reads the saved device number and
 * calls saveLastPushId when a push token arrives.
 */
package com.veldavo.mobile.kosova.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import app.analytics2.Session;

import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.ui.activity.home.SplashActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.PackageUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.tebkos.TebMobile.R;

public class AppSessionUtil {

    /**
     * Only a string of exactly 16 characters is reformatted; null or any other length is returned
     * unchanged. A space follows every fourth character, including the last, so "1234567812345678"
     * becomes "1234 5678 1234 5678 " with a trailing space.
     */
    public static String formatCardNumber(String numStr) {
        String out = numStr;
        if (numStr != null && numStr.length() == 16) {
            char[] array = numStr.toCharArray();

            StringBuilder stringBuilder = new StringBuilder(array.length + 3);
            for (int i = 0; i < array.length ; i++) {
                stringBuilder.append(array[i]);
                if ((i % 4) == 3) {
                    stringBuilder.append(" ");
                }
            }
            out = stringBuilder.toString();
        }
        return out;
    }

    /**
     * Gives the app name, then the build version on the next line, then a blank line, then the
     * info text.
     */
    public static String getAppVersionInfo(Context context) {
        return String.format("%s\n%s\n\n%s",
                context.getString(R.string.app_name),
                PackageUtil.getBuildVersion(context),
                context.getString(R.string.app_info_str)
        );
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceDescription(Context context) {

        // Fields are joined with '|' in a fixed order: the literal "android", the OS release, "v"
        // plus a fixed version literal, brand, model and the Settings.Secure ANDROID_ID.
        return String.format("android|%s|v%s|%s|%s|%s",
                Build.VERSION.RELEASE,
                "2.7.0",
                Build.BRAND,
                Build.MODEL,
                getAndroidId(context));
    }

    /**
     * The logout task starts first. The activity stack is then cleared to SplashActivity, which is
     * skipped when the caller already is that activity so the splash is not stacked again.
     */
    public static void logoutAndRestart(Activity activity) {
        // clear login info
        new LoginService.Logout().execute();

        // return to splash activity
        if (!(activity instanceof SplashActivity)) {
            ActivityUtil.startActivityClear(activity, SplashActivity.class);
        }
    }

    /**
     * A null or empty number is ignored, so neither the stored "DEVICE_NO" nor the session access
     * token is overwritten with an empty value.
     */
    public static void saveDeviceNumber(String deviceNo, Context context) {
        if (deviceNo == null || deviceNo.length() == 0) {
            return;
        }

        SharedUtil.setString("DEVICE_NO", deviceNo, context);
        Session.getInstance().setAccessToken(deviceNo);
    }

    public static void saveLastPushId(String pushId, Context context) {
        SharedUtil.setString("LAST_PUSH_ID", pushId, context);
    }

    /**
     * Unlike logoutAndRestart, this also clears the analytics Session and always restarts
     * SplashActivity, even from the splash itself. The extra "timeout" is set to true so the
     * splash can tell this case apart.
     */
    public static void logoutOnTimeout(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("timeout", true);

        new LoginService.Logout().execute();
        Session.getInstance().clearSession();
        ActivityUtil.startActivityClear(activity, SplashActivity.class, bundle);
    }
}
