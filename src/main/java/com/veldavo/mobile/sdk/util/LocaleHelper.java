/*
 * Keeps the chosen language in the app's default SharedPreferences and applies it by setting the
 * process default Locale and updating a Context's resource configuration. Reads fall back to the
 * current default locale's language, or to a caller-given code, when nothing is stored. setLocale
 * always persists before applying, so a later fixLocale or onCreate reapplies the same choice.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /***
     Re-applies the persisted language to the given context's resources.
     ***/
    public static void fixLocale(Context context) {
        try {
            setLocale(context, getLanguage(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The activity and the application context resolve the same default preferences file, so the
     * second call reads back the value the first stored. Exceptions from either step are printed
     * and otherwise ignored.
     */
    public static void fixLocale(Context activity, Context applicationContext) {
        try {
            setLocale(activity, getLanguage(activity));
            setLocale(applicationContext, getLanguage(applicationContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    public static void onCreate(Context context) {
        String lang = getPersistedData(context, Locale.getDefault().getLanguage());
        setLocale(context, lang);
    }

    /**
     * defaultLanguage is used only while no language is stored; once one is saved, the saved value
     * wins.
     */
    public static void onCreate(Context context, String defaultLanguage) {
        String lang = getPersistedData(context, defaultLanguage);
        setLocale(context, lang);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    public static void setLocale(Context context, String language) {
        persist(context, language);
        updateResources(context, language);
    }

    private static void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the default for the whole process, which also changes the fallback that
        // getLanguage uses afterwards.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
