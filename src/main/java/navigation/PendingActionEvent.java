package navigation;

/**
 * Runs the navigation action stored while the drawer was open.
 */
public class PendingActionEvent {
}
