package events;

/**
 * Asks the activity to clear the focus of the current input and hide the keyboard.
 */
public class ClearFocusEvent {
}
