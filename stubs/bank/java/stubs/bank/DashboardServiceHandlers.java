// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.DashboardHesap;
import com.veldavo.mobile.kosova.tebservice.model.DashboardHesapList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * DashboardService: which popup the dashboard opens with, and an account's month-end balances for
 * the balance chart.
 */
public class DashboardServiceHandlers {

    /** How many month-ends the chart shows, the current month last. */
    static final int MONTHS = 6;

    public static void register(Registry r) {
        r.secured("DashboardService", "determineFirstPopUp", DashboardServiceHandlers::determineFirstPopUp);
        r.secured("DashboardService", "getAysonuBakiyeList", DashboardServiceHandlers::getAysonuBakiyeList);
    }

    /**
     * "CRK" while the customer has not answered the data-consent question (the dashboard then
     * asks CRKService); otherwise "" and the dashboard shows its own popup, if any.
     */
    static String determineFirstPopUp(Call call) throws BankError {
        Bank.Customer c = call.customer();
        return c.crkConsent == null ? "CRK" : "";
    }

    /**
     * Params hesapNo, subeNo (text) → the balance at the end of each of the last months, oldest
     * first; the current month shows today's balance. Worked back from the balance through the
     * account's transactions.
     */
    static DashboardHesapList getAysonuBakiyeList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        int no;
        try {
            no = Integer.parseInt(call.need("hesapNo").trim());
        } catch (NumberFormatException e) {
            throw new BankError("Not an account number: " + call.str("hesapNo"));
        }
        Bank.Account a = Transfers.own(c, no);
        List<DashboardHesap> months = new ArrayList<>();
        SimpleDateFormat name = new SimpleDateFormat("MMM", Locale.US);
        Calendar cal = Calendar.getInstance();
        for (int back = MONTHS - 1; back >= 0; back--) {
            Calendar end = (Calendar) cal.clone();
            end.add(Calendar.MONTH, -back);
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date endDay = Transfers.startOfDay(end.getTime());
            double balance = a.balance;
            if (back > 0) {
                for (Bank.Transaction t : a.transactions) {
                    if (Transfers.date(t.date).after(endDay)) {
                        balance -= t.amount;
                    }
                }
            }
            DashboardHesap m = new DashboardHesap();
            m.setBakiye(Bank.round(balance));
            m.setMonthName(name.format(end.getTime()));
            months.add(m);
        }
        DashboardHesapList l = new DashboardHesapList();
        l.setParakod(a.currency);
        l.setHesapList(months);
        return l;
    }
}
