// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * What the payment handlers share: finding the paying account or card of the logged-in customer,
 * charging amount + fee to it, and the Islem the app shows on its result page.
 */
final class PaymentSupport {

    /** Islem.islemTurNo of the operations these handlers book. */
    static final int TYPE_BILL = 21;
    static final int TYPE_COLLECTOR = 22;
    static final int TYPE_PREPAID = 23;
    static final int TYPE_TOP_UP = 24;
    static final int TYPE_TOP_UP_LIMIT = 25;
    static final int TYPE_CARD_PAYMENT = 26;
    static final int TYPE_CARD_CHANGE = 27;

    private PaymentSupport() {
    }

    /** Where a payment is taken from: one of account or card is set. */
    static final class Source {
        Bank.Account account;
        Bank.Card card;

        String describe() {
            return account != null ? "account " + account.number : "card " + Transfers.maskCard(card.number);
        }
    }

    /**
     * The customer's account by number (and branch when one is given, 0 = any); it must be a EUR
     * current account, as every payment here is in EUR and savings accounts pay nothing out.
     */
    static Bank.Account account(Bank.Customer c, String accountNo, String branchNo) throws BankError {
        int no = toInt(accountNo, "account number");
        Bank.Account a = c.account(no);
        if (a == null) {
            throw new BankError("Account " + accountNo + " is not one of your accounts.");
        }
        int branch = branchNo == null || branchNo.trim().isEmpty() ? 0 : toInt(branchNo, "branch number");
        if (branch != 0 && branch != a.branchNo) {
            throw new BankError("Account " + accountNo + " is not held at branch " + branch + ".");
        }
        if (!"EUR".equals(a.currency)) {
            throw new BankError("Payments can only be made from a EUR account.");
        }
        if (!Transfers.isCurrent(a)) {
            throw new BankError("Payments cannot be made from a savings account.");
        }
        return a;
    }

    static Bank.Card card(Bank.Customer c, String cardNo) throws BankError {
        if (cardNo == null || cardNo.trim().isEmpty()) {
            throw new BankError("Please choose a card.");
        }
        Bank.Card card = c.card(cardNo.trim());
        if (card == null) {
            throw new BankError("Card " + Transfers.maskCard(cardNo) + " is not one of your cards.");
        }
        return card;
    }

    /** The paying account the call names (hesapNo, subeNo). */
    static Source fromAccount(Call call) throws BankError {
        Source s = new Source();
        s.account = account(call.customer(), call.need("hesapNo"), call.str("subeNo"));
        return s;
    }

    /** The paying card the call names (kartNo). */
    static Source fromCard(Call call) throws BankError {
        Source s = new Source();
        s.card = card(call.customer(), call.str("kartNo"));
        return s;
    }

    /**
     * The source an "odemeSekli" of "H" (account) or "C" (card) names.
     */
    static Source source(Bank.Customer c, String mode, String accountNo, String branchNo, String cardNo) throws BankError {
        Source s = new Source();
        if ("C".equals(mode)) {
            s.card = card(c, cardNo);
        } else if ("H".equals(mode)) {
            s.account = account(c, accountNo, branchNo);
        } else {
            throw new BankError("Please choose an account or a card to pay from.");
        }
        return s;
    }

    /**
     * A quoted bill payment (FaturaService, CollectorPaymentService): the amount, the source the
     * "odemeSekli" names, the card's installments and the bank's fees.
     */
    abstract static class BillQuote {
        double amount;
        PaymentSupport.Source source;
        int installments;
        double bankFee;
        double installmentFee;

        /** Reads the source (odemeSekli, hesapNo, subeNo, krediKartNo) and taksitSay; prices the bank's fees. */
        void pay(Call call, Payments.Refs refs) throws BankError {
            source = source(call.customer(), call.str("odemeSekli"), call.str("hesapNo"), call.str("subeNo"),
                    call.str("krediKartNo"));
            installments = source.card != null && call.has("taksitSay") ? (int) call.lng("taksitSay") : 0;
            bankFee = source.card != null ? refs.cardBillFee : refs.accountBillFee;
            installmentFee = installments > 1 ? Bank.round(amount * refs.installmentFeeRate * installments) : 0.0;
        }

        boolean samePayment(BillQuote o) {
            return amount == o.amount && installments == o.installments && source.account == o.source.account
                    && source.card == o.source.card;
        }

        /** Whether o quotes the same payment to the same payee. */
        abstract boolean sameAs(BillQuote o);

        double totalFee() {
            return Bank.round(bankFee + installmentFee);
        }

        /** Keeps the quote in the session under key and answers its fees (masrafHesapla). */
        FaturaMasraf keep(Call call, String key) {
            call.session().put(key, this);
            FaturaMasraf m = new FaturaMasraf();
            m.setFaturaMasrafi(bankFee);
            m.setTaksitMasrafi(installmentFee);
            m.setToplamMasraf(totalFee());
            return m;
        }

        /** Refuses the payment unless the quote kept under key is the same (faturaOde). */
        void confirm(Call call, String key) throws BankError {
            BillQuote quoted = call.session().get(key);
            if (quoted == null || !quoted.sameAs(this)) {
                throw new BankError("Please confirm the payment details again.");
            }
        }
    }

