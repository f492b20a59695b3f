/*
 * Loads a properties file from the app's assets by name; any failure, such as a missing asset or
 * bad format, is logged, and an empty or partly filled Properties is returned rather than thrown.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

    private static final String LOG_TAG = "PropertiesUtil";

    public static Properties getProperties(Context context, String propertyName) {
        Properties properties = new Properties();
        try {
            AssetManager assetManager = context.getResources().getAssets();

            // try-with-resources closes the asset stream whether or not load succeeds.
            try (InputStream inputStream = assetManager.open(propertyName)) {
                properties.load(inputStream);
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
        return properties;
    }
}
