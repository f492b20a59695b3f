package lb;

import android.content.Context;

import app.analytics2.AppConstants;

import com.veldavo.mobile.sdk.util.SharedUtil;

/**
 * What the app keeps about the customer and the device between launches: the remembered customer
 * id and name, the page a push or deep link asked for, the last push id, the time of the last
 * activity and the splash background to show next.
 */
public final class ClientInfoUtil {

    static final String KEY_CUSTOMER_NAME = "CUSTOMER_NAME";
    static final String KEY_PENDING_PAGE = "PENDING_PAGE_ID";
    static final String KEY_LAST_ACTIVITY = "LAST_ACTIVITY";
    static final String KEY_BACKGROUND_INDEX = "BACKGROUND_INDEX";
    /** Index 0 is the video background, 1 to 3 the splash images. */
    static final int BACKGROUND_COUNT = 4;

    private ClientInfoUtil() {
    }

    /** The customer id remembered at login, or null. */
    public static String getSavedUsername(Context context) {
        return SharedUtil.getString(AppConstants.WEBKLNC_KOSOVA_ID, null, context);
    }

    public static String getCustomerId(Context context) {
        return getSavedUsername(context);
    }

    /** Remembers the customer id; null forgets it. */
    public static void saveUsername(String username, Context context) {
        if (username == null) {
            SharedUtil.removeKey(AppConstants.WEBKLNC_KOSOVA_ID, context);
        } else {
            SharedUtil.setString(AppConstants.WEBKLNC_KOSOVA_ID, username, context);
        }
    }

    /** The remembered customer's name, or null when none is remembered. */
    public static String getCustomerName(Context context) {
        return SharedUtil.getString(KEY_CUSTOMER_NAME, null, context);
    }

    /** Remembers the customer's name; null forgets it. */
    public static void saveCustomerName(String name, Context context) {
        if (name == null) {
            SharedUtil.removeKey(KEY_CUSTOMER_NAME, context);
        } else {
            SharedUtil.setString(KEY_CUSTOMER_NAME, name, context);
        }
    }

    /**
     * Stores the page (Push.Page name) a push or deep link asked for; the next screen that opens
     * pages reads it and clears it.
     */
    public static void logPage(String pageName, Context context) {
        setPendingPageId(pageName, context);
    }

    public static String getPendingPageId(Context context) {
        return SharedUtil.getString(KEY_PENDING_PAGE, null, context);
    }

    /** Stores the page to open; null clears it. */
    public static void setPendingPageId(String pageId, Context context) {
        if (pageId == null) {
            SharedUtil.removeKey(KEY_PENDING_PAGE, context);
        } else {
            SharedUtil.setString(KEY_PENDING_PAGE, pageId, context);
        }
    }

    /** The same stored page as {@link #getPendingPageId}, read by the logged-in screen. */
    public static String getPushPageId(Context context) {
        return getPendingPageId(context);
    }

    public static void setPushPageId(String pageId, Context context) {
        setPendingPageId(pageId, context);
    }

    /** Stores the push token (the same entry AppSessionUtil.saveLastPushId writes). */
    public static void saveLastPushId(String pushId, Context context) {
        SharedUtil.setString(AppConstants.LAST_PUSH_ID, pushId, context);
    }

    public static String getLastPushId(Context context) {
        return SharedUtil.getString(AppConstants.LAST_PUSH_ID, null, context);
    }

    public static void storeLastActivity(long time, Context context) {
        if (context != null) {
            SharedUtil.setLong(KEY_LAST_ACTIVITY, time, context);
        }
    }

    public static long getLastActivity(Context context) {
        return SharedUtil.getLong(KEY_LAST_ACTIVITY, 0, context);
    }

    /**
     * The splash background to show this time (0 video, 1 to 3 images); each call moves on to the
     * next one, so the backgrounds take turns from launch to launch.
     */
    public static int getBackgroundIndex(Context context) {
        int index = SharedUtil.getInt(KEY_BACKGROUND_INDEX, 0, context);
        if (index < 0 || index >= BACKGROUND_COUNT) {
            index = 0;
        }
        SharedUtil.setInt(KEY_BACKGROUND_INDEX, (index + 1) % BACKGROUND_COUNT, context);
        return index;
    }
}
