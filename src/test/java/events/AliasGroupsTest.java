package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    @Test
    public void accountSelectedEventAnswersUnderEveryName() {
        Object item = new Object();
        AccountSelectedEvent event = new AccountSelectedEvent(13, item);
        for (int code : new int[]{event.getRequestCode(), event.getTag(), event.getRequestId(),
                event.getType(), event.getTarget()}) {
            assertEquals(13, code);
        }
        for (Object picked : new Object[]{event.getItem(), event.getSelection(), event.getSelectedItem(),
                event.getSelected(), event.getData(), event.getAccount(), event.getCountry(), event.getValue()}) {
            assertSame(item, picked);
        }
    }

    @Test
    public void confirmEventAnswersUnderEveryName() {
        ConfirmEvent event = new ConfirmEvent(7);
        assertEquals(7, event.getTag());
        assertEquals(7, event.getType());
        assertEquals(7, event.getRequestCode());
        assertEquals(7, event.getResultCode());
        assertEquals(7, event.getIntentionId());
    }

    @Test
    public void loanSummaryWithoutFlagShowsTheLoan() {
        chartmodel.LoanSummaryData data = new chartmodel.LoanSummaryData(null, "Car loan", "123",
                "Remaining debt", "300.00 EUR", "Amount", "1,200.00 EUR", "Instalments", "4/12", 75f, null);
        assertTrue(data.hasLoan);
        assertEquals("123", data.titleValue);
        assertEquals("4/12", data.instalmentsValue);
        assertEquals(75f, data.percent, 0f);
        assertTrue(!new chartevents.LoanStateEvent(false).hasLoan);
    }

    @Test
    public void simplePairsReadBackAsKeyValuePairs() {
        List<SimplePair> rows = Arrays.asList(new SimplePair("Amount", "10.00 EUR"), new SimplePair("IBAN", "XK05"));
        Gson gson = new Gson();
        String json = gson.toJson(rows);
        ArrayList<KeyValuePair> read = gson.fromJson(json, new TypeToken<ArrayList<KeyValuePair>>() {}.getType());
        assertEquals(2, read.size());
        assertEquals("Amount", read.get(0).getKey());
        assertEquals("10.00 EUR", read.get(0).getValue());
        assertEquals("XK05", read.get(1).getValue());
    }
}
