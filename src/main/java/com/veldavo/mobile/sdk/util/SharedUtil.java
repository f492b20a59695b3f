/*
 * Static helpers that read and write single typed values in the app's default SharedPreferences,
 * which are looked up again from the given Context on every call. The getters return the supplied
 * default when the key is absent, or false for the two-argument getBoolean. Reading a key that was
 * stored under another type throws ClassCastException. setBoolean, setInt and setString write with
 * commit, which blocks until the disk write finishes. setLong and removeKey use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedUtil {

    /**
     * An absent key reads as false; use the three-argument overload when a different default is
     * needed.
     */
    public static boolean getBoolean(String key, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return lPrefs.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return lPrefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return lPrefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return lPrefs.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return lPrefs.getString(key, defaultValue);
    }

    public static void removeKey(String key, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The removal is applied asynchronously, so a read right after it sees the key gone even
        // if the file is not yet updated.
        SharedPreferences.Editor lPrefsEditor = lPrefs.edit();
        lPrefsEditor.remove(key);
        lPrefsEditor.apply();
    }

    public static void setBoolean(String key, boolean value, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor lPrefsEditor = lPrefs.edit();
        lPrefsEditor.putBoolean(key, value);
        // commit runs synchronously on the calling thread, and its success result is not passed
        // back to the caller.
        lPrefsEditor.commit();
    }

    public static void setInt(String key, int value, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor lPrefsEditor = lPrefs.edit();
        lPrefsEditor.putInt(key, value);
        lPrefsEditor.commit();
    }

    public static void setLong(String key, long value, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor lPrefsEditor = lPrefs.edit();
        lPrefsEditor.putLong(key, value);
        // Unlike setBoolean, setInt and setString, this does not wait for the disk write.
        lPrefsEditor.apply();
    }

    public static void setString(String key, String value, Context context) {
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor lPrefsEditor = lPrefs.edit();
        lPrefsEditor.putString(key, value);
        lPrefsEditor.commit();
    }

}
