package app.event;

/**
 * The transaction list of a month page was loaded: {@code count} rows for month offset
 * {@code tab} (0 this month, -1 last month ...).
 */
public class TransactionsPageEvent {

    public int count;
    public int tab;

    public TransactionsPageEvent(int count, int tab) {
        this.count = count;
        this.tab = tab;
    }
}
