package mapevents;

/**
 * A branch/ATM page of the map failed.
 */
public class ErrorEvent {
}
