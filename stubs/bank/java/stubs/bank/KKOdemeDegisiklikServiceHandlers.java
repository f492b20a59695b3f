// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.ArrayList;
import java.util.List;

/**
 * KKOdemeDegisiklikService: a card's statement period and payment method, their lists and
 * changing them.
 */
public class KKOdemeDegisiklikServiceHandlers {

    static final String S = "KKOdemeDegisiklikService";

    public static void register(Registry r) {
        r.secured(S, "getEkstreDonemList", KKOdemeDegisiklikServiceHandlers::getEkstreDonemList);
        r.secured(S, "getEkstreOdemeTipList", KKOdemeDegisiklikServiceHandlers::getEkstreOdemeTipList);
        r.secured(S, "getOdemeBilgi", KKOdemeDegisiklikServiceHandlers::getOdemeBilgi);
        r.secured(S, "doKKOdemeHaftaDegisiklik", KKOdemeDegisiklikServiceHandlers::doKKOdemeHaftaDegisiklik);
        r.secured(S, "doKKOdemeTipDegisiklik", KKOdemeDegisiklikServiceHandlers::doKKOdemeTipDegisiklik);
    }

    /** The statement periods; kriter5 holds the text the confirmation shows. */
    static List<Referans> getEkstreDonemList(Call call) {
        List<Referans> list = new ArrayList<>();
        for (Payments.Code c : call.bank().getPaymentRefs().statementPeriods) {
            Referans r = References.ref("EKSTRE_DONEM", c.kodu, c.tanimi, c.tanimi);
            r.setKriter5(c.detail != null ? c.detail : c.tanimi);
            list.add(r);
        }
        return list;
    }

    static List<Referans> getEkstreOdemeTipList(Call call) {
        return PaymentSupport.codes("EKSTRE_ODEME_TIP", call.bank().getPaymentRefs().cardPaymentMethods);
    }

    /** Params kartNo, bilgiTip ("periyod" or "tip") → the card's current code. */
    static String getOdemeBilgi(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "kartNo");
        String what = call.str("bilgiTip");
        if ("periyod".equals(what)) {
            return card.statementPeriod;
        }
        if ("tip".equals(what)) {
            return card.paymentMethod;
        }
        throw new BankError("Unknown information type: " + what);
    }

    /** Params kartNo, odemePeriyod → changes the statement period. */
    static Object doKKOdemeHaftaDegisiklik(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "kartNo");
        if ("AGRO".equals(card.tur)) {
            throw new BankError("The payment period of an agro card cannot be changed.");
        }
        Payments.Code period = code(call.bank().getPaymentRefs().statementPeriods, call.str("odemePeriyod"), "statement period");
        if (period.kodu.equals(card.statementPeriod)) {
            throw new BankError("The card's statement period is already: " + period.tanimi);
        }
        card.statementPeriod = period.kodu;
        return null;
    }

    /** Params kartNo, odemeTip → changes the payment method. */
    static Object doKKOdemeTipDegisiklik(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "kartNo");
        Payments.Code method = code(call.bank().getPaymentRefs().cardPaymentMethods, call.str("odemeTip"), "payment method");
        if (method.kodu.equals(card.paymentMethod)) {
            throw new BankError("The card's payment method is already: " + method.tanimi);
        }
        card.paymentMethod = method.kodu;
        return null;
    }

    private static Payments.Code code(List<Payments.Code> codes, String kodu, String what) throws BankError {
        for (Payments.Code c : codes) {
            if (c.kodu.equals(kodu)) {
                return c;
            }
        }
        throw new BankError("Please choose a " + what + ".");
    }
}
