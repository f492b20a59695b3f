package events;

import androidx.fragment.app.Fragment;

/**
 * Another name under which a screen asks for a fragment to be shown. It is a
 * {@link ShowFragmentEvent}, so the bus hands it to the ShowFragmentEvent subscribers.
 */
public class OpenFragmentEvent extends ShowFragmentEvent {

    public OpenFragmentEvent(Fragment fragment, boolean addToBackStack) {
        super(fragment, addToBackStack);
    }
}
