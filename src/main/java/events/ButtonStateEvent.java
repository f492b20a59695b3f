package events;

import android.view.View;

/**
 * Shows ({@code visible} true) or hides the loading overlay; {@code view} is the button that
 * started the work, or null.
 */
public class ButtonStateEvent {

    public View view;
    public boolean visible;

    public ButtonStateEvent(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    public ButtonStateEvent(boolean visible) {
        this(null, visible);
    }
}
