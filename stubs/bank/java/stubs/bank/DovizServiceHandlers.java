// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.model.DovizTeyid;
import com.veldavo.mobile.kosova.tebservice.model.Islem;

import java.util.Locale;

/**
 * DovizService: buying and selling foreign currency between the customer's EUR and
 * foreign-currency accounts at the seeded rates (foreign units per EUR: the customer buys at
 * tebSatis, sells at tebAlis). A preview ("Teyid") fixes the amounts and the rate in the session;
 * the perform step books them.
 */
public class DovizServiceHandlers {

    static final String PENDING = "doviz.confirmed";
    /** The rate bulletin the mobile channel trades on. */
    static final String BULLETIN = "MOBILE";

    public static void register(Registry r) {
        r.secured("DovizService", "getBultenTur", call -> {
            call.customer();
            return BULLETIN;
        });
        r.secured("DovizService", "performDovizAlisTeyid", DovizServiceHandlers::alisTeyid);
        r.secured("DovizService", "performDovizAlis", DovizServiceHandlers::alis);
        r.secured("DovizService", "performDovizSatisTeyid", DovizServiceHandlers::satisTeyid);
        r.secured("DovizService", "performDovizSatis", DovizServiceHandlers::satis);
    }

    /** A previewed exchange: EUR side, foreign side, amounts and rate. */
    static class Pending {
        boolean buy;
        int eurAccount;
        int foreignAccount;
        double eur;
        double foreign;
        double rate;
    }

