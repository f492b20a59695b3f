// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.EFTConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.EFTMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * EFTService: transfers to other banks in Kosovo (fee by amount), one-off, forward-dated or as
 * standing orders; the payment types; the saved payees at other banks.
 */
public class EFTServiceHandlers {

    /** Session key of the EFT the customer has confirmed and not yet sent. */
    static final String PENDING = "eft.confirmed";

    public static void register(Registry r) {
        r.secured("EFTService", "getEFTOdemeTurList", EFTServiceHandlers::getEFTOdemeTurList);
        r.secured("EFTService", "confirmEFT", EFTServiceHandlers::confirmEFT);
        r.secured("EFTService", "doHesabaEFT", EFTServiceHandlers::doHesabaEFT);
        r.secured("EFTService", "fetchHesabaEFTHizliIslemList", call -> HavaleServiceHandlers.quickList(call, Orders.EFT));
    }

    static List<Referans> getEFTOdemeTurList(Call call) throws BankError {
        call.customer();
        List<Referans> list = new ArrayList<>();
        for (Orders.Code code : call.bank().getTransferRefs().paymentTypes) {
            Referans r = new Referans();
            r.setTabloAdi("EFT_ODEME_TUR");
            r.setKodu(code.code);
            r.setTanimi(code.name);
            r.setEngTanimi(code.name);
            r.setKriter2(code.name);
            list.add(r);
        }
        return list;
    }

    static class Pending {
        int fromAccount;
        String account;
        double amount;
        double fee;
    }

    static Bank.Account payer(Call call, Bank.Customer c) throws BankError {
        Bank.Account from = Transfers.own(c, (int) call.lng("hesapNo"));
        if (!Transfers.isCurrent(from)) {
            throw new BankError("Transfers are made from current accounts.");
        }
        if (!"EUR".equals(from.currency)) {
            throw new BankError("Transfers to other banks are made from EUR accounts.");
        }
        return from;
    }

    /** Param alacakliAd, trimmed; missing or blank is a user error. */
    static String receiverName(Call call) throws BankError {
        String receiver = call.str("alacakliAd");
        if (receiver == null || receiver.trim().isEmpty()) {
            throw new BankError("Please enter the receiver's name.");
        }
        return receiver.trim();
    }

    /**
     * Params hesapNo, subeNo, tutar, alacakliLokalHesapNo, tarih, itrsCode, itrsReason → the
     * receiving bank, the fee and the total the account pays. Keeps the transfer for the send
     * step.
     */
    static EFTConfirmation confirmEFT(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Bank.Account from = payer(call, c);
        double amount = Transfers.amount(call, "tutar");
        String date = Transfers.transferDate(call, "tarih");
        String account = call.str("alacakliLokalHesapNo");
        Orders.OtherBank other = Transfers.otherBank(bank, account);
        double fee = Transfers.eftFee(bank, amount);
        if (date.equals(Transfers.today())) {
            Transfers.needFunds(from, amount + fee);
        }
        Pending p = new Pending();
        p.fromAccount = from.number;
        p.account = Transfers.bban(account);
        p.amount = amount;
        p.fee = fee;
        call.session().put(PENDING, p);

        EFTMasraf m = new EFTMasraf();
        Transfers.set(m, "masraf", fee);
        Transfers.set(m, "toplamTutar", Bank.round(amount + fee));
        EFTConfirmation r = new EFTConfirmation();
        r.setAliciBankaAdi(other.name);
        r.setEftMasraf(m);
        return r;
    }

    /**
     * Params aciklama, alacakliAd, alacakliLokalHesapNo, hizliIslemAdi, hizliIslemNo, tarih,
     * tutar, hesapNo, subeNo, transferTipi, and for a standing order period, gun, odemeSayisi,
     * oncekiSonraki; itrsCode, itrsReason. Needs the confirmation of the same transfer.
     */
    static Islem doHesabaEFT(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Bank.Account from = payer(call, c);
        double amount = Transfers.amount(call, "tutar");
        String account = call.str("alacakliLokalHesapNo");
        Orders.OtherBank other = Transfers.otherBank(bank, account);
        Pending p = call.session().get(PENDING);
        if (p == null || p.fromAccount != from.number || !p.account.equals(Transfers.bban(account))
                || Math.abs(p.amount - amount) > 0.004) {
            throw new BankError("Please confirm the transfer first.");
        }
        String receiver = receiverName(call);
        String description = call.str("aciklama");
        String quickName = call.str("hizliIslemAdi");
        String quickNo = call.str("hizliIslemNo");
        Transfers.checkQuickName(c, quickName, quickNo);
        Date date = Transfers.date(Transfers.transferDate(call, "tarih"));
        boolean standing = call.has("odemeSayisi");
        String cleanAccount = account.replace(" ", "").trim();
        Islem result;
        if (standing || date.after(Transfers.startOfDay(new Date()))) {
            Orders.StandingOrder o = new Orders.StandingOrder();
            o.kind = Orders.EFT;
            o.fromAccount = from.number;
            o.fromBranch = from.branchNo;
            o.toAccount = cleanAccount;
            o.receiverName = receiver;
            o.bankCode = other.code;
            o.amount = amount;
            o.currency = from.currency;
            o.description = description;
            o.paymentType = call.str("transferTipi");
            result = Transfers.scheduleOrder(call, c, o, date, standing, from);
        } else {
            Bank.Transaction t = Transfers.eft(bank, from, cleanAccount, receiver, amount, description);
            result = Transfers.islem(t, from, "Your transfer of " + Transfers.money(amount) + " " + from.currency
                    + " to " + receiver + " at " + other.name + " is complete.", 1);
        }
        Transfers.saveQuick(bank, c, quickName, quickNo, Orders.EFT, receiver, cleanAccount, description,
                other.code, 0);
        call.session().remove(PENDING);
        return result;
    }
}
