package app.event;

/**
 * Asks the screen showing a card to request its reissue (BaseFragment hands it to
 * onMessageEvent()).
 */
public class MessageEvent {
}
