package app.push;

import android.app.Activity;

import app.analytics2.AppConstants;

import com.veldavo.mobile.sdk.util.SharedUtil;

/**
 * The push (FCM) token last received and stored for this device, or null before the first one.
 */
public final class PushIdProvider {

    private PushIdProvider() {
    }

    public static String getPushId(Activity activity) {
        return SharedUtil.getString(AppConstants.LAST_PUSH_ID, null, activity);
    }
}
