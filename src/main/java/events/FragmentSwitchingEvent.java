package events;

/**
 * Reports whether a fragment switch is in progress.
 */
public class FragmentSwitchingEvent {

    public final boolean switching;

    public FragmentSwitchingEvent(boolean switching) {
        this.switching = switching;
    }
}
