// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.ArrayList;
import java.util.List;

/**
 * DekontService.sendIslemDekont: e-mails the receipt of one of the customer's operations (a PDF,
 * kept with the customer's letters in Dossier.mails and in FrontDesk.outbox).
 */
public class DekontServiceHandlers {

    public static void register(Registry r) {
        r.secured("DekontService", "sendIslemDekont", DekontServiceHandlers::sendIslemDekont);
    }

    /**
     * Params islemNo, islemTarih (dd/MM/yyyy), sube (branch), email. A booked operation must be
     * the customer's and of that date; an operation booked on no account (a card payment) is
     * described by the number and date given.
     */
    static Object sendIslemDekont(Call call) throws BankError {
        Bank.Customer c = call.customer();
        long no = call.lng("islemNo");
        String date = call.str("islemTarih");
        String to = IletisimServiceHandlers.email(call.need("email"));
        if (no <= 0) {
            throw new BankError("There is no receipt for this operation.");
        }
        Bank.Account account = null;
        Bank.Transaction t = null;
        for (Bank.Account a : c.accounts) {
            for (Bank.Transaction x : a.transactions) {
                if (x.no == no) {
                    account = a;
                    t = x;
                }
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("Customer: " + c.fullName());
        lines.add("Operation no.: " + no);
        if (t != null) {
            if (date != null && !date.isEmpty() && !date.equals(t.date)) {
                throw new BankError("There is no operation no. " + no + " on " + date + ".");
            }
            lines.add("Date: " + t.date + " " + t.time);
            lines.add("Value date: " + t.valueDate);
            lines.add("Account: " + account.number + " (" + account.iban + ")");
            lines.add("Branch: " + account.branchNo + " " + account.branchName);
            lines.add("Description: " + t.description);
            lines.add(String.format(java.util.Locale.US, "Amount: %,.2f %s", t.amount, account.currency));
            if (t.details != null) {
                for (java.util.Map.Entry<String, String> e : t.details.entrySet()) {
                    lines.add(e.getKey() + ": " + e.getValue());
                }
            }
        } else {
            lines.add("Date: " + (date == null ? "" : date));
            lines.add("Branch: " + call.str("sube"));
        }
        Dossier.Mail mail = new Dossier.Mail();
        mail.to = to;
        mail.subject = "Receipt of operation no. " + no;
        mail.date = FrontDesk.now();
        mail.attachment = Pdf.base64("Transaction receipt", lines);
        c.dossier.mails.add(mail);
        call.bank().getFrontDesk().send("EMAIL", to, mail.subject, String.join("\n", lines));
        return null;
    }
}
