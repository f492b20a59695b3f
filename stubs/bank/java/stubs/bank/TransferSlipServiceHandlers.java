// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TransferSlipService: the receipt of one of the customer's transactions, a PDF as base64 (the
 * receipt preview decodes and shows it).
 */
public class TransferSlipServiceHandlers {

    public static void register(Registry r) {
        r.secured("TransferSlipService", "dekontGetir", TransferSlipServiceHandlers::dekontGetir);
    }

    /**
     * Params islemNo, islemTarihi (the date without its slashes, ddMMyyyy), subeNo, hesapNo.
     */
    static String dekontGetir(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Account a = Transfers.own(c, (int) call.lng("hesapNo"));
        int no = (int) call.lng("islemNo");
        String day = Transfers.format(Transfers.date(call.need("islemTarihi")));
        Bank.Transaction t = null;
        for (Bank.Transaction x : a.transactions) {
            if (x.no == no) {
                t = x;
                break;
            }
        }
        if (t == null || !t.date.equals(day)) {
            throw new BankError("No receipt was found for this transaction.");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Transaction number: " + t.no);
        lines.add("Date: " + t.date + (t.time == null ? "" : " " + t.time));
        lines.add("Value date: " + (t.valueDate == null ? t.date : t.valueDate));
        lines.add("Transaction type: " + HesaplarimServiceHandlers.label(t.type));
        lines.add("");
        lines.add("Customer: " + c.fullName());
        lines.add("Account: " + a.branchNo + "-" + a.number + " (" + a.name + ")");
        lines.add("IBAN: " + Transfers.formatIban(a.iban));
        lines.add("Branch: " + a.branchName);
        lines.add("");
        lines.add("Description: " + (t.description == null ? "" : t.description));
        lines.add("Amount: " + Transfers.money(t.amount) + " " + a.currency);
        lines.add("Balance after: " + Transfers.money(t.balanceAfter) + " " + a.currency);
        if (t.details != null) {
            lines.add("");
            for (Map.Entry<String, String> e : t.details.entrySet()) {
                lines.add(e.getKey() + ": " + e.getValue());
            }
        }
        return Pdf.base64("Transaction receipt", lines);
    }
}
