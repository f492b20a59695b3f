package accountevents;

/**
 * Asks the account chart to show its progress indicator.
 */
public class ProgressShowEvent {
}
