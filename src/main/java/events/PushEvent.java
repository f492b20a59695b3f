package events;

import com.veldavo.mobile.kosova.model.Push;

/**
 * A push notification to open; {@code handled} tells whether it was already acted upon.
 */
public class PushEvent {

    public Push push;
    public boolean handled;

    public PushEvent(Push push, boolean handled) {
        this.push = push;
        this.handled = handled;
    }
}
