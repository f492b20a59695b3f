// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdeme;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeDetay;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * DuzenliOdemeService: the customer's standing orders (and forward-dated transfers) within the
 * bank and to other banks, their payments, changing the paying account and cancelling payments.
 * Orders are made by HavaleService.doHesabaHavale / EFTService.doHesabaEFT.
 */
public class DuzenliOdemeServiceHandlers {

    public static void register(Registry r) {
        r.secured("DuzenliOdemeService", "fetchTransferOrders", call -> orders(call, Orders.HAVALE));
        r.secured("DuzenliOdemeService", "fetchTransferOrdersToOtherBanks", call -> orders(call, Orders.EFT));
        r.secured("DuzenliOdemeService", "fetchDuzenliOdemeDetayList", DuzenliOdemeServiceHandlers::details);
        r.secured("DuzenliOdemeService", "fetchUpdateHesapList", DuzenliOdemeServiceHandlers::updateAccounts);
        r.secured("DuzenliOdemeService", "updateDuzenliOdeme", DuzenliOdemeServiceHandlers::update);
        r.secured("DuzenliOdemeService", "cancelDuzenliOdeme", DuzenliOdemeServiceHandlers::cancel);
    }

    /** The orders of a kind that still have payments to make. */
    static List<DuzenliOdeme> orders(Call call, String kind) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Transfers.processDue(bank, c);
        List<DuzenliOdeme> list = new ArrayList<>();
        for (Orders.StandingOrder o : c.standingOrders) {
            if (kind.equals(o.kind) && Transfers.isActive(o)) {
                list.add(model(bank, c, o));
            }
        }
        return list;
    }

    static DuzenliOdeme model(Bank bank, Bank.Customer c, Orders.StandingOrder o) {
        Bank.Account payer = c.account(o.fromAccount);
        String first = null;
        String last = null;
        for (Orders.Run r : o.runs) {
            if ("CANCELLED".equals(r.status)) {
                continue;
            }
            if (first == null) {
                first = r.date;
            }
            last = r.date;
        }
        boolean eft = Orders.EFT.equals(o.kind);
        Bank.Account to = eft ? null : Transfers.findInBank(bank, o.toAccount);
        return Transfers.make(DuzenliOdeme.class,
                "duzenliOdemeNo", o.no,
                "odemeTipAd", o.runs.size() > 1 ? periodName(o.period) : "One payment",
                "borcluKrediKartNo", o.fromCard,
                "borcluHesapNo", o.fromAccount,
                "borcluSubeNo", payer == null ? 0 : payer.branchNo,
                "borcluSubeAdi", payer == null ? "" : payer.branchName,
                "lokalHesapNo", payer == null ? "" : Transfers.local(payer),
                "talimatSubeNo", payer == null ? 0 : payer.branchNo,
                "parakod", o.currency,
                "tutarTuru", "S",
                "radio", eft ? "EFT" : "HVL",
                "alacakliAd", o.receiverName,
                "alacakliHesapNo", o.toAccount,
                "ibanE", o.toAccount != null && o.toAccount.toUpperCase().startsWith("XK") ? "E" : "H",
                "alacakliBanka", o.bankCode,
                "alacakliBankaAdi", Transfers.bankName(bank, o.bankCode),
                "alacakliSube", to == null ? "" : String.valueOf(to.branchNo),
                "alacakliSubeAdi", to == null ? "" : to.branchName,
                "talimatBaslangic", first,
                "talimatBitis", last);
    }

    static String periodName(String period) {
        if ("1".equals(period)) {
            return "Weekly";
        }
        if ("3".equals(period)) {
            return "Last working day of the month";
        }
        return "Monthly";
    }

    static String statusCode(String status) {
        switch (status) {
            case "PAID": return "2";
            case "CANCELLED": return "3";
            case "FAILED": return "4";
            default: return "1";
        }
    }

    static String statusText(Orders.Run r) {
        switch (r.status) {
            case "PAID": return "Paid";
            case "CANCELLED": return "Cancelled";
            case "FAILED": return "Not paid: " + r.message;
            default: return "Waiting";
        }
    }

    /** Param duzenliOdemeNo → the order's payments (cancelled ones left out). */
    static List<DuzenliOdemeDetay> details(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Transfers.processDue(bank, c);
        Orders.StandingOrder o = Transfers.order(c, call.need("duzenliOdemeNo"));
        Bank.Account payer = c.account(o.fromAccount);
        List<DuzenliOdemeDetay> list = new ArrayList<>();
        for (Orders.Run r : o.runs) {
            if ("CANCELLED".equals(r.status)) {
                continue;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(Transfers.date(r.date));
            list.add(Transfers.make(DuzenliOdemeDetay.class,
                    "duzenliOdemeDetayNo", r.no,
                    "duzenliOdemeNo", o.no,
                    "borcluSube", payer == null ? 0 : payer.branchNo,
                    "borcluHesno", o.fromAccount,
                    "islemNo", r.transactionNo,
                    "islemTarihi", "PAID".equals(r.status) ? r.date : "",
                    "tutar", r.amount,
                    "odemeTutar", (float) ("PAID".equals(r.status) ? r.amount : 0),
                    "durum", statusCode(r.status),
                    "durumAck", statusText(r),
                    "tarih", r.date,
                    "tarihGun", cal.get(Calendar.DAY_OF_MONTH),
                    "tarihAy", cal.get(Calendar.MONTH) + 1,
                    "tarihYil", cal.get(Calendar.YEAR)));
        }
        return list;
    }

    /**
     * Param duzenliOdemeNo → the accounts the order may be paid from instead: the customer's
     * current accounts in its currency (within the bank, not the receiving one).
     */
    static List<KullaniciHesap> updateAccounts(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Orders.StandingOrder o = Transfers.order(c, call.need("duzenliOdemeNo"));
        List<KullaniciHesap> list = new ArrayList<>();
        for (Bank.Account a : c.accounts) {
            if (Transfers.isCurrent(a) && a.currency.equals(o.currency) && !Transfers.local(a).equals(o.toAccount)) {
                list.add(Transfers.model(bank, a));
            }
        }
        return list;
    }

    /** Params duzenliOdemeNo, borcluSubeNo, borcluHesapNo: the order's waiting payments come from this account. */
    static Islem update(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Orders.StandingOrder o = Transfers.order(c, call.need("duzenliOdemeNo"));
        if (!Transfers.isActive(o)) {
            throw new BankError("The standing order has no payments left to change.");
        }
        Bank.Account a = Transfers.own(c, (int) call.lng("borcluHesapNo"));
        if (!Transfers.isCurrent(a) || !a.currency.equals(o.currency)) {
            throw new BankError("The standing order must be paid from a " + o.currency + " current account.");
        }
        if (Transfers.local(a).equals(o.toAccount)) {
            throw new BankError("The paying and receiving accounts must be different.");
        }
        o.fromAccount = a.number;
        o.fromBranch = a.branchNo;
        o.fromCard = null;
        return Transfers.islem(null, a, "The standing order " + o.no + " is now paid from account "
                + a.branchNo + "-" + a.number + ".", 3);
    }

    /** Params duzenliOdemeNo, duzenliOdemeDetayNo (list): cancels those waiting payments. */
    static Islem cancel(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Orders.StandingOrder o = Transfers.order(c, call.need("duzenliOdemeNo"));
        List<String> nos = new ArrayList<>();
        JsonElement e = call.params().get("duzenliOdemeDetayNo");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                if (!x.isJsonNull()) {
                    nos.add(x.getAsString());
                }
            }
        } else if (e != null && e.isJsonPrimitive()) {
            nos.add(e.getAsString());
        }
        if (nos.isEmpty()) {
            throw new BankError("Please choose the payments to cancel.");
        }
        List<Orders.Run> chosen = new ArrayList<>();
        for (String no : nos) {
            Orders.Run run = null;
            for (Orders.Run r : o.runs) {
                if (r.no.equals(no)) {
                    run = r;
                }
            }
            if (run == null) {
                throw new BankError("The payment " + no + " is not part of this standing order.");
            }
            if (!"WAITING".equals(run.status)) {
                throw new BankError("The payment of " + run.date + " cannot be cancelled: it is "
                        + statusText(run).toLowerCase() + ".");
            }
            chosen.add(run);
        }
        for (Orders.Run r : chosen) {
            r.status = "CANCELLED";
        }
        Bank.Account payer = c.account(o.fromAccount);
        return Transfers.islem(null, payer, chosen.size() == 1 ? "The payment of " + chosen.get(0).date
                + " was cancelled." : chosen.size() + " payments were cancelled.", 4);
    }
}
