// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.AbroadInstallmentBilgi;

/**
 * AbroadInstallmentService: whether a card takes part in the abroad-installment campaign, and
 * joining ("I") or leaving ("D") it.
 */
public class AbroadInstallmentServiceHandlers {

    static final String S = "AbroadInstallmentService";

    public static void register(Registry r) {
        r.secured(S, "getKampanya", AbroadInstallmentServiceHandlers::getKampanya);
        r.secured(S, "executeKampanya", AbroadInstallmentServiceHandlers::executeKampanya);
    }

    /** Params kartNo → the campaign and whether the card is registered ("E"/"H"). */
    static AbroadInstallmentBilgi getKampanya(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "kartNo");
        Payments.Campaign c = call.bank().getPaymentRefs().abroadInstallmentCampaign;
        AbroadInstallmentBilgi b = new AbroadInstallmentBilgi();
        b.setKampKod(c.code);
        b.setKampAd(c.name);
        b.setKartKampNo(card.number + "-" + c.code);
        b.setSessionId(call.session().getId());
        b.setRegisteredEH(card.abroadInstallment ? "E" : "H");
        return b;
    }

    /** Params islem ("I" join, "D" leave), kartNo. */
    static Object executeKampanya(Call call) throws BankError {
        Bank.Card card = KartlarimServiceHandlers.own(call, "kartNo");
        String op = call.str("islem");
        if ("I".equals(op)) {
            if (card.abroadInstallment) {
                throw new BankError("The card is already registered for installments abroad.");
            }
            card.abroadInstallment = true;
        } else if ("D".equals(op)) {
            if (!card.abroadInstallment) {
                throw new BankError("The card is not registered for installments abroad.");
            }
            card.abroadInstallment = false;
        } else {
            throw new BankError("Unknown operation: " + op);
        }
        return null;
    }
}
