package chartevents;

/**
 * Asks for another account to show in the dashboard's account chart (opens the account picker).
 */
public class ChangeAccountChartEvent {
}
