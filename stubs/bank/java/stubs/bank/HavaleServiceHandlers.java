// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.HavaleConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.Secim;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * HavaleService: transfers within the bank (between own accounts, to other customers, from a
 * credit card), as one-off, forward-dated or standing orders; saved payees ("quick transfers");
 * ITRS codes.
 */
public class HavaleServiceHandlers {

    /** Session key of the transfer the customer has confirmed (ConfirmHavale) and not yet sent. */
    static final String PENDING = "havale.confirmed";

    public static void register(Registry r) {
        r.secured("HavaleService", "isAliciHesapKisitiVarMi", HavaleServiceHandlers::isAliciHesapKisitiVarMi);
        r.secured("HavaleService", "confirmHavale", HavaleServiceHandlers::confirmHavale);
        r.secured("HavaleService", "doHesabaHavale", HavaleServiceHandlers::doHesabaHavale);
        r.secured("HavaleService", "doHesabaHavaleKrediKartindan", HavaleServiceHandlers::doHesabaHavaleKrediKartindan);
        r.secured("HavaleService", "fetchHizliIslemList", call -> quickList(call, null));
        r.secured("HavaleService", "fetchHavaleHizliIslemList", call -> quickList(call, Orders.HAVALE));
        r.secured("HavaleService", "hizliIslemHavaleModify", HavaleServiceHandlers::hizliIslemHavaleModify);
        r.secured("HavaleService", "hizliIslemEFTModify", HavaleServiceHandlers::hizliIslemEFTModify);
        r.secured("HavaleService", "hizliIslemIptal", HavaleServiceHandlers::hizliIslemIptal);
        r.secured("HavaleService", "fetchITRSList", HavaleServiceHandlers::fetchITRSList);
    }

    /**
     * Whether the customer may not make transfers: true when none of the accounts can pay (only
     * current accounts pay).
     */
    static Boolean isAliciHesapKisitiVarMi(Call call) throws BankError {
        for (Bank.Account a : call.customer().accounts) {
            if (Transfers.isCurrent(a)) {
                return false;
            }
        }
        return true;
    }

    /** What a confirmation fixed, for the send step. */
    static class Pending {
        int fromAccount;
        String fromCard;
        int toAccount;
        double amount;
        String date;
    }

    static Bank.Account receiver(Call call, String param) throws BankError {
        String text = call.str(param);
        if (text == null || text.trim().isEmpty()) {
            throw new BankError("Please enter the receiving account number.");
        }
        Bank.Account to = Transfers.findInBank(call.bank(), text);
        if (to == null) {
            throw new BankError("No account " + text.trim() + " was found at our bank.");
        }
        return to;
    }

    /**
     * Params hesapNo, subeNo, krediKartNo (a card pays when given), tutar, aliciHesapNo,
     * aliciSubeNo, paraKodu, tarih → the receiver's name and branch. Checks the accounts, the
     * currency and (for today) the balance, and keeps the transfer for the send step.
     */
    static HavaleConfirmation confirmHavale(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        double amount = Transfers.amount(call, "tutar");
        String date = Transfers.transferDate(call, "tarih");
        Bank.Account to = receiver(call, "aliciHesapNo");
        // The screens take the branch from characters 3-4 of a local account number; an IBAN
        // carries its check digits there, so only a local number is held against it.
        String typed = call.str("aliciHesapNo").replace(" ", "").trim();
        if (!typed.toUpperCase().startsWith("XK") && call.has("aliciSubeNo") && call.lng("aliciSubeNo") != to.branchNo) {
            throw new BankError("The account " + call.str("aliciHesapNo") + " is not at branch " + call.str("aliciSubeNo") + ".");
        }
        Pending p = new Pending();
        String card = call.str("krediKartNo");
        if (card != null && !card.isEmpty()) {
            Bank.Card k = c.card(card);
            if (k == null) {
                throw new BankError("The card is not one of your cards.");
            }
            if (!c.accounts.contains(to)) {
                throw new BankError("Money from a credit card can only go to your own accounts.");
            }
            if (!k.currency.equals(to.currency)) {
                throw new BankError("The card pays into " + k.currency + " accounts only.");
            }
            if (date.equals(Transfers.today()) && amount + Transfers.cashAdvanceFee(bank, amount) > k.available()) {
                throw new BankError("The amount is over the card's available limit.");
            }
            p.fromCard = card;
        } else {
            Bank.Account from = Transfers.own(c, (int) call.lng("hesapNo"));
            if (!Transfers.isCurrent(from) && !c.accounts.contains(to)) {
                throw new BankError("From a savings account money goes only to your own accounts.");
            }
            Transfers.checkAccounts(from, to);
            if (date.equals(Transfers.today())) {
                Transfers.needFunds(from, amount);
            }
            p.fromAccount = from.number;
        }
        p.toAccount = to.number;
        p.amount = amount;
        p.date = date;
        call.session().put(PENDING, p);

        Bank.Customer owner = Transfers.ownerOf(bank, to);
        HavaleConfirmation r = new HavaleConfirmation();
        r.setAliciAdi(owner.fullName());
        r.setAliciSubeAdi(to.branchName);
        return r;
    }

