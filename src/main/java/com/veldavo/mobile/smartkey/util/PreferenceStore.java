/*
 * Stores string settings in one private SharedPreferences file, with every method synchronized on
 * the class.
 */
package com.veldavo.mobile.smartkey.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    
    public static synchronized String getPreference(String key, Context context) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as the empty string, which looks the same as a stored empty value.
        String value = prefs.getString(key, "");
        return value;
    }
    
    public static synchronized void putPreference(String key, String value, Context context) {
        SharedPreferences.Editor prefs = getPrefs(context).edit();
        prefs.putString(key, value);
        // commit writes to disk synchronously and blocks the calling thread; its success flag is
        // discarded.
        prefs.commit();
    }
    
    private static synchronized SharedPreferences getPrefs(Context context) {

        return context.getSharedPreferences("com.veldavo.mobile.smartkey", Context.MODE_PRIVATE);
    }
    
}
