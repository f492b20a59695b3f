/*
 * Creates a fresh Bundle on each call, holding one boolean or int under the given key, for passing
 * as activity extras.
 */
package com.veldavo.mobile.sdk.util;

import android.os.Bundle;

public class BundleUtil {

    public static Bundle bundle(Object... args) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    public static Bundle singleBoolean(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    public static Bundle singleInt(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
