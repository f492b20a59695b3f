// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.SwiftMasraf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * SwiftService: international transfers. swiftKontrol checks the order and prices it (the bank's
 * commission, the correspondent charges for OUR, the value date); doSwift takes amount and fees
 * from the account and files the order ("G", cancellable until its value date); uploadBelge keeps the
 * supporting documents, grouped under one number per order.
 */
public class SwiftServiceHandlers {

    static final String PENDING = "swift.checked";
    static final String DOCUMENTS = "swift.documents";
    /** From this EUR value on, a transfer needs its ITRS code and reason. */
    static final double ITRS_FROM = 10000;

    public static void register(Registry r) {
        r.secured("SwiftService", "swiftKontrol", SwiftServiceHandlers::swiftKontrol);
        r.secured("SwiftService", "doSwift", SwiftServiceHandlers::doSwift);
        r.secured("SwiftService", "uploadBelge", SwiftServiceHandlers::uploadBelge);
    }

    /** A checked order with its fees, for doSwift. */
    static class Checked {
        Orders.SwiftOrder order;
    }

    /** Reads and checks the order fields both calls send. */
    static Orders.SwiftOrder read(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Bank.Account from = Transfers.own(c, (int) call.lng("gondericiHesapNo"));
        if (!Transfers.isCurrent(from)) {
            throw new BankError("International transfers are made from current accounts.");
        }
        if (call.has("paraKodu") && !from.currency.equals(call.str("paraKodu"))) {
            throw new BankError("The account is not in " + call.str("paraKodu") + ".");
        }
        Orders.SwiftOrder o = new Orders.SwiftOrder();
        o.fromAccount = from.number;
        o.fromBranch = from.branchNo;
        o.currency = from.currency;
        o.amount = Transfers.amount(call, "tutar");
        o.countryCode = text(call, "aliciUlkeKod");
        if (o.countryCode.isEmpty() || InternationalServiceHandlers.country(bank, o.countryCode) == null) {
            throw new BankError("Please choose the beneficiary's country.");
        }
        o.swiftCode = text(call, "swiftKod").toUpperCase(Locale.ROOT);
        o.routingNo = text(call, "routingNo");
        if ("US".equals(o.countryCode)) {
            if (!o.routingNo.matches("[0-9]{9}")) {
                throw new BankError("Please enter the 9-digit routing number.");
            }
        } else if (!o.swiftCode.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
            throw new BankError("Please enter a valid SWIFT code.");
        }
        o.receiverName = text(call, "aliciAd");
        if (o.receiverName.isEmpty()) {
            throw new BankError("Please enter the beneficiary's name.");
        }
        o.receiverAddress = text(call, "aliciAdr");
        if (o.receiverAddress.isEmpty()) {
            throw new BankError("Please enter the beneficiary's address.");
        }
        o.receiverAccount = text(call, "aliciHesNo").replace(" ", "");
        if (o.receiverAccount.isEmpty()) {
            throw new BankError("Please enter the beneficiary's IBAN or account number.");
        }
        o.chargeOption = text(call, "komSec");
        if (!o.chargeOption.equals("OUR") && !o.chargeOption.equals("SHA") && !o.chargeOption.equals("BEN")) {
            throw new BankError("Please choose who pays the charges.");
        }
        o.description = text(call, "aciklama");
        if (o.description.isEmpty()) {
            throw new BankError("Please enter the purpose of the payment.");
        }
        o.itrsCode = text(call, "itrsCode");
        o.itrsReason = text(call, "itrsReason");
        if (!o.itrsCode.isEmpty() && InternationalServiceHandlers.itrs(bank, o.itrsCode) == null) {
            throw new BankError("The ITRS code " + o.itrsCode + " is not known.");
        }
        // Fees are set in EUR and charged in the account's currency.
        Orders.Fees f = bank.getTransferRefs().fees;
        double eurAmount = Transfers.eur(bank, o.amount, o.currency);
        // Payments of 10,000 EUR or more are reported: the ITRS code and reason are required.
        if (eurAmount >= ITRS_FROM && (o.itrsCode.isEmpty() || o.itrsReason.isEmpty())) {
            throw new BankError("For transfers of 10,000 EUR or more, please give the ITRS code and reason.");
        }
        double commissionEur = Math.min(f.swiftMax, Math.max(f.swiftMin, eurAmount * f.swiftRate));
        double toCurrency = o.amount == 0 ? 1 : o.amount / eurAmount;
        o.commission = Bank.round(commissionEur * toCurrency);
        o.correspondentCharges = "OUR".equals(o.chargeOption) ? Bank.round(f.swiftCorrespondent * toCurrency) : 0;
        o.valueDate = valueDate();
        Transfers.needFunds(from, o.amount + o.commission + o.correspondentCharges);
        return o;
    }

    private static String text(Call call, String name) {
        String s = call.str(name);
        return s == null ? "" : s.trim();
    }

