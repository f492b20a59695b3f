// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.KrediKartAylik;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartAylikKategori;
import com.veldavo.mobile.kosova.tebservice.model.SonUcAyOdeme;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * KrediKartAylikService: a card's spending of this calendar month and the two before, by month
 * (the transactions) and by category (the sums). Payments and refunds are not spending.
 */
public class KrediKartAylikServiceHandlers {

    static final String S = "KrediKartAylikService";

    /** Category code "01".."11" → English and Albanian names. */
    static final String[][] CATEGORIES = {
            {"01", "Goods and restaurants", "Mallra dhe restorante"},
            {"02", "Health and personal care", "Shëndeti dhe kujdesi personal"},
            {"03", "Transport", "Transporti"},
            {"04", "Shopping", "Blerje"},
            {"05", "Utilities and bills", "Shërbime dhe fatura"},
            {"06", "Housing", "Banimi"},
            {"07", "Travel and entertainment", "Udhëtime dhe argëtim"},
            {"08", "Bank services", "Shërbime bankare"},
            {"09", "Technology", "Teknologji"},
            {"10", "Education", "Arsim"},
            {"11", "Uncategorized", "Pa kategori"},
    };

    public static void register(Registry r) {
        r.secured(S, "getDonemIciUcAylikHarcamalarByCategory", KrediKartAylikServiceHandlers::byCategory);
        r.secured(S, "getDonemIciUcAylikHarcamalar", KrediKartAylikServiceHandlers::byMonth);
    }

    /** Params cardNo → the three months' spending summed by category; no result when none. */
    static List<KrediKartAylikKategori> byCategory(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "cardNo");
        Map<String, Double> sums = new TreeMap<>();
        for (Bank.CardLine l : card.lines) {
            if (l.amount > 0 && monthOffset(l) != null) {
                sums.merge(category(l), l.amount, Double::sum);
            }
        }
        if (sums.isEmpty()) {
            return null;
        }
        List<KrediKartAylikKategori> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            KrediKartAylikKategori k = new KrediKartAylikKategori();
            k.setCardNo(card.number);
            k.setMobileCategory(e.getKey());
            k.setMobileCategoryAdi(name(e.getKey(), 1));
            k.setMobileCategoryAdiALB(name(e.getKey(), 2));
            k.setAmount(Bank.round(e.getValue()));
            list.add(k);
        }
        return list;
    }

    /** Params cardNo → this month's, last month's and the month before's spending lines. */
    static SonUcAyOdeme byMonth(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "cardNo");
        List<KrediKartAylik> current = new ArrayList<>();
        List<KrediKartAylik> prev = new ArrayList<>();
        List<KrediKartAylik> twoAgo = new ArrayList<>();
        for (Bank.CardLine l : card.lines) {
            Integer offset = l.amount > 0 ? monthOffset(l) : null;
            if (offset == null) {
                continue;
            }
            KrediKartAylik a = new KrediKartAylik();
            KartlarimServiceHandlers.fill(a, card, l);
            a.setMerchantID(l.merchantId == null ? "" : l.merchantId);
            a.setMobileCategory(category(l));
            a.setMobileCategoryAdi(name(category(l), 1));
            a.setMobileCategoryAdiALB(name(category(l), 2));
            (offset == 0 ? current : offset == 1 ? prev : twoAgo).add(a);
        }
        SonUcAyOdeme s = new SonUcAyOdeme();
        if (current.isEmpty() && prev.isEmpty() && twoAgo.isEmpty()) {
            return s;
        }
        s.setCurrentDate(current);
        s.setPrevDate(prev);
        s.setTwoMonthsAgo(twoAgo);
        return s;
    }

    /** 0 for this calendar month, 1 and 2 for the two before, null otherwise. */
    private static Integer monthOffset(Bank.CardLine l) {
        Date d = PaymentSupport.parse(l.date);
        if (d == null) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int diff = (now.get(Calendar.YEAR) - c.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - c.get(Calendar.MONTH);
        return diff >= 0 && diff <= 2 ? diff : null;
    }

    private static String category(Bank.CardLine l) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(l.category)) {
                return c[0];
            }
        }
        return "11";
    }

    private static String name(String code, int column) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(code)) {
                return c[column];
            }
        }
        return CATEGORIES[CATEGORIES.length - 1][column];
    }
}
