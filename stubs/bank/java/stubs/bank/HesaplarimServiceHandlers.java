// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.veldavo.mobile.kosova.tebservice.model.AccountOpeningBundle;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareket;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareketList;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HesaplarimService: the customer's accounts (all lists the pickers use), an account's details
 * and transactions, and opening a new account.
 */
public class HesaplarimServiceHandlers {

    public static void register(Registry r) {
        r.secured("HesaplarimService", "getAllHesapLists", HesaplarimServiceHandlers::getAllHesapLists);
        r.secured("HesaplarimService", "getHesaplarimList", HesaplarimServiceHandlers::getHesaplarimList);
        r.secured("HesaplarimService", "hesapDetayJoint", HesaplarimServiceHandlers::hesapDetay);
        r.secured("HesaplarimService", "getHesapHareketListJoint", HesaplarimServiceHandlers::getHesapHareketList);
        r.secured("HesaplarimService", "getAccountOpeningBundle", HesaplarimServiceHandlers::getAccountOpeningBundle);
        r.secured("HesaplarimService", "hesapKontrol", HesaplarimServiceHandlers::hesapKontrol);
        r.secured("HesaplarimService", "calculateHesapIslemUcret", HesaplarimServiceHandlers::calculateHesapIslemUcret);
        r.secured("HesaplarimService", "doHesapAc", HesaplarimServiceHandlers::doHesapAc);
    }

    /**
     * Every list the account pickers read: all accounts; receiving (all); paying (current
     * accounts); EFT paying (EUR current); foreign-currency; financial operations (current);
     * card cash advance targets and EUR transfers (EUR current). The customer has no joint or
     * child accounts: those lists are empty.
     */
    static KullaniciHesapLists getAllHesapLists(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Transfers.processDue(bank, c);
        List<Bank.Account> all = c.accounts;
        List<Bank.Account> current = new ArrayList<>();
        List<Bank.Account> eurCurrent = new ArrayList<>();
        List<Bank.Account> foreign = new ArrayList<>();
        for (Bank.Account a : all) {
            if (Transfers.isCurrent(a)) {
                current.add(a);
                if ("EUR".equals(a.currency)) {
                    eurCurrent.add(a);
                }
            }
            if (!"EUR".equals(a.currency)) {
                foreign.add(a);
            }
        }
        KullaniciHesapLists l = new KullaniciHesapLists();
        l.setTumHesapList(Transfers.models(bank, all));
        l.setHavaleAlacakHesapList(Transfers.models(bank, all));
        l.setHavaleBorcHesapList(Transfers.models(bank, current));
        l.setEftBorcHesapList(Transfers.models(bank, eurCurrent));
        l.setDovizHesapList(Transfers.models(bank, foreign));
        l.setFinansalIslem(Transfers.models(bank, current));
        l.setKrediKartindanHesapList(Transfers.models(bank, eurCurrent));
        l.setParaTransferiEURO(Transfers.models(bank, eurCurrent));
        Transfers.set(l, "jointHesapList", new ArrayList<KullaniciHesap>());
        Transfers.set(l, "childHesapList", new ArrayList<KullaniciHesap>());
        return l;
    }