    static Pending confirmed(Call call, Integer fromAccount, String fromCard, Bank.Account to, double amount)
            throws BankError {
        Pending p = call.session().get(PENDING);
        if (p == null || p.toAccount != to.number || Math.abs(p.amount - amount) > 0.004
                || (fromCard != null ? !fromCard.equals(p.fromCard) : p.fromCard != null || p.fromAccount != fromAccount)) {
            throw new BankError("Please confirm the transfer first.");
        }
        return p;
    }

    /**
     * Params tutar, borcluHesapNo, borcluSubeNo, aliciLokalHesapNo, hizliIslemAdi (save the payee
     * under this name), hizliIslemNo (the saved payee used), aciklama, tarih, itrsCode,
     * itrsReason, havaleOdemeTur, and for a standing order period, gun, odemeSayisi,
     * oncekiSonraki. Needs the confirmation of the same transfer.
     */
    static Islem doHesabaHavale(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        double amount = Transfers.amount(call, "tutar");
        Bank.Account from = Transfers.own(c, (int) call.lng("borcluHesapNo"));
        Bank.Account to = receiver(call, "aliciLokalHesapNo");
        confirmed(call, from.number, null, to, amount);
        Transfers.checkHavale(from, to, 0);
        return send(call, from, null, to, amount);
    }

    /**
     * Params as doHesabaHavale, with krediKartNo for the paying card.
     */
    static Islem doHesabaHavaleKrediKartindan(Call call) throws BankError {
        Bank.Customer c = call.customer();
        double amount = Transfers.amount(call, "tutar");
        Bank.Card card = c.card(call.need("krediKartNo"));
        if (card == null) {
            throw new BankError("The card is not one of your cards.");
        }
        Bank.Account to = receiver(call, "aliciLokalHesapNo");
        if (!c.accounts.contains(to)) {
            throw new BankError("Money from a credit card can only go to your own accounts.");
        }
        confirmed(call, null, card.number, to, amount);
        return send(call, null, card, to, amount);
    }

