package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * The versionName of the installed app (e.g. "2.7.0"), or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Version name and build number for display, e.g. "2.7.0 (270)"; "" when they cannot be read.
     */
    public static String getBuildVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) return "";
        return String.format("%s (%d)", info.versionName, info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
