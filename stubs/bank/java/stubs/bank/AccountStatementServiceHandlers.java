// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * AccountStatementService: the bank's confirmation letters as PDF (getBelge: "V" a customer
 * confirmation for a visa application, "O" a confirmation of no overdue debts; language "EN" or
 * "AL") and sending the last one by e-mail (sendBelge).
 */
public class AccountStatementServiceHandlers {

    static final String S = "AccountStatementService";
    /** Session key of the last letter produced, which sendBelge mails. */
    static final String LAST = "accountStatement.last";

    public static void register(Registry r) {
        r.secured(S, "getBelge", AccountStatementServiceHandlers::getBelge);
        r.secured(S, "sendBelge", AccountStatementServiceHandlers::sendBelge);
    }

    /** Params lang, tip → the letter as a base64 PDF. */
    static String getBelge(Call call) throws BankError {
        Bank.Customer c = call.customer();
        boolean albanian = "AL".equalsIgnoreCase(call.str("lang"));
        String tip = call.str("tip");
        String today = Transfers.today();
        List<String> text = new ArrayList<>();
        String title;
        if ("V".equals(tip)) {
            title = albanian ? "Vertetim per vize" : "Confirmation for a visa application";
            text.add(albanian ? "Vertetojme se " + c.fullName() + " eshte klient i bankes sone."
                    : "We confirm that " + c.fullName() + " is a customer of our bank.");
            text.add(albanian ? "Llogarite e klientit me " + today + ":" : "The customer's accounts on " + today + ":");
            for (Bank.Account a : c.accounts) {
                text.add("  " + a.iban + "  " + a.name + "  " + Transfers.money(a.balance) + " " + a.currency);
            }
        } else if ("O".equals(tip)) {
            List<String> overdue = overdue(c);
            if (!overdue.isEmpty()) {
                throw new BankError("A no-debt confirmation cannot be issued: " + String.join("; ", overdue) + ".");
            }
            title = albanian ? "Vertetim per mungese borxhi" : "Confirmation of no overdue debts";
            text.add(albanian ? "Vertetojme se " + c.fullName() + " nuk ka detyrime te vonuara ndaj bankes sone me " + today + "."
                    : "We confirm that " + c.fullName() + " has no overdue obligations to our bank on " + today + ".");
        } else {
            throw new BankError("Unknown document type: " + tip);
        }
        text.add("");
        text.add((albanian ? "Numri i klientit: " : "Customer number: ") + c.customerNo);
        text.add((albanian ? "Data: " : "Date: ") + today);
        String pdf = Pdf.base64(title, text);
        call.session().put(LAST, title);
        return pdf;
    }

    /** Params email → sends the last letter produced in this session. */
    static Object sendBelge(Call call) throws BankError {
        call.customer();
        String email = call.str("email") == null ? "" : call.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankError("Please enter a valid e-mail address.");
        }
        if (call.session().get(LAST) == null) {
            throw new BankError("Please open the document first.");
        }
        return null;
    }

    /** Loan installments and card statements past their due date and still unpaid. */
    private static List<String> overdue(Bank.Customer c) {
        List<String> list = new ArrayList<>();
        Date now = new Date();
        for (Bank.Loan l : c.loans) {
            Date due = PaymentSupport.parse(l.nextDueDate);
            if (l.remaining > 0 && due != null && due.before(now)) {
                list.add("loan " + l.number + " has an installment due since " + l.nextDueDate);
            }
        }
        for (Bank.Card k : c.cards) {
            Date due = PaymentSupport.parse(k.dueDate);
            if (due != null && due.before(now) && Bank.round(k.minimumPayment - k.paidSinceStatement) > 0) {
                list.add("card " + Transfers.maskCard(k.number) + " has a minimum payment due since " + k.dueDate);
            }
        }
        return list;
    }
}
