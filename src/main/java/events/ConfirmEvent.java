package events;

/**
 * Posted by ConfirmationFragment when the user confirms; carries the confirmation type (tag) the
 * caller passed in. The tag is read under several names.
 */
public class ConfirmEvent {

    private final int tag;

    public ConfirmEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public int getType() {
        return tag;
    }

    public int getRequestCode() {
        return tag;
    }

    public int getResultCode() {
        return tag;
    }

    public int getIntentionId() {
        return tag;
    }
}