    /** The next working day. */
    static String valueDate() {
        Calendar c = Calendar.getInstance();
        do {
            c.add(Calendar.DATE, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return Transfers.format(c.getTime());
    }

    static SwiftMasraf swiftKontrol(Call call) throws BankError {
        Orders.SwiftOrder o = read(call);
        call.session().put(PENDING, o);
        return Transfers.make(SwiftMasraf.class,
                "tebCommission", Transfers.money(o.commission),
                "correspondentBankCharges", Transfers.money(o.correspondentCharges),
                "valor", o.valueDate);
    }

    /**
     * The order as checked, plus komTut, komAliciBankTut, valor, hizliIslemAdi (save the payee),
     * belgeGorNo (the documents' group, -1 for none) → the order number.
     */
    static String doSwift(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Orders.SwiftOrder o = read(call);
        Orders.SwiftOrder checked = call.session().get(PENDING);
        if (checked == null || checked.fromAccount != o.fromAccount || Math.abs(checked.amount - o.amount) > 0.004
                || !checked.receiverAccount.equals(o.receiverAccount) || !checked.chargeOption.equals(o.chargeOption)) {
            throw new BankError("Please check the transfer's charges first.");
        }
        if (call.has("komTut") && Math.abs(Transfers.parseAmount(call.str("komTut")) - o.commission) > 0.004) {
            throw new BankError("The charges have changed. Please check the transfer again.");
        }
        String quickName = text(call, "hizliIslemAdi");
        if (!quickName.isEmpty()) {
            for (Orders.SwiftPayee p : c.swiftPayees) {
                if (p.name.equalsIgnoreCase(quickName) && !samePayee(p, o)) {
                    throw new BankError("A saved transfer named " + quickName + " exists already.");
                }
            }
        }
        if (call.has("belgeGorNo")) {
            long group = call.lng("belgeGorNo");
            if (group > 0) {
                Map<Integer, List<Integer>> docs = call.session().get(DOCUMENTS);
                if (docs == null || !docs.containsKey((int) group)) {
                    throw new BankError("The documents were not received. Please attach them again.");
                }
                o.documentGroup = (int) group;
            }
        }
        Bank.Account from = Transfers.own(c, o.fromAccount);
        int last = 800000;
        for (Bank.Customer x : bank.getCustomers()) {
            for (Orders.SwiftOrder s : x.swiftOrders) {
                try {
                    last = Math.max(last, Integer.parseInt(s.no));
                } catch (NumberFormatException ignored) {
                    // other numbering
                }
            }
        }
        o.no = String.valueOf(last + 1);
        o.status = "G";
        o.date = Transfers.today();
        Bank.Transaction t = bank.book(from, -o.amount, "International transfer to " + o.receiverName, Transfers.T_SWIFT);
        t.details = Transfers.details("Order number", o.no, "Beneficiary", o.receiverName,
                "Beneficiary account", o.receiverAccount, "SWIFT code", o.swiftCode, "Routing number", o.routingNo,
                "Country", o.countryCode, "Charges", o.chargeOption, "Value date", o.valueDate,
                "Description", o.description);
        o.transactionNo = t.no;
        double fees = Bank.round(o.commission + o.correspondentCharges);
        if (fees > 0) {
            Bank.Transaction f = bank.book(from, -fees, "International transfer charges " + o.no, Transfers.T_FEE);
            f.details = Transfers.details("Commission", Transfers.money(o.commission) + " " + o.currency,
                    "Correspondent charges", Transfers.money(o.correspondentCharges) + " " + o.currency);
        }
        c.swiftOrders.add(0, o);
        if (!quickName.isEmpty()) {
            Orders.SwiftPayee existing = null;
            for (Orders.SwiftPayee p : c.swiftPayees) {
                if (p.name.equalsIgnoreCase(quickName)) {
                    existing = p;
                }
            }
            if (existing == null) {
                Orders.SwiftPayee p = new Orders.SwiftPayee();
                int n = 0;
                for (Orders.SwiftPayee x : c.swiftPayees) {
                    try {
                        n = Math.max(n, Integer.parseInt(x.no));
                    } catch (NumberFormatException ignored) {
                        // other numbering
                    }
                }
                p.no = String.valueOf(n + 1);
                p.name = quickName;
                p.receiverName = o.receiverName;
                p.receiverAddress = o.receiverAddress;
                p.receiverAccount = o.receiverAccount;
                p.swiftCode = o.swiftCode;
                p.routingNo = o.routingNo;
                p.countryCode = o.countryCode;
                p.chargeOption = o.chargeOption;
                p.description = o.description;
                c.swiftPayees.add(p);
            }
        }
        call.session().remove(PENDING);
        return o.no;
    }

    private static boolean samePayee(Orders.SwiftPayee p, Orders.SwiftOrder o) {
        return p.receiverAccount.equals(o.receiverAccount) && p.receiverName.equals(o.receiverName);
    }

    /**
     * Param belgeNo (-1 starts a new group, else the group to add to), extra belge (the document,
     * base64) → the group number.
     */
    static Integer uploadBelge(Call call) throws BankError {
        call.customer();
        String doc = call.extra("belge");
        if (doc == null || doc.trim().isEmpty()) {
            throw new BankError("The document is empty.");
        }
        int bytes = doc.trim().length() / 4 * 3;
        int maxKb = call.bank().getTransferRefs().fees.maxFileSizeKb;
        if (bytes > maxKb * 1024) {
            throw new BankError("The document is larger than " + maxKb + " KB.");
        }
        Map<Integer, List<Integer>> docs = call.session().get(DOCUMENTS);
        if (docs == null) {
            docs = new HashMap<>();
            call.session().put(DOCUMENTS, docs);
        }
        int group = call.has("belgeNo") ? (int) call.lng("belgeNo") : -1;
        if (group <= 0) {
            group = 1;
            for (Bank.Customer x : call.bank().getCustomers()) {
                for (Orders.SwiftOrder s : x.swiftOrders) {
                    if (s.documentGroup != null) {
                        group = Math.max(group, s.documentGroup + 1);
                    }
                }
            }
            for (Integer g : docs.keySet()) {
                group = Math.max(group, g + 1);
            }
            docs.put(group, new ArrayList<>());
        } else if (!docs.containsKey(group)) {
            throw new BankError("The document group " + group + " is not known.");
        }
        docs.get(group).add(bytes);
        return group;
    }
}
