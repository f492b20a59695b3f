package pressevents;

/**
 * A row of a press/campaign list was tapped; {@code position} indexes the adapter's list.
 */
public class PressItemEvent {

    public int position;

    public PressItemEvent(int position) {
        this.position = position;
    }
}
