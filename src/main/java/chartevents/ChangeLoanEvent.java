package chartevents;

/**
 * Asks for another loan to show in the dashboard's loan chart (opens the loan picker).
 */
public class ChangeLoanEvent {
}
