package galvidor;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The analytics connector's checks on origins, event names, user properties and event params
 * (play-services-measurement-api 22.1.0, analytics.connector.internal): what AnalyticsImpl lets
 * through to the measurement SDK, and what the forwarders pass on to their listeners.
 */
public final class EventFilter {

    /** Origins the measurement SDK keeps for itself. */
    private static final List<String> RESERVED_ORIGINS = Arrays.asList("auto", "app", "am");

    /** Internal events that are never forwarded to an origin's listener. */
    private static final Set<String> UNFORWARDED_EVENTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire")));

    /** Events only the SDK itself may log. */
    private static final List<String> RESERVED_EVENTS = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");

    /** Params that must not be set from outside (referrer, debug). */
    private static final List<String> RESERVED_PARAMS = Arrays.asList("_r", "_dbg");

    /** User properties the SDK sets itself, by public and by internal name. */
    private static final List<String> RESERVED_USER_PROPERTIES = Arrays.asList(
            "firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer",
            "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement",
            "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id",
            "last_gclid", "session_number", "session_id",
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid",
            "_lgclid", "_sno", "_sid");

    /** User properties matching these patterns are the SDK's own (lifetime values, cohorts). */
    private static final List<String> RESERVED_USER_PROPERTY_PATTERNS = Arrays.asList("^_ltv_[A-Z]{3}$", "^_cc[1-5]{1}$");

    /** Internal event names, and at the same index the public names they stand for. */
    private static final String[] INTERNAL_EVENT_NAMES = {
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_cd", "_ae", "_ui", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr",
            "_e", "_ai", "_vs", "_ep", "_ab", "_cmp"};
    private static final String[] PUBLIC_EVENT_NAMES = {
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit",
            "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "session_start_with_rollout",
            "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "app_background",
            "firebase_campaign"};

    private EventFilter() {
    }

    /** An origin other than the SDK's own ("auto", "app", "am"). */
    public static boolean isSupportedOrigin(String origin) {
        return !RESERVED_ORIGINS.contains(origin);
    }

    /**
     * Whether this origin may set this user property: "_ce1"/"_ce2" only from "fcm" or "frc",
     * "_ln" only from "fcm" or "fiam"; the SDK's own properties never.
     */
    public static boolean isValidUserProperty(String origin, String name) {
        if ("_ce1".equals(name) || "_ce2".equals(name)) {
            return origin.equals("fcm") || origin.equals("frc");
        }
        if ("_ln".equals(name)) {
            return origin.equals("fcm") || origin.equals("fiam");
        }
        if (RESERVED_USER_PROPERTIES.contains(name)) {
            return false;
        }
        for (String pattern : RESERVED_USER_PROPERTY_PATTERNS) {
            if (name.matches(pattern)) {
                return false;
            }
        }
        return true;
    }

    /** The event is not one only the SDK logs, and its params set no reserved key. */
    public static boolean isValidEventName(String name, Bundle params) {
        if (RESERVED_EVENTS.contains(name)) {
            return false;
        }
        if (params != null) {
            for (String key : RESERVED_PARAMS) {
                if (params.containsKey(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Every event but "_cmp" (campaign) passes. A campaign event passes only from "fcm", "fdl" or
     * "fiam", without reserved params; it is then tagged with its integration in "_cis".
     */
    public static boolean isAllowedEvent(String origin, String name, Bundle params) {
        if (!"_cmp".equals(name)) {
            return true;
        }
        if (!isSupportedOrigin(origin) || params == null) {
            return false;
        }
        for (String key : RESERVED_PARAMS) {
            if (params.containsKey(key)) {
                return false;
            }
        }
        switch (origin) {
            case "fcm":
                params.putString("_cis", "fcm_integration");
                return true;
            case "fdl":
                params.putString("_cis", "fdl_integration");
                return true;
            case "fiam":
                params.putString("_cis", "fiam_integration");
                return true;
            default:
                return false;
        }
    }

    /** Crashlytics' app-exception event ("_ae" from "clx") is marked as real-time ("_r" = 1). */
    public static void sanitizeParams(String origin, String name, Bundle params) {
        if ("clx".equals(origin) && "_ae".equals(name)) {
            params.putLong("_r", 1L);
        }
    }

    /** An event that may be forwarded to an origin's listener (not one of the SDK's internal ones). */
    public static boolean isValidName(String name) {
        return !UNFORWARDED_EVENTS.contains(name);
    }

    /** The public name of an internal event name ("_e" -> "user_engagement"); other names unchanged. */
    public static String sanitize(String name) {
        for (int i = 0; i < Math.min(INTERNAL_EVENT_NAMES.length, PUBLIC_EVENT_NAMES.length); i++) {
            if (name == null ? INTERNAL_EVENT_NAMES[i] == null : name.equals(INTERNAL_EVENT_NAMES[i])) {
                return PUBLIC_EVENT_NAMES[i];
            }
        }
        return name;
    }
}
