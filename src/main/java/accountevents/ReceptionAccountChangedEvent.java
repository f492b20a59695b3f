package accountevents;

/**
 * The account chosen for the dashboard chart changed.
 */
public class ReceptionAccountChangedEvent {
}
