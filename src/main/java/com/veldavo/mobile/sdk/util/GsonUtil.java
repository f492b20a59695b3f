package com.veldavo.mobile.sdk.util;

import com.google.gson.Gson;

/**
 * The one Gson instance the app converts its models with. Gson is thread-safe, so the shared
 * instance can be used from any thread.
 */
public class GsonUtil {

    public static Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
