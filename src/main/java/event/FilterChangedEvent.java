package event;

import java.util.ArrayList;

/**
 * The transaction filter was applied: the transaction types to show and the number of days back.
 */
public class FilterChangedEvent {

    private final ArrayList<String> filterTypes;
    private final int days;

    public FilterChangedEvent(ArrayList<String> filterTypes, int days) {
        this.filterTypes = filterTypes;
        this.days = days;
    }

    public ArrayList<String> getFilterTypes() {
        return filterTypes;
    }

    public int getDays() {
        return days;
    }
}
