package nb;

/**
 * A login-page promotion image was chosen: 1 loan, 2 credit card, 3 new customer.
 */
public class ImageSelectedEvent {

    public int type;

    public ImageSelectedEvent(int type) {
        this.type = type;
    }
}
