// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.DateModalType;
import com.veldavo.mobile.kosova.tebservice.model.InternationalQuickTransferModel;
import com.veldavo.mobile.kosova.tebservice.model.SwiftCode;
import com.veldavo.mobile.kosova.tebservice.model.SwiftTransfer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * InternationalService: countries, the SWIFT bank directory, saved SWIFT payees, and the
 * customer's SWIFT orders: the periods to list them by, the list by status and period, and
 * cancelling an order not yet sent (amount and fees go back). An order ("G" entered) is completed
 * ("T") on its value date; only an entered order can be cancelled, as the detail screen offers.
 */
public class InternationalServiceHandlers {

    public static void register(Registry r) {
        r.secured("InternationalService", "getCountries", InternationalServiceHandlers::getCountries);
        r.secured("InternationalService", "getBankNames", InternationalServiceHandlers::getBankNames);
        r.secured("InternationalService", "getQuickTransferList", InternationalServiceHandlers::getQuickTransferList);
        r.secured("InternationalService", "getDateList", InternationalServiceHandlers::getDateList);
        r.secured("InternationalService", "getSwiftList", InternationalServiceHandlers::getSwiftList);
        r.secured("InternationalService", "iptalSwift", InternationalServiceHandlers::iptalSwift);
        r.secured("InternationalService", "getMaxFileSize", call -> {
            call.customer();
            return String.valueOf(call.bank().getTransferRefs().fees.maxFileSizeKb);
        });
    }

