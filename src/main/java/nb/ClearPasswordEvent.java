package nb;

/**
 * Asks the login form to clear the password field.
 */
public class ClearPasswordEvent {
}
