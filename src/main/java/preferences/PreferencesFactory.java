package preferences;

import android.content.Context;

import com.veldavo.mobile.sdk.util.BasePreferences;

/**
 * Gives the app's one preferences file for values kept across launches (service invalidation
 * stamps, cache expiry times, the dashboard selections, the push counter).
 */
public final class PreferencesFactory {

    static final String PREFERENCES_NAME = "app_preferences";

    private PreferencesFactory() {
    }

    public static BasePreferences getPreferences(Context context) {
        return new BasePreferences(PREFERENCES_NAME, context.getApplicationContext(), Context.MODE_PRIVATE);
    }
}
