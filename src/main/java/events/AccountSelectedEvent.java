package events;

/**
 * The pick of a list modal (account, card, loan, country, quick transfer ...), posted with the
 * request code the opener passed. The code and the picked item are read under several names.
 */
public class AccountSelectedEvent {

    private final int requestCode;
    private final Object item;

    public AccountSelectedEvent(int requestCode, Object item) {
        this.requestCode = requestCode;
        this.item = item;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getTag() {
        return requestCode;
    }

    public int getRequestId() {
        return requestCode;
    }

    public int getType() {
        return requestCode;
    }

    public int getTarget() {
        return requestCode;
    }

    public Object getItem() {
        return item;
    }

    public Object getSelection() {
        return item;
    }

    public Object getSelectedItem() {
        return item;
    }

    public Object getSelected() {
        return item;
    }

    public Object getData() {
        return item;
    }

    public Object getAccount() {
        return item;
    }

    public Object getCountry() {
        return item;
    }

    public Object getValue() {
        return item;
    }
}
