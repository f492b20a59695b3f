/*
 * Shows the settings screen: the base class inflates a layout with a toolbar and a Compose host,
 * and that host is filled with the shared settings content. The toolbar title comes from a string
 * resource.
 */
package app.settings;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.tebkos.TebMobile.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment {

    public static final int $stable = 0;

    /**
     * The screen takes no arguments, so nothing is read from the bundle.
     */
    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = this.createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_compose_with_toolbar, true);
        View composeView = rootView.findViewById(R.id.compose_view);
        // This throws if the layout has no compose_view, and the cast below assumes that view is a
        // ComposeView.
        Intrinsics.checkNotNullExpressionValue(composeView, "rootView.findViewById(R.id.compose_view)");
        ((ComposeView) composeView).setContent(SettingsComposables.INSTANCE.getSettingsContent());
        return rootView;
    }

    @Override
    public String getToolbarTitle() {
        // The title is localized because it is read from resources on each call.
        String title = this.getString(R.string.settings_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings_title)");
        return title;
    }
}
