/*
 * Looks up a drawable's resource id by name in the app's package; getIdentifier returns 0 when
 * none matches.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;

public class ResourceUtil {

    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
