package events;

import androidx.fragment.app.Fragment;

/**
 * Asks MainActivity to add {@link #getFragment()} on top of the current fragment, which stays
 * beneath it (started and registered on the bus).
 */
public class FragmentOpenEvent {

    private final Fragment fragment;
    private final boolean addToBackStack;

    public FragmentOpenEvent(Fragment fragment, boolean addToBackStack) {
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }
}
