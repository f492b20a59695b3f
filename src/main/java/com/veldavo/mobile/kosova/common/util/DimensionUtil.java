package com.veldavo.mobile.kosova.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts layout sizes given in dp to pixels for views built in code.
 */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    /**
     * dp to whole pixels, rounded to the nearest pixel by the display density (1 dp stays at least
     * 1 px). Negative values are the layout constants MATCH_PARENT (-1) and WRAP_CONTENT (-2) and
     * are returned unchanged, so callers can pass them through.
     */
    public static int dpToPx(int dp, Context context) {
        if (dp < 0) {
            return dp;
        }
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
        return dp > 0 ? Math.max(px, 1) : 0;
    }
}
