/*
 * Sets the text of a view and then hides the given loading overlay; both arguments must be
 * non-null.
 */
package app.support;

import android.widget.TextView;

import com.veldavo.mobile.kosova.widget.LoadingFrameLayout;

public class LoadingTextUpdater {
    public static void setTextAndHideLoading(String text, TextView textView, LoadingFrameLayout loadingFrameLayout) {
        textView.setText(text);
        loadingFrameLayout.hideLoading();
    }
}