    /**
     * Refuses what the source cannot pay: the account's balance, or the card's available limit
     * (limit less debt less the installments still to come).
     */
    static void checkFunds(Source s, double total) throws BankError {
        if (s.account != null && Bank.round(s.account.balance - total) < 0) {
            throw new BankError("The balance of account " + s.account.number + " is not sufficient for "
                    + Transfers.money(total) + " EUR.");
        }
        if (s.card != null && Bank.round(s.card.available() - KartlarimServiceHandlers.pendingInstallments(s.card) - total) < 0) {
            throw new BankError("The amount exceeds the available limit of card " + Transfers.maskCard(s.card.number) + ".");
        }
    }

    /**
     * Takes total (amount + fee) from the source: one account transaction, or a card line that
     * raises the card's debt. Returns the Islem for the result page.
     */
    static Islem charge(Bank bank, Source s, double total, int installments, String description,
                        String txType, String category, int islemType, String message) throws BankError {
        return charge(bank, s, total, installments, description, txType, category, islemType, message, null);
    }

    /**
     * As above; details (label → value) go on the account transaction for its receipt
     * (DekontService, TransferSlipService).
     */
    static Islem charge(Bank bank, Source s, double total, int installments, String description,
                        String txType, String category, int islemType, String message,
                        Map<String, String> details) throws BankError {
        checkFunds(s, total);
        Islem islem = new Islem();
        if (s.account != null) {
            Bank.Transaction t = bank.book(s.account, -total, description, txType);
            t.details = details;
            islem.setIslemNo(t.no);
            islem.setIslemTarih(t.date);
            islem.setBorcluHesap(s.account.number);
            islem.setSube(s.account.branchNo);
        } else {
            // A purchase in n installments books its first installment now; the others follow
            // on the next statements (KartlarimService.getSonrakiDonemIslemList).
            double booked = installments > 1 ? Bank.round(total / installments) : Bank.round(total);
            Bank.CardLine line = Bank.CardLine.of(Transfers.today(), description, booked, s.card.currency);
            line.installments = installments > 1 ? installments : 0;
            line.category = category;
            line.merchantId = "";
            s.card.lines.add(line);
            s.card.debt = Bank.round(s.card.debt + booked);
            islem.setIslemNo(bank.nextTransactionNo());
            islem.setIslemTarih(line.date);
        }
        islem.setIslemTurNo(islemType);
        islem.setMesaj(message);
        return islem;
    }

    /**
     * The customer's accounts as the app's KullaniciHesap (Transfers.model), only those in
     * currency when one is given.
     */
    static List<KullaniciHesap> accounts(Bank bank, Bank.Customer c, String currency) {
        List<Bank.Account> list = new ArrayList<>();
        for (Bank.Account a : c.accounts) {
            if (currency == null || currency.trim().isEmpty() || currency.trim().equalsIgnoreCase(a.currency)) {
                list.add(a);
            }
        }
        return Transfers.models(bank, list);
    }

    /** Receipt lines of a payment: what was paid, to whom, and the fee. */
    static Map<String, String> details(String payee, String reference, double amount, double fee) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("Paid to", payee);
        if (reference != null && !reference.trim().isEmpty()) {
            d.put("Reference", reference.trim());
        }
        d.put("Amount", Transfers.money(amount) + " EUR");
        d.put("Fee", Transfers.money(fee) + " EUR");
        d.put("Total", Transfers.money(Bank.round(amount + fee)) + " EUR");
        return d;
    }

    /** An Islem for a change that moves no money. */
    static Islem change(Bank bank, int islemType, String message) {
        Islem islem = new Islem();
        islem.setIslemNo(bank.nextTransactionNo());
        islem.setIslemTarih(Transfers.today());
        islem.setIslemTurNo(islemType);
        islem.setMesaj(message);
        return islem;
    }

    /** A positive amount with at most two decimals; missing, zero or negative is a user error. */
    static double amount(Call call, String name) throws BankError {
        if (!call.has(name) || call.str(name).trim().isEmpty()) {
            throw new BankError("Please enter the amount.");
        }
        double d = call.num(name);
        if (d <= 0) {
            throw new BankError("The amount must be greater than zero.");
        }
        if (Math.abs(d * 100 - Math.rint(d * 100)) > 1e-6) {
            throw new BankError("The amount may have at most two decimals.");
        }
        return Bank.round(d);
    }

    /** A code list as the app's Referans rows (the same text in both languages). */
    static List<Referans> codes(String table, List<Payments.Code> codes) {
        List<Referans> list = new ArrayList<>();
        for (Payments.Code c : codes) {
            list.add(References.ref(table, c.kodu, c.tanimi, c.tanimi));
        }
        return list;
    }

    static int toInt(String s, String what) throws BankError {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new BankError("Not a valid " + what + ": " + s);
        }
    }

    /** "Arben Krasniqi" -> "Ar*** Kr******" */
    static String maskedName(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (b.length() > 0) {
                b.append(' ');
            }
            int keep = Math.min(2, part.length());
            b.append(part, 0, keep);
            for (int i = keep; i < part.length(); i++) {
                b.append('*');
            }
        }
        return b.toString();
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    /** dd/MM/yyyy to a Date; null when it does not parse. */
    static Date parse(String ddMMyyyy) {
        if (ddMMyyyy == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            f.setLenient(false);
            return f.parse(ddMMyyyy.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
