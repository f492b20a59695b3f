package event;

import events.PushDeviceClearEvent;

/**
 * Posted when the session timed out. It is a {@link PushDeviceClearEvent}, so the bus hands it to
 * MainActivity's logout handler.
 */
public class LogoutEvent extends PushDeviceClearEvent {
}
