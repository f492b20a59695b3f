package events;

import androidx.fragment.app.Fragment;

/**
 * Asks MainActivity to replace the fragment in its container with {@link #getFragment()}.
 */
public class ShowFragmentEvent {

    private final Fragment fragment;
    private final boolean addToBackStack;

    public ShowFragmentEvent(Fragment fragment, boolean addToBackStack) {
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
