package startup;

import android.content.Context;

/**
 * Prepares the application context before anything else runs (called from
 * Application.attachBaseContext). The app is built as a single dex for API 21 and later, where the
 * runtime loads every dex file itself, so there is nothing to install.
 */
public final class ContextInstaller {

    private ContextInstaller() {
    }

    public static void install(Context context) {
        // Native multidex (API 21+): no secondary dex files to install.
    }
}
