package chartevents;

/**
 * Asks for another card to show in the dashboard's card chart (opens the card picker).
 */
public class ChangeCardEvent {
}
