package events;

/**
 * The session is over: MainActivity logs out.
 */
public class PushDeviceClearEvent {
}
