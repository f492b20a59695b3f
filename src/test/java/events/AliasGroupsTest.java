package events;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The event bus hands an event to the handlers of its class and of its superclasses. Where a
 * screen posts an event under one name and another screen waits for it under another, the posted
 * class must therefore be (a subclass of) the awaited one.
 */
public class AliasGroupsTest {

    private static void assertDelivered(Class<?> posted, Class<?> awaited) {
        assertTrue(posted.getName() + " must reach handlers of " + awaited.getName(),
                awaited.isAssignableFrom(posted));
    }

    @Test
    public void postedEventsReachTheirHandlers() {
        assertDelivered(OpenFragmentEvent.class, ShowFragmentEvent.class);
        assertDelivered(event.LogoutEvent.class, PushDeviceClearEvent.class);
        assertDelivered(ReorderCardEvent.class, app.event.MessageEvent.class);
        assertDelivered(event.CampaignClickEvent.class, campaignevents.CampaignSelectedEvent.class);
        assertDelivered(event.PressItemClickEvent.class, pressevents.PressItemEvent.class);
        assertDelivered(accountevents.AccountChangeEvent.class, chartevents.ChangeAccountChartEvent.class);
        assertDelivered(ChangeChartEvent.class, chartevents.ChangeLoanEvent.class);
        assertDelivered(chartevents.LoanStateEvent.class, LoanChartEvent.class);
        assertDelivered(chartmodel.LoanSummaryData.class, LoanChartEvent.class);
        assertDelivered(chartevents.AccountsProcessedEvent.class, accountevents.AccountLoadedEvent.class);
        assertDelivered(chartmodel.AccountChartData.class, accountevents.AccountLoadedEvent.class);
    }
}
