// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the account, transfer and payment handlers share: the app's account model built from an
 * account, account look-ups, amounts and dates as the app sends them, EUR values, and the moving
 * of money (transfers within the bank, to other banks, from a card, standing orders).
 */
public final class Transfers {

    private Transfers() {
    }

    /** The bank's code in local account numbers and IBANs. */
    public static final String OWN_BANK_CODE = "13";

    // ---------------------------------------------------------------- models

    /**
     * Sets a field of an app model that has no setter, by its Java name (the JSON name Gson
     * writes). A wrong name fails loudly.
     */
    public static <T> T set(T model, String field, Object value) {
        Class<?> c = model.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                f.set(model, value);
                return model;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No field " + field + " in " + model.getClass().getName());
    }

    /**
     * Makes a model and sets fields from name/value pairs.
     */
    public static <T> T make(Class<T> type, Object... nameValues) {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            for (int i = 0; i + 1 < nameValues.length; i += 2) {
                set(model, (String) nameValues[i], nameValues[i + 1]);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accounts

    /** The 16-digit local account number: the IBAN without "XK" and its check digits. */
    public static String local(Bank.Account a) {
        return a.iban.substring(4);
    }

    /** "VDS" (current, "vadesiz") or "VDL" (savings, "vadeli"), as the screens test it. */
    public static String termCode(Bank.Account a) {
        return "SAVINGS".equals(a.type) ? "VDL" : "VDS";
    }

    public static boolean isCurrent(Bank.Account a) {
        return !"SAVINGS".equals(a.type);
    }

    /** "XK63 1301 0002 0010 0100". */
    public static String formatIban(String iban) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < iban.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                b.append(' ');
            }
            b.append(iban.charAt(i));
        }
        return b.toString();
    }

    /** The account as the app's KullaniciHesap. */
    public static KullaniciHesap model(Bank bank, Bank.Account a) {
        KullaniciHesap h = new KullaniciHesap();
        h.setHesapNo(a.number);
        h.setUrunSubeno(a.branchNo);
        h.setSubeAdi(a.branchName);
        h.setIBAN(a.iban);
        h.setLokalHesapNo(local(a));
        h.setFormatHesapNo(a.branchNo + "-" + a.number);
        h.setParaKodu(a.currency);
        h.setBakiye(a.balance);
        // No overdraft is granted: the usable balance is the balance.
        h.setKrediliMevduatHesabi(Math.max(0, a.balance));
        h.setEurBakiye(Bank.round(eur(bank, a.balance, a.currency)));
        h.setHesapTuru(a.name);
        h.setVadeKod(termCode(a));
        h.setBankaKod(OWN_BANK_CODE);
        h.setUrunNo(isCurrent(a) ? 1 : 2);
        h.setBorcKisit("H");
        h.setEsnekHesap("H");
        set(h, "hesapIsmi", a.name);
        set(h, "hesapTipi", "B");
        return h;
    }

    public static List<KullaniciHesap> models(Bank bank, List<Bank.Account> accounts) {
        List<KullaniciHesap> list = new ArrayList<>();
        for (Bank.Account a : accounts) {
            list.add(model(bank, a));
        }
        return list;
    }

    /** The customer's own account; any other number is a user error. */
    public static Bank.Account own(Bank.Customer c, int accountNo) throws BankError {
        Bank.Account a = c.account(accountNo);
        if (a == null) {
            throw new BankError("The account " + accountNo + " is not one of your accounts.");
        }
        return a;
    }

    /**
     * An account of this bank from a local account number ("1301000200100100"), an IBAN (spaces
     * allowed) or an account number; null when none matches.
     */
    public static Bank.Account findInBank(Bank bank, String text) {
        if (text == null) {
            return null;
        }
        String t = text.replace(" ", "").trim().toUpperCase(Locale.ROOT);
        if (t.isEmpty()) {
            return null;
        }
        if (t.startsWith("XK")) {
            return bank.accountByIban(t);
        }
        for (Bank.Customer c : bank.getCustomers()) {
            for (Bank.Account a : c.accounts) {
                if (local(a).equals(t) || String.valueOf(a.number).equals(t)) {
                    return a;
                }
            }
        }
        return null;
    }

    public static Bank.Customer ownerOf(Bank bank, Bank.Account a) {
        for (Bank.Customer c : bank.getCustomers()) {
            if (c.accounts.contains(a)) {
                return c;
            }
        }
        return null;
    }

    /** ISO 7064 check digits of a Kosovo IBAN for this 16-digit BBAN. */
    public static String iban(String bban) {
        String s = bban + "XK00";
        StringBuilder digits = new StringBuilder();
        for (char ch : s.toCharArray()) {
            digits.append(Character.digit(ch, 36));
        }
        int mod = new java.math.BigInteger(digits.toString()).mod(java.math.BigInteger.valueOf(97)).intValue();
        return "XK" + String.format("%02d", 98 - mod) + bban;
    }

    // ---------------------------------------------------------------- amounts and rates

    /**
     * An amount as the screens send it: a number, or text such as "1250.5", "1250,50",
     * "1.250,50" or "1,250.50". Missing, not a number, zero or negative is a user error.
     */
    public static double amount(Call call, String name) throws BankError {
        String s = call.str(name);
        double v = parseAmount(s);
        if (Double.isNaN(v)) {
            throw new BankError("Please enter a valid amount.");
        }
        if (v <= 0) {
            throw new BankError("The amount must be greater than zero.");
        }
        return Bank.round(v);
    }

    /** NaN when the text is no amount. */
    public static double parseAmount(String s) {
        if (s == null) {
            return Double.NaN;
        }
        String t = s.trim().replace(" ", "");
        if (t.isEmpty()) {
            return Double.NaN;
        }
        int dot = t.lastIndexOf('.');
        int comma = t.lastIndexOf(',');
        if (dot >= 0 && comma >= 0) {
            if (comma > dot) {
                t = t.replace(".", "").replace(',', '.');
            } else {
                t = t.replace(",", "");
            }
        } else if (t.matches("-?\\d{1,3}(,\\d{3})+")) {
            t = t.replace(",", ""); // the app's amount fields group thousands: "5,000"
        } else if (comma >= 0) {
            t = t.replace(',', '.');
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public static DovizOran rate(Bank bank, String currency) {
        for (DovizOran r : bank.getExchangeRates()) {
            if (r.getParaKodu().equals(currency)) {
                return r;
            }
        }
        return null;
    }

    /** The EUR value at the central rate (rates are foreign units per EUR). */
    public static double eur(Bank bank, double amount, String currency) {
        if (currency == null || "EUR".equals(currency)) {
            return amount;
        }
        DovizOran r = rate(bank, currency);
        if (r == null || r.getMerkezAlis() == 0) {
            return amount;
        }
        return amount / r.getMerkezAlis();
    }

    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---------------------------------------------------------------- dates

    public static final String SLASH = "dd/MM/yyyy";

    public static String today() {
        return format(new Date());
    }

    public static String format(Date d) {
        return new SimpleDateFormat(SLASH, Locale.US).format(d);
    }

    /**
     * A date as the screens send it: dd/MM/yyyy, dd.MM.yyyy, dd-MM-yyyy, ddMMyyyy or yyyy-MM-dd;
     * missing or empty means today. Anything else is a user error.
     */
    public static Date date(String text) throws BankError {
        if (text == null || text.trim().isEmpty()) {
            return startOfDay(new Date());
        }
        String t = text.trim();
        String[] patterns = {"dd/MM/yyyy", "dd.MM.yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "ddMMyyyy"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setLenient(false);
            try {
                Date d = f.parse(t);
                if (f.format(d).equals(t)) {
                    return d;
                }
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new BankError("The date " + t + " is not valid.");
    }

    public static Date startOfDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Negative, zero or positive as the dd/MM/yyyy date a is before, on or after b. */
    public static int compare(String a, String b) {
        try {
            return date(a).compareTo(date(b));
        } catch (BankError e) {
            return a.compareTo(b);
        }
    }

    /**
     * A transfer date: today or later (today when missing); an earlier date is a user error.
     */
    public static String transferDate(Call call, String name) throws BankError {
        Date d = date(call.str(name));
        Date today = startOfDay(new Date());
        if (d.before(today)) {
            throw new BankError("The transfer date cannot be in the past.");
        }
        return format(d);
    }

    // ---------------------------------------------------------------- results

    public static Islem islem(Bank.Transaction t, Bank.Account from, String message, int type) {
        Islem i = new Islem();
        i.setIslemNo(t == null ? 0 : t.no);
        i.setIslemTarih(t == null ? today() : t.date);
        i.setSube(from == null ? 0 : from.branchNo);
        i.setBorcluHesap(from == null ? 0 : from.number);
        i.setIslemTurNo(type);
        i.setMesaj(message);
        return i;
    }

    public static Map<String, String> details(String... labelValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < labelValues.length; i += 2) {
            if (labelValues[i + 1] != null && !labelValues[i + 1].isEmpty()) {
                m.put(labelValues[i], labelValues[i + 1]);
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- moving money

    /** Transaction types; the account filter groups them (HesaplarimServiceHandlers.category). */
    public static final String T_HAVALE = "HAVALE";
    public static final String T_VIRMAN = "VIRMAN";
    public static final String T_EFT = "EFT";
    public static final String T_FX = "FX";
    public static final String T_FEE = "FEE";
    public static final String T_SWIFT = "SWIFT";
    public static final String T_CARDLESS = "CARDLESS";
    public static final String T_QR = "QR";

    public static void needFunds(Bank.Account from, double total) throws BankError {
        if (Bank.round(from.balance - total) < 0) {
            throw new BankError("Insufficient balance in account " + from.branchNo + "-" + from.number + ".");
        }
    }

    /**
     * A transfer between two accounts of this bank, same currency: the payer's balance goes down,
     * the receiver's up, and both get a transaction. Own accounts make a "VIRMAN", others a
     * "HAVALE". No fee.
     */
    public static Bank.Transaction havale(Bank bank, Bank.Customer payer, Bank.Account from, Bank.Account to,
                                          double amount, String description) throws BankError {
        checkHavale(from, to, amount);
        boolean own = payer.accounts.contains(to);
        Bank.Customer receiver = ownerOf(bank, to);
        String type = own ? T_VIRMAN : T_HAVALE;
        String text = description == null || description.isEmpty() ? null : description;
        Bank.Transaction out = bank.book(from, -amount,
                text != null ? text : (own ? "Transfer to own account " + to.branchNo + "-" + to.number
                        : "Transfer to " + receiver.fullName()), type);
        out.details = details("Receiver", receiver.fullName(), "Receiving account", formatIban(to.iban),
                "Receiving branch", to.branchName, "Description", text);
        Bank.Transaction in = bank.book(to, amount,
                text != null ? text : (own ? "Transfer from own account " + from.branchNo + "-" + from.number
                        : "Transfer from " + payer.fullName()), type);
        in.details = details("Sender", payer.fullName(), "Sending account", formatIban(from.iban), "Description", text);
        return out;
    }

    public static void checkHavale(Bank.Account from, Bank.Account to, double amount) throws BankError {
        checkAccounts(from, to);
        needFunds(from, amount);
    }

    /** Refuses a transfer to the same account or into another currency. */
    public static void checkAccounts(Bank.Account from, Bank.Account to) throws BankError {
        if (from == to) {
            throw new BankError("The sending and receiving accounts must be different.");
        }
        if (!from.currency.equals(to.currency)) {
            throw new BankError("The receiving account is in " + to.currency + ", the sending account in "
                    + from.currency + ". Please use foreign exchange for transfers between currencies.");
        }
    }

    public static double eftFee(Bank bank, double amount) {
        Orders.Fees f = bank.getTransferRefs().fees;
        return amount >= f.eftLargeFrom ? f.eftFeeLarge : f.eftFee;
    }

    /**
     * The other bank a local account number or IBAN belongs to; a user error when it is none or
     * this bank.
     */
    public static Orders.OtherBank otherBank(Bank bank, String account) throws BankError {
        String bban = bban(account);
        String code = bban.substring(0, 2);
        if (OWN_BANK_CODE.equals(code)) {
            throw new BankError("This account is at our bank. Please use a transfer to a bank account.");
        }
        for (Orders.OtherBank b : bank.getTransferRefs().otherBanks) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        throw new BankError("No bank is known for the account number " + account + ".");
    }

    /** The 16-digit local number from a local number or a Kosovo IBAN; otherwise a user error. */
    public static String bban(String account) throws BankError {
        if (account == null || account.trim().isEmpty()) {
            throw new BankError("Please enter the receiving account number.");
        }
        String t = account.replace(" ", "").trim().toUpperCase(Locale.ROOT);
        if (t.startsWith("XK")) {
            if (t.length() != 20 || !iban(t.substring(4)).equals(t)) {
                throw new BankError("The IBAN " + account + " is not valid.");
            }
            return t.substring(4);
        }
        if (!t.matches("[0-9]{16}")) {
            throw new BankError("The account number must have 16 digits.");
        }
        return t;
    }

    /**
     * A transfer to another bank: the payer's balance goes down by amount + fee (two
     * transactions); the money leaves the bank.
     */
    public static Bank.Transaction eft(Bank bank, Bank.Account from, String account, String receiverName,
                                       double amount, String description) throws BankError {
        Orders.OtherBank other = otherBank(bank, account);
        if (!"EUR".equals(from.currency)) {
            throw new BankError("Transfers to other banks are made from EUR accounts.");
        }
        double fee = eftFee(bank, amount);
        needFunds(from, amount + fee);
        String text = description == null || description.isEmpty() ? null : description;
        Bank.Transaction t = bank.book(from, -amount,
                text != null ? text : "Transfer to " + receiverName + " - " + other.name, T_EFT);
        t.details = details("Receiver", receiverName, "Receiving bank", other.name, "Receiving account", account,
                "Fee", money(fee) + " " + from.currency, "Description", text);
        Bank.Transaction f = bank.book(from, -fee, "Transfer fee - " + other.name, T_FEE);
        f.details = details("For transaction", String.valueOf(t.no));
        return t;
    }

    public static double cashAdvanceFee(Bank bank, double amount) {
        Orders.Fees f = bank.getTransferRefs().fees;
        return Bank.round(Math.max(f.cashAdvanceMin, amount * f.cashAdvanceRate));
    }

    /**
     * A cash advance from a credit card to an own account: the card's debt goes up by amount +
     * fee (two card lines), the account up by the amount.
     */
    public static Bank.Transaction fromCard(Bank bank, Bank.Customer c, Bank.Card card, Bank.Account to,
                                            double amount, String description) throws BankError {
        if (!card.currency.equals(to.currency)) {
            throw new BankError("The card pays into " + card.currency + " accounts only.");
        }
        double fee = cashAdvanceFee(bank, amount);
        double cashUsed = 0;
        for (Bank.CardLine l : card.lines) {
            if (l.description != null && l.description.startsWith("Cash advance")) {
                cashUsed += l.amount;
            }
        }
        if (amount > Bank.round(card.cashLimit - cashUsed)) {
            throw new BankError("The amount is over the card's cash limit.");
        }
        if (amount + fee > card.available()) {
            throw new BankError("The amount is over the card's available limit.");
        }
        String today = today();
        card.lines.add(Bank.CardLine.of(today, "Cash advance to account " + to.branchNo + "-" + to.number, amount,
                card.currency));
        card.lines.add(Bank.CardLine.of(today, "Cash advance fee", fee, card.currency));
        card.debt = Bank.round(card.debt + amount + fee);
        String text = description == null || description.isEmpty() ? null : description;
        Bank.Transaction t = bank.book(to, amount,
                text != null ? text : "Transfer from card " + maskCard(card.number), T_VIRMAN);
        t.details = details("Card", maskCard(card.number), "Fee charged to the card", money(fee) + " " + card.currency,
                "Description", text);
        return t;
    }

    /** "4000 **** **** 3456" */
    public static String maskCard(String cardNo) {
        String n = cardNo == null ? "" : cardNo.trim();
        return n.length() < 8 ? n : n.substring(0, 4) + " **** **** " + n.substring(n.length() - 4);
    }

    // ---------------------------------------------------------------- standing orders

    /**
     * The days a standing order pays on: count days from start on, by period ("1" weekly on day
     * 1..7 = Monday..Sunday, "2" monthly on day 1..31, "3" the last working day of the month);
     * one day (start) when count is 1 or no period is given. A day on a weekend moves to the
     * previous ("O") or following ("S") working day.
     */
    public static List<String> schedule(Date start, String period, String day, int count, String holidayRule)
            throws BankError {
        List<String> days = new ArrayList<>();
        if (count < 1) {
            throw new BankError("The number of payments must be at least 1.");
        }
        if (count == 1 || period == null || period.isEmpty()) {
            days.add(format(moveOffWeekend(start, holidayRule)));
            return days;
        }
        int d;
        try {
            d = day == null || day.isEmpty() ? 1 : Integer.parseInt(day.trim());
        } catch (NumberFormatException e) {
            throw new BankError("Please choose the payment day.");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(startOfDay(start));
        switch (period.trim()) {
            case "1": {
                if (d < 1 || d > 7) {
                    throw new BankError("Please choose the payment day.");
                }
                // Calendar: Sunday 1 .. Saturday 7; the app: Monday 1 .. Sunday 7.
                int wanted = d == 7 ? Calendar.SUNDAY : d + 1;
                while (c.get(Calendar.DAY_OF_WEEK) != wanted) {
                    c.add(Calendar.DATE, 1);
                }
                for (int i = 0; i < count; i++) {
                    days.add(format(moveOffWeekend(c.getTime(), holidayRule)));
                    c.add(Calendar.DATE, 7);
                }
                break;
            }
            case "2": {
                if (d < 1 || d > 31) {
                    throw new BankError("Please choose the payment day.");
                }
                Calendar m = (Calendar) c.clone();
                m.set(Calendar.DAY_OF_MONTH, 1);
                while (days.size() < count) {
                    Calendar x = (Calendar) m.clone();
                    x.set(Calendar.DAY_OF_MONTH, Math.min(d, x.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    if (!x.getTime().before(c.getTime())) {
                        days.add(format(moveOffWeekend(x.getTime(), holidayRule)));
                    }
                    m.add(Calendar.MONTH, 1);
                }
                break;
            }
            case "3": {
                Calendar m = (Calendar) c.clone();
                m.set(Calendar.DAY_OF_MONTH, 1);
                while (days.size() < count) {
                    Calendar x = (Calendar) m.clone();
                    x.set(Calendar.DAY_OF_MONTH, x.getActualMaximum(Calendar.DAY_OF_MONTH));
                    while (x.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || x.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        x.add(Calendar.DATE, -1);
                    }
                    if (!x.getTime().before(c.getTime())) {
                        days.add(format(x.getTime()));
                    }
                    m.add(Calendar.MONTH, 1);
                }
                break;
            }
            default:
                throw new BankError("Please choose the payment period.");
        }
        return days;
    }

    private static Date moveOffWeekend(Date d, String rule) {
        if (rule == null || rule.isEmpty()) {
            return d;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int step = "O".equals(rule) ? -1 : 1;
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, step);
        }
        Date today = startOfDay(new Date());
        return c.getTime().before(today) ? d : c.getTime();
    }

    private static int lastOrderNo(Bank bank) {
        int max = 500000;
        for (Bank.Customer c : bank.getCustomers()) {
            for (Orders.StandingOrder o : c.standingOrders) {
                try {
                    max = Math.max(max, Integer.parseInt(o.no));
                } catch (NumberFormatException ignored) {
                    // other numbering
                }
            }
        }
        return max;
    }

    /**
     * Stores a standing order (or a forward-dated transfer) and runs what is due today.
     * Returns the transaction of a run made now, or null.
     */
    public static Bank.Transaction newStandingOrder(Bank bank, Bank.Customer c, Orders.StandingOrder o,
                                                    Date start, int count) throws BankError {
        List<String> days = schedule(start, o.period, o.day, count, o.holidayRule);
        o.no = String.valueOf(lastOrderNo(bank) + 1);
        o.created = today();
        int i = 1;
        for (String d : days) {
            Orders.Run r = new Orders.Run();
            r.no = o.no + "-" + i++;
            r.date = d;
            r.amount = o.amount;
            r.status = "WAITING";
            o.runs.add(r);
        }
        c.standingOrders.add(o);
        return processDue(bank, c, o);
    }

    /**
     * Completes a standing order (or a forward-dated transfer) from the call's odemeSayisi (when
     * standing), period, gun and oncekiSonraki, stores it and runs what is due today; a first run
     * that fails drops the order and is a user error. Answers the Islem the app shows.
     */
    public static Islem scheduleOrder(Call call, Bank.Customer c, Orders.StandingOrder o, Date date, boolean standing,
                                      Bank.Account from) throws BankError {
        int count = standing ? (int) call.lng("odemeSayisi") : 1;
        o.period = count > 1 ? call.str("period") : null;
        o.day = call.str("gun");
        o.holidayRule = call.str("oncekiSonraki");
        Bank.Transaction now = newStandingOrder(call.bank(), c, o, date, count);
        Orders.Run first = o.runs.get(0);
        if ("FAILED".equals(first.status)) {
            c.standingOrders.remove(o);
            throw new BankError(first.message);
        }
        return islem(now, from, count > 1 ? "Your standing order " + o.no + " was created: "
                + count + " payments from " + first.date + "."
                : "Your transfer of " + money(o.amount) + " " + o.currency + " is scheduled for "
                + first.date + " (order " + o.no + ").", 2);
    }

    /** Runs every waiting run due today or earlier, for all of the customer's orders. */
    public static void processDue(Bank bank, Bank.Customer c) {
        for (Orders.StandingOrder o : c.standingOrders) {
            processDue(bank, c, o);
        }
    }

    private static Bank.Transaction processDue(Bank bank, Bank.Customer c, Orders.StandingOrder o) {
        Bank.Transaction last = null;
        String today = today();
        for (Orders.Run r : o.runs) {
            if (!"WAITING".equals(r.status) || compare(r.date, today) > 0) {
                continue;
            }
            try {
                Bank.Transaction t = runOnce(bank, c, o, r.amount);
                r.status = "PAID";
                r.transactionNo = t.no;
                last = t;
            } catch (BankError e) {
                r.status = "FAILED";
                r.message = e.getMessage();
            }
        }
        return last;
    }

    private static Bank.Transaction runOnce(Bank bank, Bank.Customer c, Orders.StandingOrder o, double amount)
            throws BankError {
        String text = o.description == null || o.description.isEmpty() ? "Standing order " + o.no : o.description;
        if (Orders.EFT.equals(o.kind)) {
            return eft(bank, own(c, o.fromAccount), o.toAccount, o.receiverName, amount, text);
        }
        Bank.Account to = findInBank(bank, o.toAccount);
        if (to == null) {
            throw new BankError("The receiving account no longer exists.");
        }
        if (o.fromCard != null && !o.fromCard.isEmpty()) {
            Bank.Card card = c.card(o.fromCard);
            if (card == null) {
                throw new BankError("The paying card no longer exists.");
            }
            return fromCard(bank, c, card, to, amount, text);
        }
        return havale(bank, c, own(c, o.fromAccount), to, amount, text);
    }

    public static Orders.StandingOrder order(Bank.Customer c, String no) throws BankError {
        for (Orders.StandingOrder o : c.standingOrders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        throw new BankError("The standing order " + no + " was not found.");
    }

    /** An order is active while one of its runs waits. */
    public static boolean isActive(Orders.StandingOrder o) {
        for (Orders.Run r : o.runs) {
            if ("WAITING".equals(r.status)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- quick transfers

    private static long lastQuickNo(Bank bank) {
        long max = 700000;
        for (Bank.Customer c : bank.getCustomers()) {
            for (Orders.QuickTransfer q : c.quickTransfers) {
                max = Math.max(max, q.no);
            }
        }
        return max;
    }

    public static Orders.QuickTransfer quick(Bank.Customer c, String no) throws BankError {
        if (no != null) {
            for (Orders.QuickTransfer q : c.quickTransfers) {
                if (String.valueOf(q.no).equals(no.trim())) {
                    return q;
                }
            }
        }
        throw new BankError("The saved transfer was not found.");
    }

    /**
     * Saves a payee under the name when a name is given and no saved payee was used; a name in
     * use is a user error. Call before money moves, so a refused name moves none.
     */
    public static void checkQuickName(Bank.Customer c, String name, String usedNo) throws BankError {
        if (name == null || name.trim().isEmpty() || (usedNo != null && !usedNo.trim().isEmpty()
                && !"null".equals(usedNo.trim()))) {
            return;
        }
        for (Orders.QuickTransfer q : c.quickTransfers) {
            if (q.name.equalsIgnoreCase(name.trim())) {
                throw new BankError("A saved transfer named " + name.trim() + " exists already.");
            }
        }
    }

    public static void saveQuick(Bank bank, Bank.Customer c, String name, String usedNo, String kind,
                                 String receiverName, String account, String description, String bankCode,
                                 int branchNo) {
        if (name == null || name.trim().isEmpty() || (usedNo != null && !usedNo.trim().isEmpty()
                && !"null".equals(usedNo.trim()))) {
            return;
        }
        Orders.QuickTransfer q = new Orders.QuickTransfer();
        q.no = lastQuickNo(bank) + 1;
        q.kind = kind;
        q.name = name.trim();
        q.receiverName = receiverName;
        q.account = account;
        q.description = description;
        q.bankCode = bankCode;
        q.branchNo = branchNo;
        c.quickTransfers.add(q);
    }

    public static String branchName(Bank bank, int branchNo) {
        for (Bank.Place p : bank.getPlaces()) {
            if ("Branch".equals(p.type) && p.branchNo == branchNo) {
                return p.name;
            }
        }
        return "Branch " + branchNo;
    }

    public static String bankName(Bank bank, String code) {
        if (OWN_BANK_CODE.equals(code)) {
            return "TEB";
        }
        for (Orders.OtherBank b : bank.getTransferRefs().otherBanks) {
            if (b.code.equals(code)) {
                return b.name;
            }
        }
        return code;
    }
}
