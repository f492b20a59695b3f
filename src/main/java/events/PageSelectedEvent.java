package events;

/**
 * The dashboard pager moved; {@code notFirstPage} is true on any page but the first.
 */
public class PageSelectedEvent {

    public boolean notFirstPage;

    public PageSelectedEvent(boolean notFirstPage) {
        this.notFirstPage = notFirstPage;
    }
}
