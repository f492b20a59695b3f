package util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.analytics2.AppConstants;

import xb.PressDetailHelper;

/**
 * Extras and transition options for opening a press item's detail screen.
 */
public final class PressBundleUtil {

    private PressBundleUtil() {
    }

    /** Options for a transition that carries the given views over to the detail screen. */
    public static Bundle createItemOptions(Activity activity, Pair<View, String>[] sharedElements) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle();
    }

    /** The same, for the list header's title, text and image. */
    public static Bundle createHeaderOptions(Activity activity, TextView title, TextView desc, ImageView image) {
        return createItemOptions(activity, PressDetailHelper.createSharedElements(title, desc, image));
    }

    public static Bundle createDetailExtras(String title, String desc, String imageUrl, String applyLink) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.PRESS_TITLE, title);
        bundle.putString(AppConstants.PRESS_DESC, desc);
        bundle.putString(AppConstants.PRESS_IMG, imageUrl);
        bundle.putString(AppConstants.PRESS_APPLY_LINK, applyLink);
        return bundle;
    }
}