    static List<KullaniciHesap> getHesaplarimList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Transfers.processDue(call.bank(), c);
        return Transfers.models(call.bank(), c.accounts);
    }

    /**
     * Params urunNo, hesNo, tip → the account's details as label/value rows.
     */
    static List<KeyValuePair> hesapDetay(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Account a = Transfers.own(c, (int) call.lng("hesNo"));
        double blocked = 0;
        for (Orders.CardlessCode k : c.cardlessCodes) {
            if (k.account == a.number && "A".equals(k.status)) {
                blocked += k.amount;
            }
        }
        List<KeyValuePair> rows = new ArrayList<>();
        rows.add(new KeyValuePair("Account holder", c.fullName()));
        rows.add(new KeyValuePair("Account type", a.name));
        rows.add(new KeyValuePair("Account number", a.branchNo + "-" + a.number));
        rows.add(new KeyValuePair("IBAN", Transfers.formatIban(a.iban)));
        rows.add(new KeyValuePair("Branch", a.branchName));
        rows.add(new KeyValuePair("Currency", a.currency));
        rows.add(new KeyValuePair("Balance", Transfers.money(a.balance) + " " + a.currency));
        rows.add(new KeyValuePair("Reserved for cardless cash", Transfers.money(blocked) + " " + a.currency));
        rows.add(new KeyValuePair("Available balance", Transfers.money(Math.max(0, a.balance)) + " " + a.currency));
        return rows;
    }

    /**
     * The filter keys the transaction filter sends ("Hepsi" = all).
     */
    static String category(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case Transfers.T_EFT:
            case Transfers.T_FEE:
                return "EFT";
            case Transfers.T_HAVALE:
            case "TRANSFER":
            case Transfers.T_SWIFT:
                return "Havale";
            case Transfers.T_VIRMAN:
                return "Virman";
            case "POS":
            case "CARD":
                return "Kart";
            case "BILL":
                return "Fatura";
            case Transfers.T_FX:
            case "ATM":
            case Transfers.T_CARDLESS:
            case Transfers.T_QR:
                return "Doviz";
            default:
                return "";
        }
    }

    /** The transaction type as the list shows it. */
    static String label(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case Transfers.T_EFT: return "Transfer to other bank";
            case Transfers.T_FEE: return "Fee";
            case Transfers.T_HAVALE:
            case "TRANSFER": return "Transfer";
            case Transfers.T_VIRMAN: return "Transfer between own accounts";
            case Transfers.T_SWIFT: return "International transfer";
            case "POS":
            case "CARD": return "Card payment";
            case "BILL": return "Bill payment";
            case Transfers.T_FX: return "Foreign exchange";
            case "ATM": return "Cash withdrawal";
            case Transfers.T_CARDLESS: return "Cardless cash";
            case Transfers.T_QR: return "QR cash withdrawal";
            case "SALARY": return "Salary";
            case "DEPOSIT": return "Deposit";
            default: return type.substring(0, 1) + type.substring(1).toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Params urunNo, tarihBaslangic, tarihBitis (dd/MM/yyyy), filter (list of keys), hesNo,
     * hesapTipi → the account's transactions in the range, grouped by day, newest first.
     */
    static List<HesapHareketList> getHesapHareketList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Account a = Transfers.own(c, (int) call.lng("hesNo"));
        Date from = Transfers.date(call.need("tarihBaslangic"));
        Date to = Transfers.date(call.need("tarihBitis"));
        if (from.after(to)) {
            throw new BankError("The start date must not be after the end date.");
        }
        List<String> filter = new ArrayList<>();
        JsonElement f = call.params().get("filter");
        if (f != null && f.isJsonArray()) {
            for (JsonElement e : (JsonArray) f) {
                filter.add(e.getAsString());
            }
        } else if (f != null && f.isJsonPrimitive()) {
            filter.add(f.getAsString());
        } else {
            filter.add("Hepsi");
        }
        boolean all = filter.contains("Hepsi");
        Map<String, HesapHareketList> days = new LinkedHashMap<>();
        List<Bank.Transaction> sorted = new ArrayList<>(a.transactions);
        sorted.sort((x, y) -> {
            int d = Transfers.compare(y.date, x.date);
            return d != 0 ? d : Integer.compare(y.no, x.no);
        });
        for (Bank.Transaction t : sorted) {
            Date d = Transfers.date(t.date);
            if (d.before(from) || d.after(to)) {
                continue;
            }
            if (!all && !filter.contains(category(t.type))) {
                continue;
            }
            HesapHareketList day = days.get(t.date);
            if (day == null) {
                day = new HesapHareketList();
                day.setDate(t.date);
                day.setTransactions(new ArrayList<>());
                days.put(t.date, day);
            }
            HesapHareket h = new HesapHareket();
            h.setIslemNo(t.no);
            h.setIslemTarihi(t.date);
            h.setSaat(t.time == null ? "" : t.time.substring(0, Math.min(5, t.time.length())));
            h.setValor(t.valueDate);
            h.setIslemTipi(label(t.type));
            h.setHareketAciklamasi(t.description);
            h.setIslemAciklamasi(t.description);
            h.setTutar(t.amount);
            h.setParaKod(a.currency);
            h.setHesapNo(a.number);
            h.setSubeNo(a.branchNo);
            h.setLokalHesapNo(Transfers.local(a));
            day.getTransactions().add(h);
        }
        return new ArrayList<>(days.values());
    }

    static String typeName(String code) throws BankError {
        if ("VDS".equals(code)) {
            return "Current account";
        }
        if ("VDL".equals(code)) {
            return "Savings account";
        }
        throw new BankError("Please choose an account type.");
    }

    static AccountOpeningBundle getAccountOpeningBundle(Call call) throws BankError {
        call.customer();
        ArrayList<KeyValuePair> types = new ArrayList<>();
        types.add(new KeyValuePair("VDS", typeName("VDS")));
        types.add(new KeyValuePair("VDL", typeName("VDL")));
        ArrayList<KeyValuePair> branches = new ArrayList<>();
        for (Bank.Place p : call.bank().getPlaces()) {
            if ("Branch".equals(p.type)) {
                branches.add(new KeyValuePair(String.valueOf(p.branchNo), p.name));
            }
        }
        AccountOpeningBundle b = new AccountOpeningBundle();
        b.setAccountTypeList(types);
        b.setBranchList(branches);
        return b;
    }

    /**
     * A new account: a known type and currency, and one account per type and currency.
     */
    static void checkNewAccount(Call call, Bank.Customer c, String type, String currency) throws BankError {
        typeName(type);
        if (currency == null || currency.trim().isEmpty()) {
            throw new BankError("Please choose a currency.");
        }
        if (!"EUR".equals(currency) && Transfers.rate(call.bank(), currency) == null) {
            throw new BankError("Accounts in " + currency + " are not offered.");
        }
        for (Bank.Account a : c.accounts) {
            if (a.currency.equals(currency) && Transfers.termCode(a).equals(type)) {
                throw new BankError("You already have a " + typeName(type).toLowerCase(Locale.ROOT) + " in "
                        + currency + ".");
            }
        }
    }

    /** Params accountType, paraKod; no result, a user error when the account cannot be opened. */
    static Object hesapKontrol(Call call) throws BankError {
        checkNewAccount(call, call.customer(), call.str("accountType"), call.str("paraKod"));
        return null;
    }

    static double fee(Bank bank, String type, String currency) {
        Orders.Fees f = bank.getTransferRefs().fees;
        double eur = "VDL".equals(type) ? f.maintenanceSavings : f.maintenanceCurrent;
        if ("EUR".equals(currency)) {
            return eur;
        }
        com.veldavo.mobile.kosova.tebservice.model.DovizOran r = Transfers.rate(bank, currency);
        return Bank.round(r == null ? eur : eur * r.getMerkezAlis());
    }

    /** Params accountType, subeNo, paraKod → the monthly maintenance fee, in the account's currency. */
    static Double calculateHesapIslemUcret(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String type = call.str("accountType");
        String currency = call.str("paraKod");
        checkNewAccount(call, c, type, currency);
        branch(call);
        return fee(call.bank(), type, currency);
    }

    static Bank.Place branch(Call call) throws BankError {
        int no = (int) call.lng("subeNo");
        for (Bank.Place p : call.bank().getPlaces()) {
            if ("Branch".equals(p.type) && p.branchNo == no) {
                return p;
            }
        }
        throw new BankError("Please choose a branch.");
    }

    /**
     * Params accountType, subeNo, paraKod, email → the new account's number.
     */
    static String doHesapAc(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        String type = call.str("accountType");
        String currency = call.str("paraKod");
        checkNewAccount(call, c, type, currency);
        Bank.Place branch = branch(call);
        String email = call.str("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankError("Please enter a valid e-mail address.");
        }
        int number = 0;
        for (Bank.Customer x : bank.getCustomers()) {
            for (Bank.Account a : x.accounts) {
                if (x == c) {
                    number = Math.max(number, a.number);
                }
            }
        }
        if (number == 0) {
            number = 2000000 + (c.customerNo % 1000) * 1000;
        }
        number++;
        while (bank.account(number) != null) {
            number++;
        }
        Bank.Account a = new Bank.Account();
        a.number = number;
        a.branchNo = branch.branchNo;
        a.branchName = branch.name;
        a.currency = currency;
        a.balance = 0;
        a.type = "VDL".equals(type) ? "SAVINGS" : "CURRENT";
        a.name = typeName(type) + ("EUR".equals(currency) ? "" : " " + currency);
        String bban = Transfers.OWN_BANK_CODE + String.format("%02d", branch.branchNo)
                + String.format("%010d", number) + "00";
        a.iban = Transfers.iban(bban);
        c.accounts.add(a);
        return String.valueOf(number);
    }
}
