// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Borc;
import com.veldavo.mobile.kosova.tebservice.model.Borclarim;

import java.util.ArrayList;

/**
 * BorclarimService: what the customer owes: each credit card's debt, each loan's remaining
 * principal and any overdrawn account, with their EUR values and the EUR total.
 */
public class BorclarimServiceHandlers {

    public static void register(Registry r) {
        r.secured("BorclarimService", "getBorclarim", BorclarimServiceHandlers::getBorclarim);
    }

    static Borclarim getBorclarim(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        ArrayList<Borc> debts = new ArrayList<>();
        double total = 0;
        for (Bank.Card card : c.cards) {
            if (card.debt > 0) {
                total += add(bank, debts, card.name + " " + Transfers.maskCard(card.number), card.debt, card.currency);
            }
        }
        for (Bank.Loan loan : c.loans) {
            if (loan.remaining > 0) {
                total += add(bank, debts, loan.type + " " + loan.number, loan.remaining, loan.currency);
            }
        }
        for (Bank.Account a : c.accounts) {
            if (a.balance < 0) {
                total += add(bank, debts, a.name + " " + a.branchNo + "-" + a.number, -a.balance, a.currency);
            }
        }
        Borclarim b = new Borclarim();
        b.setBorcList(debts);
        b.setToplamBorc(Bank.round(total));
        return b;
    }

    private static double add(Bank bank, ArrayList<Borc> debts, String text, double amount, String currency) {
        Borc d = new Borc();
        d.setAciklama(text);
        d.setTutar(Bank.round(amount));
        d.setParaKod(currency);
        double eur = Bank.round(Transfers.eur(bank, amount, currency));
        d.setEurKarsilik(eur);
        debts.add(d);
        return eur;
    }
}
