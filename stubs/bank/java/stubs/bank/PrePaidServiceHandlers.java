// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.IpkoOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.ArrayList;
import java.util.List;

/**
 * PrePaidService: IPKO prepaid services. The customer names a product and the IPKO user name;
 * getMasraf / getIPKOMasrafForKart look up what the next period costs plus the commission, and
 * odemeIPKO / odemeIPKOFromCreditCard pay it from an account or a card.
 */
public class PrePaidServiceHandlers {

    static final String S = "PrePaidService";
    static final String QUOTE = "prepaid.quote";

    public static void register(Registry r) {
        r.secured(S, "getFaturaTipList", PrePaidServiceHandlers::getFaturaTipList);
        r.secured(S, "getHesapList", PrePaidServiceHandlers::getHesapList);
        r.secured(S, "getMasraf", PrePaidServiceHandlers::getMasraf);
        r.secured(S, "getIPKOMasrafForKart", PrePaidServiceHandlers::getIPKOMasrafForKart);
        r.secured(S, "odemeIPKO", PrePaidServiceHandlers::odemeIPKO);
        r.secured(S, "odemeIPKOFromCreditCard", PrePaidServiceHandlers::odemeIPKOFromCreditCard);
    }

    static List<Referans> getFaturaTipList(Call call) {
        List<Referans> list = new ArrayList<>();
        for (Payments.PrepaidProduct p : call.bank().getPaymentRefs().prepaidProducts) {
            list.add(References.ref("IPKO_FATURA_TIP", p.kodu, p.tanimi, p.tanimi));
        }
        return list;
    }

    static List<KullaniciHesap> getHesapList(Call call) throws BankError {
        return PaymentSupport.accounts(call.bank(), call.customer(), "EUR");
    }

    /** Params kullaniciAdi, faturaTipNo, subeNo, hesapNo → amount due and commission. */
    static IpkoOdeme getMasraf(Call call) throws BankError {
        return quote(call, PaymentSupport.fromAccount(call));
    }

    /** Params kullaniciAdi, faturaTipNo, kartNo → amount due and commission. */
    static IpkoOdeme getIPKOMasrafForKart(Call call) throws BankError {
        return quote(call, PaymentSupport.fromCard(call));
    }

    /** Params kullaniciAdi, faturaTipNo, subeNo, hesapNo, tutar → pays from the account. */
    static Islem odemeIPKO(Call call) throws BankError {
        return pay(call, PaymentSupport.fromAccount(call));
    }

    /** Params kullaniciAdi, faturaTipNo, kartNo, tutar → pays from the card. */
    static Islem odemeIPKOFromCreditCard(Call call) throws BankError {
        return pay(call, PaymentSupport.fromCard(call));
    }

    private static IpkoOdeme quote(Call call, PaymentSupport.Source s) throws BankError {
        Payments.PrepaidProduct product = product(call);
        Payments.PrepaidSubscription sub = subscription(call, product);
        PaymentSupport.checkFunds(s, Bank.round(sub.amount + product.commission));
        Quote q = new Quote();
        q.subscription = sub;
        q.product = product;
        q.source = s;
        q.queryNo = String.valueOf(call.bank().nextTransactionNo());
        call.session().put(QUOTE, q);

        IpkoOdeme o = new IpkoOdeme();
        o.setTutar(sub.amount);
        o.setKomTut(product.commission);
        o.setSorguNo(q.queryNo);
        o.setOrderId(sub.userName + "-" + product.kodu + "-" + (sub.paidPeriods + 1));
        o.setCardId(s.card != null ? Transfers.maskCard(s.card.number) : null);
        return o;
    }

    private static Islem pay(Call call, PaymentSupport.Source s) throws BankError {
        Payments.PrepaidProduct product = product(call);
        Payments.PrepaidSubscription sub = subscription(call, product);
        Quote q = call.session().get(QUOTE);
        if (q == null || q.subscription != sub || q.source.account != s.account || q.source.card != s.card) {
            throw new BankError("Please confirm the payment details again.");
        }
        double amount = PaymentSupport.amount(call, "tutar");
        if (Math.abs(amount - sub.amount) > 0.005) {
            throw new BankError("The amount due for " + product.tanimi + " is " + Transfers.money(sub.amount) + " EUR.");
        }
        call.session().remove(QUOTE);
        Islem islem = PaymentSupport.charge(call.bank(), s, Bank.round(sub.amount + product.commission), 0,
                "Prepaid payment - " + product.tanimi + " " + sub.userName, "BILL", "05", PaymentSupport.TYPE_PREPAID,
                "Your payment of " + Transfers.money(sub.amount) + " EUR for " + product.tanimi + " ("
                        + sub.userName + ") has been made.",
                PaymentSupport.details("IPKO - " + product.tanimi, sub.userName, sub.amount, product.commission));
        sub.paidPeriods++;
        return islem;
    }

    private static Payments.PrepaidProduct product(Call call) throws BankError {
        String code = call.str("faturaTipNo");
        if (code == null || code.trim().isEmpty()) {
            throw new BankError("Please choose a product.");
        }
        for (Payments.PrepaidProduct p : call.bank().getPaymentRefs().prepaidProducts) {
            if (p.kodu.equals(code.trim())) {
                return p;
            }
        }
        throw new BankError("Unknown product: " + code);
    }

    private static Payments.PrepaidSubscription subscription(Call call, Payments.PrepaidProduct product) throws BankError {
        String user = call.str("kullaniciAdi");
        if (user == null || user.trim().isEmpty()) {
            throw new BankError("Please enter the user name.");
        }
        for (Payments.PrepaidSubscription s : call.bank().getPaymentRefs().prepaidSubscriptions) {
            if (s.userName.equalsIgnoreCase(user.trim()) && s.productCode.equals(product.kodu)) {
                return s;
            }
        }
        throw new BankError("No " + product.tanimi + " subscription was found for the user name " + user.trim() + ".");
    }

    static final class Quote {
        Payments.PrepaidSubscription subscription;
        Payments.PrepaidProduct product;
        PaymentSupport.Source source;
        String queryNo;
    }
}
