// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.ArrayList;
import java.util.List;

/**
 * KontorService: mobile top-up. Operators, their number prefixes and (for fixed-amount operators)
 * amounts; the fee (getMasraf / getMasrafForKart, kept in the session as the quote) and the
 * top-up from an account or a card.
 */
public class KontorServiceHandlers {

    static final String S = "KontorService";
    static final String QUOTE = "kontor.quote";

    public static void register(Registry r) {
        r.secured(S, "getKurumList", KontorServiceHandlers::getKurumList);
        r.secured(S, "getCepTelKodList", KontorServiceHandlers::getCepTelKodList);
        r.secured(S, "getTutarList", KontorServiceHandlers::getTutarList);
        r.secured(S, "getHesapList", KontorServiceHandlers::getHesapList);
        r.secured(S, "getMasraf", KontorServiceHandlers::getMasraf);
        r.secured(S, "getMasrafForKart", KontorServiceHandlers::getMasrafForKart);
        r.secured(S, "kontorYukle", KontorServiceHandlers::kontorYukle);
        r.secured(S, "karttanKontorYukle", KontorServiceHandlers::karttanKontorYukle);
        r.secured(S, "getLimitKontrolMessage", KontorServiceHandlers::getLimitKontrolMessage);
    }

    static List<KurumTip> getKurumList(Call call) {
        List<KurumTip> list = new ArrayList<>();
        for (Payments.Operator o : call.bank().getPaymentRefs().operators) {
            list.add(kurumTip(o));
        }
        return list;
    }

    static KurumTip kurumTip(Payments.Operator o) {
        KurumTip k = new KurumTip();
        k.setKurumTipNo(o.no);
        k.setLabel(o.label);
        return k;
    }

    /** Params opNo → the operator's number prefixes. */
    static List<Referans> getCepTelKodList(Call call) throws BankError {
        return refs("CEP_TEL_KOD", operator(call.bank(), call.need("opNo")).codes);
    }

    /** Params opNo → the operator's fixed amounts (empty when the amount is typed). */
    static List<Referans> getTutarList(Call call) throws BankError {
        return refs("KONTOR_TUTAR", operator(call.bank(), call.need("opNo")).amounts);
    }

    /** Values as Referans rows whose code and texts are the value. */
    private static List<Referans> refs(String table, List<String> values) {
        List<Referans> list = new ArrayList<>();
        for (String v : values) {
            list.add(References.ref(table, v, v, v));
        }
        return list;
    }

    static List<KullaniciHesap> getHesapList(Call call) throws BankError {
        return PaymentSupport.accounts(call.bank(), call.customer(), "EUR");
    }

    /** Params opNo, cepKodu, cepTel, subeNo, hesapNo, tutar → the fee. */
    static Double getMasraf(Call call) throws BankError {
        return quote(call, PaymentSupport.fromAccount(call)).operator.fee;
    }

    /** Params opNo, cepKodu, cepTel, kartNo, tutar → the fee. */
    static Double getMasrafForKart(Call call) throws BankError {
        return quote(call, PaymentSupport.fromCard(call)).operator.fee;
    }

    static Islem kontorYukle(Call call) throws BankError {
        return topUp(call, PaymentSupport.fromAccount(call));
    }

    static Islem karttanKontorYukle(Call call) throws BankError {
        return topUp(call, PaymentSupport.fromCard(call));
    }

    /** Params subeNo, hesapNo, tutar → a warning when the balance is too low, else empty. */
    static String getLimitKontrolMessage(Call call) throws BankError {
        Bank.Account a = PaymentSupport.account(call.customer(), call.need("hesapNo"), call.str("subeNo"));
        double amount = call.num("tutar");
        if (Bank.round(a.balance - amount) < 0) {
            return "The balance of account " + a.number + " is not sufficient for " + Transfers.money(amount) + " EUR.";
        }
        return "";
    }

    private static Quote quote(Call call, PaymentSupport.Source s) throws BankError {
        Quote q = new Quote();
        q.operator = operator(call.bank(), call.need("opNo"));
        q.code = call.str("cepKodu") == null ? "" : call.str("cepKodu").trim();
        if (!q.operator.codes.contains(q.code)) {
            throw new BankError("Please choose the number prefix of " + q.operator.label + ".");
        }
        q.number = number(call.str("cepTel"));
        q.amount = PaymentSupport.amount(call, "tutar");
        if (!q.operator.amounts.isEmpty()) {
            boolean offered = false;
            for (String a : q.operator.amounts) {
                offered |= Math.abs(Double.parseDouble(a) - q.amount) < 0.005;
            }
            if (!offered) {
                throw new BankError(q.operator.label + " offers top-ups of " + String.join(", ", q.operator.amounts) + " EUR only.");
            }
        } else if (q.amount < q.operator.minAmount || q.amount > q.operator.maxAmount) {
            throw new BankError("The top-up amount must be between " + Transfers.money(q.operator.minAmount)
                    + " and " + Transfers.money(q.operator.maxAmount) + " EUR.");
        }
        q.source = s;
        PaymentSupport.checkFunds(s, Bank.round(q.amount + q.operator.fee));
        call.session().put(QUOTE, q);
        return q;
    }

    private static Islem topUp(Call call, PaymentSupport.Source s) throws BankError {
        Quote quoted = call.session().get(QUOTE);
        Quote q = quote(call, s);
        if (quoted == null || !quoted.sameAs(q)) {
            call.session().remove(QUOTE);
            throw new BankError("Please confirm the top-up details again.");
        }
        call.session().remove(QUOTE);
        String phone = "0" + q.code + q.number;
        return PaymentSupport.charge(call.bank(), s, Bank.round(q.amount + q.operator.fee), 0,
                "Mobile top-up - " + q.operator.label + " " + phone, "TOPUP", "05", PaymentSupport.TYPE_TOP_UP,
                Transfers.money(q.amount) + " EUR has been loaded to " + phone + ".",
                PaymentSupport.details(q.operator.label + " top-up", phone, q.amount, q.operator.fee));
    }

    /** The subscriber number after the prefix: 6 digits, a leading 0 dropped. */
    static String number(String typed) throws BankError {
        String n = typed == null ? "" : typed.replaceAll("[\\s-]", "");
        while (n.startsWith("0")) {
            n = n.substring(1);
        }
        if (!n.matches("[0-9]{6}")) {
            throw new BankError("Please enter the 6-digit mobile number after the prefix.");
        }
        return n;
    }

    static Payments.Operator operator(Bank bank, String no) throws BankError {
        for (Payments.Operator o : bank.getPaymentRefs().operators) {
            if (String.valueOf(o.no).equals(no.trim())) {
                return o;
            }
        }
        throw new BankError("Please choose an operator.");
    }

    static final class Quote {
        Payments.Operator operator;
        String code;
        String number;
        double amount;
        PaymentSupport.Source source;

        boolean sameAs(Quote o) {
            return operator == o.operator && code.equals(o.code) && number.equals(o.number) && amount == o.amount
                    && source.account == o.source.account && source.card == o.source.card;
        }
    }
}
