/*
 * Reads the device's ANDROID_ID secure setting and a set of Build fields, either alone or gathered
 * into a DeviceInfo, which ApiClient.createSmartKey sends with a new key.
 */
package com.veldavo.mobile.smartkey.util;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.veldavo.mobile.smartkey.model.DeviceInfo;

public class DeviceUtils {

    private static String getSecureSetting(ContentResolver contentResolver, String key) {
        // Settings.Secure.getString returns null when the setting is absent, so callers can get
        // null.
        return Settings.Secure.getString(contentResolver, key);
    }

    public static String getAndroidId(Context context){
        return getSecureSetting(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Each call reads the values afresh; only ANDROID_ID needs the content resolver, and the rest
     * are Build constants.
     */
    public static DeviceInfo buildDeviceInfo(Context applicationContext) {
        ContentResolver cResolver = applicationContext.getContentResolver();
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setAndroidId(getSecureSetting(cResolver, Settings.Secure.ANDROID_ID));
        deviceInfo.setBuildManufacturer(android.os.Build.MANUFACTURER);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setSystemVersion(android.os.Build.VERSION.RELEASE);
        deviceInfo.setBuildBrand(android.os.Build.BRAND);
        deviceInfo.setBuildSerial(android.os.Build.SERIAL);
        deviceInfo.setBuildBoard(android.os.Build.BOARD);

        return deviceInfo;
    }
}
