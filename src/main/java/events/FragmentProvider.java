package events;

import androidx.fragment.app.Fragment;

/**
 * Supplies a fragment to show; posted on the bus, MainActivity shows the fragment it provides.
 */
public interface FragmentProvider {

    Fragment getFragment();
}
