package events;

import app.event.MessageEvent;

/**
 * The user confirmed the card reorder. It is a {@link MessageEvent}, so the bus hands it to the
 * card screen's reorder request.
 */
public class ReorderCardEvent extends MessageEvent {
}
