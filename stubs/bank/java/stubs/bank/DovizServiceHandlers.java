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
        double rate = r.getTebSatis();
        double[] a = amounts(optionalAmount(call, "apTutar"), optionalAmount(call, "ypTutar"), rate);
        Transfers.needFunds(eurAcc, a[0]);
        Pending p = new Pending();
        p.buy = true;
        p.eurAccount = eurAcc.number;
        p.foreignAccount = foreign.number;
        p.eur = a[0];
        p.foreign = a[1];
        p.rate = rate;
        call.session().put(PENDING, p);
        return Transfers.make(DovizTeyid.class,
                "kur", rateText(rate),
                "duyuruKuru", rateText(r.getDuyuruSatis()),
                "apTutar", Transfers.money(a[0]),
                "ypTutar", Transfers.money(a[1]),
                "vergi", Transfers.money(0),
                "toplamTutar", Transfers.money(a[0]),
                "borcHesapNo", String.valueOf(eurAcc.number),
                "borcHesapSubeNo", String.valueOf(eurAcc.branchNo),
                "borcHesapSubeAd", eurAcc.branchName,
                "borcHesapParaKod", eurAcc.currency,
                "alacakHesapNo", String.valueOf(foreign.number),
                "alacakHesapSubeNo", String.valueOf(foreign.branchNo),
                "alacakHesapParaKod", foreign.currency);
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
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Bank.Account eurAcc = account(call, c, "borcHesapNo");
        Bank.Account foreign = account(call, c, "alacakHesapNo");
        Pending p = pending(call, true, eurAcc, foreign);
        sameAmount(call, "apTutar", p.eur);
        sameAmount(call, "ypTutar", p.foreign);
        Transfers.needFunds(eurAcc, p.eur);
        String text = "Bought " + Transfers.money(p.foreign) + " " + foreign.currency + " at " + rateText(p.rate);
        Bank.Transaction out = bank.book(eurAcc, -p.eur, text, Transfers.T_FX);
        out.details = Transfers.details("Rate", rateText(p.rate), "Bought", Transfers.money(p.foreign) + " " + foreign.currency,
                "Into account", foreign.branchNo + "-" + foreign.number);
        Bank.Transaction in = bank.book(foreign, p.foreign, text, Transfers.T_FX);
        in.details = Transfers.details("Rate", rateText(p.rate), "Paid", Transfers.money(p.eur) + " EUR",
                "From account", eurAcc.branchNo + "-" + eurAcc.number);
        call.session().remove(PENDING);
        return Transfers.islem(out, eurAcc, "You bought " + Transfers.money(p.foreign) + " " + foreign.currency
                + " for " + Transfers.money(p.eur) + " EUR.", 5);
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
        double rate = r.getTebAlis();
        double[] a = amounts(optionalAmount(call, "apTutar"), optionalAmount(call, "ypTutar"), rate);
        Transfers.needFunds(foreign, a[1]);
        Pending p = new Pending();
        p.buy = false;
        p.eurAccount = eurAcc.number;
        p.foreignAccount = foreign.number;
        p.eur = a[0];
        p.foreign = a[1];
        p.rate = rate;
        call.session().put(PENDING, p);
        return Transfers.make(DovizTeyid.class,
                "kur", rateText(rate),
                "duyuruKuru", rateText(r.getDuyuruAlis()),
                "apTutar", Transfers.money(a[0]),
                "ypTutar", Transfers.money(a[1]),
                "vergi", Transfers.money(0),
                "toplamTutar", Transfers.money(a[1]),
                "borcHesapNo", String.valueOf(foreign.number),
                "borcHesapSubeNo", String.valueOf(foreign.branchNo),
                "borcHesapSubeAd", foreign.branchName,
                "borcHesapParaKod", foreign.currency,
                "alacakHesapNo", String.valueOf(eurAcc.number),
                "alacakHesapSubeNo", String.valueOf(eurAcc.branchNo),
                "alacakHesapParaKod", eurAcc.currency);
    }

    /**
     * Selling, after the preview: params borcHesapNo, borcHesapSubeNo, ypTutar, alacakHesapNo,
     * alacakHesapSubeNo, apTutar, kur, duyuruKur.
     */
    static Islem satis(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Bank.Account foreign = account(call, c, "borcHesapNo");
        Bank.Account eurAcc = account(call, c, "alacakHesapNo");
        Pending p = pending(call, false, eurAcc, foreign);
        sameAmount(call, "apTutar", p.eur);
        sameAmount(call, "ypTutar", p.foreign);
        String kur = call.str("kur");
        if (kur != null && !kur.isEmpty() && Math.abs(Transfers.parseAmount(kur) - p.rate) > 0.00005) {
            throw new BankError("The rate has changed. Please start again.");
        }
        Transfers.needFunds(foreign, p.foreign);
        String text = "Sold " + Transfers.money(p.foreign) + " " + foreign.currency + " at " + rateText(p.rate);
        Bank.Transaction out = bank.book(foreign, -p.foreign, text, Transfers.T_FX);
        out.details = Transfers.details("Rate", rateText(p.rate), "Received", Transfers.money(p.eur) + " EUR",
                "Into account", eurAcc.branchNo + "-" + eurAcc.number);
        Bank.Transaction in = bank.book(eurAcc, p.eur, text, Transfers.T_FX);
        in.details = Transfers.details("Rate", rateText(p.rate), "Sold", Transfers.money(p.foreign) + " " + foreign.currency,
                "From account", foreign.branchNo + "-" + foreign.number);
        call.session().remove(PENDING);
        return Transfers.islem(out, foreign, "You sold " + Transfers.money(p.foreign) + " " + foreign.currency
                + " for " + Transfers.money(p.eur) + " EUR.", 6);
    }
}
