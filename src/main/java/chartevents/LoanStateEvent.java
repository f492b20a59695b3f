package chartevents;

import events.LoanChartEvent;

/**
 * The customer has no loan to show ({@code hasLoan} false). It is a {@link LoanChartEvent}, so the
 * bus hands it to the loan chart.
 */
public class LoanStateEvent extends LoanChartEvent {

    public LoanStateEvent(boolean hasLoan) {
        super(hasLoan);
    }
}
