package xb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import app.analytics2.AppConstants;

/**
 * What the press list hands to the detail screen: the extras of one item and the item's views as
 * shared elements of the transition.
 */
public final class PressDetailHelper {

    /** Transition names of the title, text and image on both screens. */
    public static final String TRANSITION_TITLE = "press_title";
    public static final String TRANSITION_DESC = "press_desc";
    public static final String TRANSITION_IMAGE = "press_image";
    /** Extra holding the publish date. */
    public static final String PRESS_DATE = "PRESS_DATE";

    private PressDetailHelper() {
    }

    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSharedElements(TextView title, TextView desc, ImageView image) {
        return new Pair[]{
                Pair.create((View) title, TRANSITION_TITLE),
                Pair.create((View) desc, TRANSITION_DESC),
                Pair.create((View) image, TRANSITION_IMAGE)
        };
    }

    public static Bundle createBundle(String title, String content, String imageUrl, String date) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.PRESS_TITLE, title);
        bundle.putString(AppConstants.PRESS_DESC, content);
        bundle.putString(AppConstants.PRESS_IMG, imageUrl);
        bundle.putString(PRESS_DATE, date);
        return bundle;
    }
}