    static Bank.Account account(Call call, Bank.Customer c, String param) throws BankError {
        String s = call.need(param).trim();
        try {
            return Transfers.own(c, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            throw new BankError("Not an account number: " + s);
        }
    }

    static double optionalAmount(Call call, String param) throws BankError {
        String s = call.str(param);
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        double v = Transfers.parseAmount(s);
        if (Double.isNaN(v) || v < 0) {
            throw new BankError("Please enter a valid amount.");
        }
        return Bank.round(v);
    }

    static DovizOran rate(Call call, Bank.Account foreign) throws BankError {
        if ("EUR".equals(foreign.currency)) {
            throw new BankError("Please choose a foreign-currency account.");
        }
        DovizOran r = Transfers.rate(call.bank(), foreign.currency);
        if (r == null) {
            throw new BankError("There is no exchange rate for " + foreign.currency + ".");
        }
        return r;
    }

    static String rateText(double rate) {
        return String.format(Locale.US, "%.4f", rate);
    }

    /**
     * Fills the amount not given from the one given; both or neither given is a user error.
     */
    static double[] amounts(double eur, double foreign, double rate) throws BankError {
        if ((eur > 0) == (foreign > 0)) {
            throw new BankError("Please enter the amount in EUR or in the foreign currency.");
        }
        if (eur > 0) {
            foreign = Bank.round(eur * rate);
        } else {
            eur = Bank.round(foreign / rate);
        }
        if (eur <= 0 || foreign <= 0) {
            throw new BankError("The amount is too small to exchange.");
        }
        return new double[]{eur, foreign};
    }

    /**
     * Buying: params borcHesapNo/borcHesapSubeNo/borcHesapSubeAd (the EUR account),
     * alacakHesapNo/alacakHesapSubeNo/alacakHesapParaKod (the foreign account), bultenTur,
     * apTutar (EUR) or ypTutar (foreign).
     */
    static DovizTeyid alisTeyid(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Account eurAcc = account(call, c, "borcHesapNo");
        Bank.Account foreign = account(call, c, "alacakHesapNo");
        if (!"EUR".equals(eurAcc.currency)) {
            throw new BankError("Foreign currency is bought from a EUR account.");
        }
        if (call.has("alacakHesapParaKod") && !foreign.currency.equals(call.str("alacakHesapParaKod"))) {
            throw new BankError("The receiving account is not in " + call.str("alacakHesapParaKod") + ".");
        }
        DovizOran r = rate(call, foreign);
        return preview(call, true, eurAcc, foreign, r.getTebSatis(), r.getDuyuruSatis());
    }

    /**
     * Selling: params borcHesapSubeNo/borcHesapNo/borcHesapSubeAd/borcHesapParaKod (the foreign
     * account), ypTutar, alacakHesapSubeNo/alacakHesapNo/alacakHesapParaKod (the EUR account),
     * apTutar; one of the two amounts.
     */
    static DovizTeyid satisTeyid(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Account foreign = account(call, c, "borcHesapNo");
        Bank.Account eurAcc = account(call, c, "alacakHesapNo");
        if (!"EUR".equals(eurAcc.currency)) {
            throw new BankError("Foreign currency is sold into a EUR account.");
        }
        DovizOran r = rate(call, foreign);
        return preview(call, false, eurAcc, foreign, r.getTebAlis(), r.getDuyuruAlis());
    }

    /**
     * Fixes the amounts at the rate in the session and answers them: buying takes the EUR amount
     * from the EUR account, selling the foreign amount from the foreign account.
     */
    static DovizTeyid preview(Call call, boolean buy, Bank.Account eurAcc, Bank.Account foreign, double rate,
                              double announced) throws BankError {
        double[] a = amounts(optionalAmount(call, "apTutar"), optionalAmount(call, "ypTutar"), rate);
        Bank.Account from = buy ? eurAcc : foreign;
        Bank.Account to = buy ? foreign : eurAcc;
        double paid = buy ? a[0] : a[1];
        Transfers.needFunds(from, paid);
        Pending p = new Pending();
        p.buy = buy;
        p.eurAccount = eurAcc.number;
        p.foreignAccount = foreign.number;
        p.eur = a[0];
        p.foreign = a[1];
        p.rate = rate;
        call.session().put(PENDING, p);
        return Transfers.make(DovizTeyid.class,
                "kur", rateText(rate),
                "duyuruKuru", rateText(announced),
                "apTutar", Transfers.money(a[0]),
                "ypTutar", Transfers.money(a[1]),
                "vergi", Transfers.money(0),
                "toplamTutar", Transfers.money(paid),
                "borcHesapNo", String.valueOf(from.number),
                "borcHesapSubeNo", String.valueOf(from.branchNo),
                "borcHesapSubeAd", from.branchName,
                "borcHesapParaKod", from.currency,
                "alacakHesapNo", String.valueOf(to.number),
                "alacakHesapSubeNo", String.valueOf(to.branchNo),
                "alacakHesapParaKod", to.currency);
    }

    static Pending pending(Call call, boolean buy, Bank.Account eurAcc, Bank.Account foreign) throws BankError {
        Pending p = call.session().get(PENDING);
        if (p == null || p.buy != buy || p.eurAccount != eurAcc.number || p.foreignAccount != foreign.number) {
            throw new BankError("Please confirm the exchange first.");
        }
        return p;
    }

    static void sameAmount(Call call, String param, double fixed) throws BankError {
        String s = call.str(param);
        if (s != null && !s.trim().isEmpty()) {
            double v = Transfers.parseAmount(s);
            if (Double.isNaN(v) || Math.abs(v - fixed) > 0.004) {
                throw new BankError("The amount differs from the confirmed exchange. Please start again.");
            }
        }
    }

    /**
     * Buying, after the preview: params borcHesapNo, borcHesapSubeNo, alacakHesapNo,
     * alacakHesapSubeNo, alacakHesapParaKod, apTutar, ypTutar.
     */
    static Islem alis(Call call) throws BankError {
        return perform(call, true);
    }

    /**
     * Selling, after the preview: params borcHesapNo, borcHesapSubeNo, ypTutar, alacakHesapNo,
     * alacakHesapSubeNo, apTutar, kur, duyuruKur.
     */
    static Islem satis(Call call) throws BankError {
        return perform(call, false);
    }

    /**
     * Books the previewed exchange: borcHesapNo pays (EUR when buying, foreign when selling),
     * alacakHesapNo receives.
     */
    static Islem perform(Call call, boolean buy) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Bank.Account from = account(call, c, "borcHesapNo");
        Bank.Account to = account(call, c, "alacakHesapNo");
        Bank.Account eurAcc = buy ? from : to;
        Bank.Account foreign = buy ? to : from;
        Pending p = pending(call, buy, eurAcc, foreign);
        sameAmount(call, "apTutar", p.eur);
        sameAmount(call, "ypTutar", p.foreign);
        String kur = call.str("kur");
        if (!buy && kur != null && !kur.isEmpty() && Math.abs(Transfers.parseAmount(kur) - p.rate) > 0.00005) {
            throw new BankError("The rate has changed. Please start again.");
        }
        String foreignMoney = Transfers.money(p.foreign) + " " + foreign.currency;
        String eurMoney = Transfers.money(p.eur) + " EUR";
        double paid = buy ? p.eur : p.foreign;
        Transfers.needFunds(from, paid);
        String text = (buy ? "Bought " : "Sold ") + foreignMoney + " at " + rateText(p.rate);
        Bank.Transaction out = bank.book(from, -paid, text, Transfers.T_FX);
        out.details = Transfers.details("Rate", rateText(p.rate), buy ? "Bought" : "Received", buy ? foreignMoney : eurMoney,
                "Into account", to.branchNo + "-" + to.number);
        Bank.Transaction in = bank.book(to, buy ? p.foreign : p.eur, text, Transfers.T_FX);
        in.details = Transfers.details("Rate", rateText(p.rate), buy ? "Paid" : "Sold", buy ? eurMoney : foreignMoney,
                "From account", from.branchNo + "-" + from.number);
        call.session().remove(PENDING);
        return Transfers.islem(out, from, "You " + (buy ? "bought " : "sold ") + foreignMoney + " for " + eurMoney + ".",
                buy ? 5 : 6);
    }
}
