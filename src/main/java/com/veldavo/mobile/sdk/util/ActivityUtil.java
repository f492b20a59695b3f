/*
 * Launches activities by class from an Activity or Context, optionally adding a Bundle of extras,
 * a caller-given flag set, or fixed flags that clear the back stack; some variants also finish the
 * calling activity.
 */
package com.veldavo.mobile.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

    /**
     * Uses FLAG_ACTIVITY_CLEAR_TOP, so if the target is already in the task the activities above
     * it are removed; the caller is then finished so it does not stay behind.
     */
    public static void goToRootActivity(Class aClass, Activity activity) {
        Intent homeIntent = new Intent(activity, (Class) aClass);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(homeIntent);
        activity.finish();
    }

    public static void startActivity(Activity activity, Class aClass, int flags, boolean finishAfterClick) {
        Intent intent = new Intent(activity, aClass);
        // setFlags replaces every flag on the intent, so only the caller's value applies.
        intent.setFlags(flags);
        activity.startActivity(intent);
        if (finishAfterClick) {
            activity.finish();
        }
    }

    public static void startActivity(Context context, Class aClass) {
        context.startActivity(new Intent(context, aClass));
    }

    public static void startActivity(Context context, Class aClass, Bundle bundle) {
        Intent intent = new Intent(context, aClass);
        // A null bundle is skipped, so the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivityClear(Activity activity, Class aClass) {
        startActivityClear(activity, aClass, null);
    }

    public static void startActivityClear(Activity activity, Class aClass, Bundle bundle) {
        Intent intent = new Intent(activity, aClass);
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they empty the task so
        // the target becomes its root, which is why no finish() follows here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

}
