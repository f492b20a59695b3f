package events;

/**
 * The app language was changed.
 */
public class LanguageChangeEvent {
}
