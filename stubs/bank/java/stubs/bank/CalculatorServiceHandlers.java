// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesap;
import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.model.MevduatGetiriResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CalculatorService: the day's exchange rates, the yield of a term deposit from the bank's rate
 * table (FrontDesk.depositRates, tax FrontDesk.depositTaxRate), and a loan's repayment plan
 * (faizHesapla; the same annuity as BireyselKrediHesaplamaService).
 */
public class CalculatorServiceHandlers {

    public static void register(Registry r) {
        r.open("CalculatorService", "fetchGunlukDovizKurList", CalculatorServiceHandlers::fetchGunlukDovizKurList);
        r.open("CalculatorService", "mevduatHesapla", CalculatorServiceHandlers::mevduatHesapla);
        r.open("CalculatorService", "faizHesapla", CalculatorServiceHandlers::faizHesapla);
    }

    /**
     * No params → the rates of every foreign currency against EUR (units per EUR).
     */
    static List<DovizOran> fetchGunlukDovizKurList(Call call) {
        return new ArrayList<>(call.bank().getExchangeRates());
    }

    /**
     * Params tutar (EUR), vade (months) → the yearly rate for that term, the tax rate, the net
     * interest after tax and the amount at maturity. Simple interest: gross = amount x rate x
     * months / 12.
     */
    static MevduatGetiriResult mevduatHesapla(Call call) throws BankError {
        FrontDesk desk = call.bank().getFrontDesk();
        double amount = call.num("tutar");
        long months = call.lng("vade");
        if (amount <= 0) {
            throw new BankError("Please enter an amount.");
        }
        if (amount < desk.depositMinAmount) {
            throw new BankError(String.format(Locale.US, "The smallest deposit is %s.", money(desk.depositMinAmount)));
        }
        FrontDesk.DepositRate rate = null;
        for (FrontDesk.DepositRate r : desk.depositRates) {
            if (months >= r.minMonths && months <= r.maxMonths) {
                rate = r;
            }
        }
        if (rate == null) {
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (FrontDesk.DepositRate r : desk.depositRates) {
                min = Math.min(min, r.minMonths);
                max = Math.max(max, r.maxMonths);
            }
            throw new BankError("Deposits are offered for " + min + " to " + max + " months.");
        }
        double gross = Bank.round(amount * rate.rate / 100.0 * months / 12.0);
        double tax = Bank.round(gross * desk.depositTaxRate / 100.0);
        double net = Bank.round(gross - tax);
        MevduatGetiriResult r = new MevduatGetiriResult();
        r.setFaizOrani(percent(rate.rate));
        r.setVergiFonOrani(percent(desk.depositTaxRate));
        r.setVergiFonTutari(money(tax));
        r.setNetFaizTutari(money(net));
        r.setToplamTutar(money(Bank.round(amount + net)));
        return r;
    }

    /**
     * Params pFaizOran (monthly, percent), pKrdMiktar, pTaksitSayisi → the repayment plan.
     */
    static List<BireyselKrediHesap> faizHesapla(Call call) throws BankError {
        double rate = call.num("pFaizOran");
        double amount = call.num("pKrdMiktar");
        double months = call.num("pTaksitSayisi");
        if (months != Math.rint(months)) {
            throw new BankError("The number of instalments must be a whole number.");
        }
        return BireyselKrediHesaplamaServiceHandlers.plan(call.bank().getFrontDesk(), amount, rate, (int) months).schedule;
    }

    /** "1,234.50 EUR" */
    static String money(double amount) {
        return String.format(Locale.US, "%,.2f EUR", amount);
    }

    /** "2.50%" */
    static String percent(double rate) {
        return String.format(Locale.US, "%.2f%%", rate);
    }

    /**
     * An amount as people type it: "10000", "10000.5", "10000,5", "10,000.50", "10.000,50".
     */
    static double parseAmount(String text, String what) throws BankError {
        if (text == null || text.trim().isEmpty()) {
            throw new BankError("Please enter the " + what + ".");
        }
        String s = text.trim().replace(" ", "").replace("EUR", "").replace("€", "");
        int comma = s.lastIndexOf(',');
        int dot = s.lastIndexOf('.');
        if (comma >= 0 && dot >= 0) {
            // The later one is the decimal mark, the other groups thousands.
            s = comma > dot ? s.replace(".", "").replace(',', '.') : s.replace(",", "");
        } else if (comma >= 0) {
            s = s.length() - comma - 1 == 3 && s.indexOf(',') == comma ? s.replace(",", "") : s.replace(',', '.');
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new BankError("The " + what + " is not a number: " + text);
        }
    }
}
