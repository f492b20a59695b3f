/*
 * Wraps one named SharedPreferences file, opened with the mode given at construction, in typed
 * getters and setters for booleans, ints, longs and strings.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {

    private Context context;
    private int mode;
    private String name;

    public BasePreferences(String name, Context context, int mode) {
        this.name = name;
        this.context = context;
        this.mode = mode;
    }

    /**
     * Resolved again on every call rather than cached, so the held Context must stay usable for as
     * long as this object is.
     */
    private SharedPreferences getPreference() {
        return context.getSharedPreferences(name, mode);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreference().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getPreference().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getPreference().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPreference().getString(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // following get sees the new value but a failed disk write is not reported.
        getPreference().edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        getPreference().edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        getPreference().edit().putLong(key, value).apply();
    }

    public void setString(String key, String value) {
        getPreference().edit().putString(key, value).apply();
    }
}
