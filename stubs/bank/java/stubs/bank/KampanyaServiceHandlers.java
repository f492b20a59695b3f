// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.tebservice.model.NewsEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * KampanyaService: campaigns, news and events. Only what is published by today, in the bank's
 * order (ordernumber). A campaign's applylink "Loan" or "Card" opens that application.
 */
public class KampanyaServiceHandlers {

    public static void register(Registry r) {
        r.open("KampanyaService", "getKampanyaList", call -> campaigns(call.bank(), false));
        r.open("KampanyaService", "getNewsEventsList", KampanyaServiceHandlers::getNewsEventsList);
    }

    static List<Kampanya> campaigns(Bank bank, boolean activeOnly) {
        List<Kampanya> list = new ArrayList<>();
        for (Kampanya k : bank.getCampaigns()) {
            if (published(k.getPublishdate()) && (!activeOnly || "E".equals(k.getDashboardshow()))) {
                list.add(k);
            }
        }
        list.sort(Comparator.comparingInt(k -> order(k.getOrdernumber())));
        return list;
    }

    static List<NewsEvents> getNewsEventsList(Call call) {
        List<NewsEvents> list = new ArrayList<>();
        for (NewsEvents n : call.bank().getNews()) {
            if (published(n.getPublishdate())) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingInt(n -> order(n.getOrdernumber())));
        return list;
    }

    /** dd/MM/yyyy on or before today; no date counts as published. */
    static boolean published(String date) {
        if (date == null || date.isEmpty()) {
            return true;
        }
        try {
            return !new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date).after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    private static int order(String n) {
        try {
            return Integer.parseInt(n.trim());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
