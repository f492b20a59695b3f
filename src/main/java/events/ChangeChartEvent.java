package events;

import chartevents.ChangeLoanEvent;

/**
 * The loan chart's "change" button was tapped. It is a {@link ChangeLoanEvent}, so the bus hands
 * it to the handler that opens the loan picker.
 */
public class ChangeChartEvent extends ChangeLoanEvent {
}
