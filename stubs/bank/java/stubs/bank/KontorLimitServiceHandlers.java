// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KontorLimit;
import com.veldavo.mobile.kosova.tebservice.model.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * KontorLimitService: the customer's daily SMS top-up limits, one per mobile number, paid from an
 * account ("H") or a card ("C"): list, define, update and cancel.
 */
public class KontorLimitServiceHandlers {

    static final String S = "KontorLimitService";

    public static void register(Registry r) {
        r.secured(S, "getKontorLimitList", KontorLimitServiceHandlers::getKontorLimitList);
        r.secured(S, "getDailyLimitList", KontorLimitServiceHandlers::getDailyLimitList);
        r.secured(S, "addKontorLimit", KontorLimitServiceHandlers::addKontorLimit);
        r.secured(S, "updateKontorLimit", KontorLimitServiceHandlers::updateKontorLimit);
        r.secured(S, "cancelKontorLimit", KontorLimitServiceHandlers::cancelKontorLimit);
    }

    static List<KontorLimit> getKontorLimitList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<KontorLimit> list = new ArrayList<>();
        for (Payments.TopUpLimit l : c.topUpLimits) {
            list.add(model(call.bank(), c, l));
        }
        return list;
    }

    static List<Pair> getDailyLimitList(Call call) {
        List<Pair> list = new ArrayList<>();
        for (String v : call.bank().getPaymentRefs().dailyTopUpLimits) {
            list.add(new Pair(v, v));
        }
        return list;
    }

    /** Params tel (prefix + number), subeNo, hesapNo, kartNo, odemeSekli, kontorLimit. */
    static Islem addKontorLimit(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Payments.TopUpLimit l = new Payments.TopUpLimit();
        fill(call, c, l);
        for (Payments.TopUpLimit other : c.topUpLimits) {
            if (other.code.equals(l.code) && other.tel.equals(l.tel)) {
                throw new BankError("0" + l.code + l.tel + " already has a top-up limit. Please update it instead.");
            }
        }
        l.no = String.valueOf(call.bank().nextTransactionNo());
        c.topUpLimits.add(l);
        return PaymentSupport.change(call.bank(), PaymentSupport.TYPE_TOP_UP_LIMIT,
                "A daily top-up limit of " + Transfers.money(l.limit) + " EUR has been defined for 0" + l.code + l.tel + ".");
    }

    /** Params smsBasvuruDtyno, tel, subeNo, hesapNo, kartNo, odemeSekli, kontorLimit. */
    static Islem updateKontorLimit(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Payments.TopUpLimit l = find(call, c);
        Payments.TopUpLimit updated = new Payments.TopUpLimit();
        fill(call, c, updated);
        for (Payments.TopUpLimit other : c.topUpLimits) {
            if (other != l && other.code.equals(updated.code) && other.tel.equals(updated.tel)) {
                throw new BankError("0" + updated.code + updated.tel + " already has a top-up limit.");
            }
        }
        l.operatorNo = updated.operatorNo;
        l.code = updated.code;
        l.tel = updated.tel;
        l.limit = updated.limit;
        l.payType = updated.payType;
        l.accountNo = updated.accountNo;
        l.branchNo = updated.branchNo;
        l.cardNo = updated.cardNo;
        return PaymentSupport.change(call.bank(), PaymentSupport.TYPE_TOP_UP_LIMIT,
                "The daily top-up limit of 0" + l.code + l.tel + " is now " + Transfers.money(l.limit) + " EUR.");
    }

    /** Params smsBasvuruDtyno, tel, ..., aciklama (the reason). */
    static Islem cancelKontorLimit(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Payments.TopUpLimit l = find(call, c);
        String tel = call.str("tel") == null ? "" : call.str("tel").trim();
        if (!tel.isEmpty() && !tel.equals(l.code + l.tel)) {
            throw new BankError("The mobile number does not match the limit.");
        }
        String reason = call.str("aciklama");
        if (reason == null || reason.trim().isEmpty()) {
            throw new BankError("Please enter the reason for cancelling.");
        }
        c.topUpLimits.remove(l);
        return PaymentSupport.change(call.bank(), PaymentSupport.TYPE_TOP_UP_LIMIT,
                "The daily top-up limit of 0" + l.code + l.tel + " has been cancelled.");
    }

    private static Payments.TopUpLimit find(Call call, Bank.Customer c) throws BankError {
        String no = call.need("smsBasvuruDtyno").trim();
        for (Payments.TopUpLimit l : c.topUpLimits) {
            if (l.no.equals(no)) {
                return l;
            }
        }
        throw new BankError("No top-up limit with number " + no + " was found.");
    }

    /** Reads and checks the number, the limit and where it is paid from. */
    private static void fill(Call call, Bank.Customer c, Payments.TopUpLimit l) throws BankError {
        Payments.Refs refs = call.bank().getPaymentRefs();
        String tel = call.str("tel") == null ? "" : call.str("tel").replaceAll("[\\s-]", "");
        while (tel.startsWith("0")) {
            tel = tel.substring(1);
        }
        for (Payments.Operator o : refs.operators) {
            for (String code : o.codes) {
                if (tel.startsWith(code) && tel.substring(code.length()).matches("[0-9]{6}")) {
                    l.operatorNo = o.no;
                    l.code = code;
                    l.tel = tel.substring(code.length());
                }
            }
        }
        if (l.code == null) {
            throw new BankError("Please enter a valid mobile number.");
        }
        double limit = call.num("kontorLimit");
        boolean offered = false;
        for (String v : refs.dailyTopUpLimits) {
            offered |= Math.abs(Double.parseDouble(v) - limit) < 0.005;
        }
        if (!offered) {
            throw new BankError("Please choose one of the daily limits: " + String.join(", ", refs.dailyTopUpLimits) + " EUR.");
        }
        l.limit = limit;
        PaymentSupport.Source s = PaymentSupport.source(c, call.str("odemeSekli"), call.str("hesapNo"),
                call.str("subeNo"), call.str("kartNo"));
        l.payType = s.card != null ? "C" : "H";
        l.accountNo = s.account != null ? s.account.number : 0;
        l.branchNo = s.account != null ? s.account.branchNo : 0;
        l.cardNo = s.card != null ? s.card.number : null;
    }

    private static KontorLimit model(Bank bank, Bank.Customer c, Payments.TopUpLimit l) {
        KontorLimit k = new KontorLimit();
        k.setSmsBasvuruDetayNo(l.no);
        k.setCepTelKod(l.code);
        k.setTel(l.tel);
        k.setLimit(l.limit);
        k.setOdemeSekli(l.payType);
        k.setHesapNo(l.accountNo);
        k.setSube(l.branchNo);
        k.setKartNo(l.cardNo);
        Bank.Account a = c.account(l.accountNo);
        if (a != null) {
            k.setFormatHesapNo(a.branchNo + "-" + a.number);
        }
        for (Payments.Operator o : bank.getPaymentRefs().operators) {
            if (o.no == l.operatorNo) {
                k.setKurumTip(KontorServiceHandlers.kurumTip(o));
            }
        }
        return k;
    }
}
