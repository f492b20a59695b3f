/*
 * Opens CongratulationsActivity with one string extra and closes the calling activity. The extra's
 * key says whether it carries a serialized Islem, a plain message or a hesNo value.
 */
package com.veldavo.mobile.kosova.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.sdk.util.GsonUtil;

public class CongratulationsLauncher {
    public static void startWithIslem(Activity activity, Islem islem) {
        // The Islem travels as Gson JSON text, so the receiving side has to parse it back.
        String jsonString = GsonUtil.getInstance().toJson(islem);

        startCongratulations(activity, jsonString, "ARG_ISLEM");

    }

    public static void startWithMessage(Activity activity, String message) {
        startCongratulations(activity, message, "ARG_MESSAGE");
    }

    private static void startCongratulations(Activity activity, String message, String argKey) {
        Bundle args = new Bundle();
        args.putString(argKey, message);

        Intent intent = new Intent(activity, CongratulationsActivity.class);
        intent.putExtras(args);
        // CLEAR_TOP removes activities above an existing CongratulationsActivity in the task, and
        // finish drops the caller so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
        activity.finish();
    }

    public static void startWithHesNo(Activity activity, String hesNo) {
        startCongratulations(activity, hesNo, "ARG_HES_NO");
    }
}