    private static Islem send(Call call, Bank.Account from, Bank.Card card, Bank.Account to, double amount)
            throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        String description = call.str("aciklama");
        String quickName = call.str("hizliIslemAdi");
        String quickNo = call.str("hizliIslemNo");
        Transfers.checkQuickName(c, quickName, quickNo);
        Date date = Transfers.date(Transfers.transferDate(call, "tarih"));
        boolean standing = call.has("odemeSayisi");
        Bank.Customer owner = Transfers.ownerOf(bank, to);
        Islem result;
        if (standing || date.after(Transfers.startOfDay(new Date()))) {
            Orders.StandingOrder o = new Orders.StandingOrder();
            o.kind = Orders.HAVALE;
            o.fromAccount = from == null ? 0 : from.number;
            o.fromBranch = from == null ? 0 : from.branchNo;
            o.fromCard = card == null ? null : card.number;
            o.toAccount = Transfers.local(to);
            o.receiverName = owner.fullName();
            o.bankCode = Transfers.OWN_BANK_CODE;
            o.amount = amount;
            o.currency = to.currency;
            o.description = description;
            o.paymentType = call.str("havaleOdemeTur");
            result = Transfers.scheduleOrder(call, c, o, date, standing, from);
        } else {
            Bank.Transaction t = card != null
                    ? Transfers.fromCard(bank, c, card, to, amount, description)
                    : Transfers.havale(bank, c, from, to, amount, description);
            result = Transfers.islem(t, from != null ? from : to, "Your transfer of " + Transfers.money(amount) + " " + to.currency
                    + " to " + owner.fullName() + " is complete.", 1);
        }
        Transfers.saveQuick(bank, c, quickName, quickNo, Orders.HAVALE, owner.fullName(), Transfers.local(to),
                description, Transfers.OWN_BANK_CODE, to.branchNo);
        call.session().remove(PENDING);
        return result;
    }

    /** Saved payees of a kind (null for all) as the app's WebHizliIslem. */
    static List<WebHizliIslem> quickList(Call call, String kind) throws BankError {
        Bank bank = call.bank();
        List<WebHizliIslem> list = new ArrayList<>();
        for (Orders.QuickTransfer q : call.customer().quickTransfers) {
            if (kind == null || kind.equals(q.kind)) {
                list.add(model(bank, q));
            }
        }
        return list;
    }

    static WebHizliIslem model(Bank bank, Orders.QuickTransfer q) {
        WebHizliIslem w = new WebHizliIslem();
        w.setWebHizliIslemNo(q.no);
        w.setWebHizliIslemSubeNo(q.branchNo);
        w.setTur(q.kind);
        w.setRefHizliIslemTur(q.kind);
        w.setIslemAd(q.name);
        w.setAliciAd(q.receiverName);
        w.setHesnoIBAN(q.account);
        w.setIbanEH(q.account != null && q.account.toUpperCase().startsWith("XK") ? "E" : "H");
        w.setAciklama(q.description);
        w.setBankaKod(q.bankCode);
        w.setBankaAd(Transfers.bankName(bank, q.bankCode));
        if (Orders.HAVALE.equals(q.kind)) {
            w.setSubeKod(String.valueOf(q.branchNo));
            w.setSubeAd(Transfers.branchName(bank, q.branchNo));
        }
        w.setCihazTuru("M");
        return w;
    }

    static void checkName(Bank.Customer c, Orders.QuickTransfer q, String name) throws BankError {
        if (name == null || name.trim().isEmpty()) {
            throw new BankError("Please enter a name for the saved transfer.");
        }
        for (Orders.QuickTransfer x : c.quickTransfers) {
            if (x != q && x.name.equalsIgnoreCase(name.trim())) {
                throw new BankError("A saved transfer named " + name.trim() + " exists already.");
            }
        }
    }

    /**
     * Params alacakliSubeNo, alacakliHesapNo, alacakliAd, aciklama, webhizliislemno, hizliIslemAd:
     * changes a saved transfer within the bank.
     */
    static Object hizliIslemHavaleModify(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Orders.QuickTransfer q = Transfers.quick(c, call.str("webhizliislemno"));
        if (!Orders.HAVALE.equals(q.kind)) {
            throw new BankError("This saved transfer goes to another bank.");
        }
        String name = call.str("hizliIslemAd");
        checkName(c, q, name);
        Bank.Account to = receiver(call, "alacakliHesapNo");
        q.name = name.trim();
        q.account = Transfers.local(to);
        q.branchNo = to.branchNo;
        q.receiverName = Transfers.ownerOf(call.bank(), to).fullName();
        q.description = call.str("aciklama");
        return null;
    }

    /**
     * Params alacakliBanka, alacakliAd, aciklama, alacakliHesap, webhizliislemno, hizliIslemAd:
     * changes a saved transfer to another bank.
     */
    static Object hizliIslemEFTModify(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Orders.QuickTransfer q = Transfers.quick(c, call.str("webhizliislemno"));
        if (!Orders.EFT.equals(q.kind)) {
            throw new BankError("This saved transfer goes to an account at our bank.");
        }
        String name = call.str("hizliIslemAd");
        checkName(c, q, name);
        String account = call.str("alacakliHesap");
        Orders.OtherBank bank = Transfers.otherBank(call.bank(), account);
        String receiver = EFTServiceHandlers.receiverName(call);
        q.name = name.trim();
        q.account = account.replace(" ", "").trim();
        q.bankCode = bank.code;
        q.receiverName = receiver;
        q.description = call.str("aciklama");
        return null;
    }

    /** Param webhizliislemno: deletes a saved transfer. */
    static String hizliIslemIptal(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Orders.QuickTransfer q = Transfers.quick(c, call.str("webhizliislemno"));
        c.quickTransfers.remove(q);
        return "The saved transfer " + q.name + " was deleted.";
    }

    static List<Secim> fetchITRSList(Call call) throws BankError {
        call.customer();
        List<Secim> list = new ArrayList<>();
        for (Orders.Code code : call.bank().getTransferRefs().itrsCodes) {
            Secim s = new Secim();
            s.setNo(code.code);
            s.setAdi(code.name);
            s.setWebTerim(code.name);
            list.add(s);
        }
        return list;
    }
}
