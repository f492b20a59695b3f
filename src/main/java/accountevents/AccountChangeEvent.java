package accountevents;

import chartevents.ChangeAccountChartEvent;

/**
 * The account chart's "change" button was tapped. It is a {@link ChangeAccountChartEvent}, so the
 * bus hands it to the handler that opens the account picker.
 */
public class AccountChangeEvent extends ChangeAccountChartEvent {
}