    static Orders.Code country(Bank bank, String code) {
        for (Orders.Code c : bank.getTransferRefs().countries) {
            if (c.code.equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    static Orders.Code itrs(Bank bank, String code) {
        for (Orders.Code c : bank.getTransferRefs().itrsCodes) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    static String countryName(Bank bank, String code) {
        Orders.Code c = country(bank, code);
        return c == null ? code : c.name;
    }

    static List<Country> getCountries(Call call) throws BankError {
        call.customer();
        List<Country> list = new ArrayList<>();
        for (Orders.Code c : call.bank().getTransferRefs().countries) {
            list.add(new Country(c.name, c.code));
        }
        return list;
    }

    /** Params countryCode, bankName (part of the name; empty for all) → the banks found. */
    static List<SwiftCode> getBankNames(Call call) throws BankError {
        call.customer();
        String country = call.str("countryCode");
        if (country == null || country.trim().isEmpty()) {
            throw new BankError("Please choose the beneficiary's country.");
        }
        String name = call.str("bankName");
        String part = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        List<SwiftCode> list = new ArrayList<>();
        for (Orders.SwiftBank b : call.bank().getTransferRefs().swiftBanks) {
            if (b.countryCode.equalsIgnoreCase(country.trim())
                    && (part.isEmpty() || b.bankName.toLowerCase(Locale.ROOT).contains(part))) {
                list.add(Transfers.make(SwiftCode.class, "bankName", b.bankName, "swiftCode", b.swiftCode,
                        "cityAndCountry", b.city + ", " + countryName(call.bank(), b.countryCode)));
            }
        }
        return list;
    }

    static String bankBySwift(Bank bank, String swift) {
        if (swift == null) {
            return "";
        }
        for (Orders.SwiftBank b : bank.getTransferRefs().swiftBanks) {
            if (b.swiftCode.equalsIgnoreCase(swift) || (swift.length() >= 8 && b.swiftCode.startsWith(swift.substring(0, 8)))) {
                return b.bankName;
            }
        }
        return "";
    }

    static List<InternationalQuickTransferModel> getQuickTransferList(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        List<InternationalQuickTransferModel> list = new ArrayList<>();
        for (Orders.SwiftPayee p : c.swiftPayees) {
            list.add(Transfers.make(InternationalQuickTransferModel.class,
                    "hizliIslemNo", p.no,
                    "ad", p.name,
                    "cMusNo", String.valueOf(c.customerNo),
                    "aliciAd", p.receiverName,
                    "aliciAdr", p.receiverAddress,
                    "aliciHesNo", p.receiverAccount,
                    "swiftKod", p.swiftCode,
                    "routingNo", p.routingNo,
                    "aliciUlkeKod", p.countryCode,
                    "aliciUlkeAd", countryName(bank, p.countryCode),
                    "bankAd", bankBySwift(bank, p.swiftCode),
                    "komSec", p.chargeOption,
                    "aciklama", p.description,
                    "aliciBilgiDeger", p.receiverName,
                    "gonderenBilgiDeger", c.fullName()));
        }
        return list;
    }

    /** The periods the list offers: type 0 days, 1 weeks, 2 months, 3 years; one month is preselected. */
    static List<DateModalType> getDateList(Call call) throws BankError {
        call.customer();
        int[][] periods = {{0, 7}, {1, 2}, {2, 1}, {2, 3}, {2, 6}, {3, 1}};
        List<DateModalType> list = new ArrayList<>();
        for (int[] p : periods) {
            list.add(Transfers.make(DateModalType.class, "dateType", p[0], "dateValue", p[1],
                    "isSelected", p[0] == 2 && p[1] == 1));
        }
        return list;
    }

    /** Entered orders ("G") whose value date has come are completed ("T"). */
    static void process(Bank.Customer c) {
        String today = Transfers.today();
        for (Orders.SwiftOrder o : c.swiftOrders) {
            if ("G".equals(o.status) && Transfers.compare(o.valueDate, today) <= 0) {
                o.status = "T";
            }
        }
    }

    static String statusText(String status) {
        switch (status) {
            case "T": return "Completed";
            case "I": return "Cancelled";
            default: return "Entered, to be sent on the value date";
        }
    }

    /**
     * Params dateType, dateValue (the period back from today), processType ("A" all, "G"
     * entered, "T" completed, "I" cancelled; the screen labels G "Processed" and T "Approved")
     * → the orders, newest first.
     */
    static List<SwiftTransfer> getSwiftList(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        process(c);
        Calendar from = Calendar.getInstance();
        from.setTime(Transfers.startOfDay(new Date()));
        int value = call.has("dateValue") ? (int) call.lng("dateValue") : 1;
        int type = call.has("dateType") ? (int) call.lng("dateType") : 2;
        switch (type) {
            case 0: from.add(Calendar.DATE, -value); break;
            case 1: from.add(Calendar.DATE, -7 * value); break;
            case 2: from.add(Calendar.MONTH, -value); break;
            case 3: from.add(Calendar.YEAR, -value); break;
            default: throw new BankError("Please choose a period.");
        }
        String status = call.str("processType");
        List<SwiftTransfer> list = new ArrayList<>();
        for (Orders.SwiftOrder o : c.swiftOrders) {
            if (Transfers.date(o.date).before(from.getTime())) {
                continue;
            }
            if (status != null && !status.isEmpty() && !"A".equals(status) && !status.equals(o.status)) {
                continue;
            }
            list.add(model(bank, c, o));
        }
        return list;
    }

    static SwiftTransfer model(Bank bank, Bank.Customer c, Orders.SwiftOrder o) {
        Bank.Account from = c.account(o.fromAccount);
        String[] d = o.date.split("/");
        Orders.Code itrs = o.itrsCode == null || o.itrsCode.isEmpty() ? null : itrs(bank, o.itrsCode);
        return Transfers.make(SwiftTransfer.class,
                "talimatNo", o.no,
                "islemNo", String.valueOf(o.transactionNo),
                "durum", o.status,
                "durumAciklama", statusText(o.status),
                "tarih", o.date,
                "islemTar", o.date,
                "valorTar", o.valueDate,
                "tutar", Transfers.money(o.amount),
                "paraKod", o.currency,
                "aliciAd", o.receiverName,
                "aliciAdr", o.receiverAddress,
                "aliciHesNo", o.receiverAccount,
                "aliciBilgi", o.receiverName,
                "aliciBilgiDeger", o.receiverAddress,
                "aliciUlkeAd", countryName(bank, o.countryCode),
                "ulkeAd", countryName(bank, o.countryCode),
                "ulkeKod", o.countryCode,
                "aliciBankaAd", bankBySwift(bank, o.swiftCode),
                "swiftKod", o.swiftCode,
                "routingNo", o.routingNo,
                "aciklama", o.description,
                "itrsKod", o.itrsCode,
                "itrsAck", itrs == null ? o.itrsReason : itrs.name + (o.itrsReason == null || o.itrsReason.isEmpty() ? "" : " - " + o.itrsReason),
                "komisyonSecim", o.chargeOption,
                "tebKomisyonTutar", Transfers.money(o.commission),
                "muhabirKomisyonTutar", Transfers.money(o.correspondentCharges),
                "komisyonTutar", Transfers.money(o.commission + o.correspondentCharges),
                "borcluHesNo", from == null ? String.valueOf(o.fromAccount) : from.branchNo + "-" + from.number,
                "gonHesNo", String.valueOf(o.fromAccount),
                "hesNo", String.valueOf(o.fromAccount),
                "gonSube", String.valueOf(o.fromBranch),
                "islemSube", String.valueOf(o.fromBranch),
                "gonBilgi", c.fullName(),
                "gonBilgiDeger", c.fullName(),
                "gonderenUlkeAd", "Kosovo",
                "kanalNo", "MOBILE",
                "iptAck", o.cancelNote,
                "belge1ref", o.documentGroup == null ? null : String.valueOf(o.documentGroup),
                "belge1tarGun", d.length == 3 ? d[0] : null,
                "belge1tarAy", d.length == 3 ? d[1] : null,
                "belge1tarYil", d.length == 3 ? d[2] : null);
    }

    /** Param talimatNo: cancels an entered order ("G"); the amount and the fees go back to the account. */
    static Object iptalSwift(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        process(c);
        String no = call.need("talimatNo");
        Orders.SwiftOrder o = null;
        for (Orders.SwiftOrder x : c.swiftOrders) {
            if (x.no.equals(no.trim())) {
                o = x;
            }
        }
        if (o == null) {
            throw new BankError("The order " + no + " was not found.");
        }
        if (!"G".equals(o.status)) {
            throw new BankError("The order " + no + " is " + statusText(o.status).toLowerCase(Locale.ROOT)
                    + " and cannot be cancelled.");
        }
        Bank.Account from = Transfers.own(c, o.fromAccount);
        o.status = "I";
        o.cancelNote = "Cancelled by the customer on " + Transfers.today();
        double back = Bank.round(o.amount + o.commission + o.correspondentCharges);
        Bank.Transaction t = bank.book(from, back, "International transfer " + o.no + " cancelled", Transfers.T_SWIFT);
        t.details = Transfers.details("Order number", o.no, "Amount", Transfers.money(o.amount) + " " + o.currency,
                "Charges returned", Transfers.money(o.commission + o.correspondentCharges) + " " + o.currency);
        return null;
    }
}
