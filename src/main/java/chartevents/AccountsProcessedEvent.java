package chartevents;

import accountevents.AccountLoadedEvent;

/**
 * The accounts could not be loaded ({@code hasAccount} false). It is an {@link AccountLoadedEvent},
 * so the bus hands it to the account chart.
 */
public class AccountsProcessedEvent extends AccountLoadedEvent {

    public AccountsProcessedEvent(boolean hasAccount) {
        super(hasAccount);
    }
}
