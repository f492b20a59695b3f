// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Loan arithmetic: equal monthly instalments (annuity), the repayment schedule, the disbursement
 * fee and the effective yearly rate (the rate at which the instalments repay the amount actually
 * paid out, fee deducted).
 */
public final class LoanMath {

    /** Disbursement fee: 1% of the amount, at least 30 EUR. */
    public static final double FEE_RATE = 0.01;
    public static final double MIN_FEE = 30;

    private LoanMath() {
    }

    public static double installment(double amount, double yearlyRatePercent, int months) {
        double r = yearlyRatePercent / 1200.0;
        if (r == 0) {
            return Bank.round(amount / months);
        }
        return Bank.round(amount * r / (1 - Math.pow(1 + r, -months)));
    }

    public static double fee(double amount) {
        return Bank.round(Math.max(MIN_FEE, amount * FEE_RATE));
    }

    /** Effective yearly rate in percent for a loan paid out less the fee. */
    public static double effectiveRate(double amount, double fee, double installment, int months) {
        double net = amount - fee;
        double lo = 0, hi = 1;
        for (int k = 0; k < 200; k++) {
            double mid = (lo + hi) / 2;
            double pv = mid == 0 ? installment * months : installment * (1 - Math.pow(1 + mid, -months)) / mid;
            if (pv > net) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        double monthly = (lo + hi) / 2;
        return Math.round((Math.pow(1 + monthly, 12) - 1) * 10000.0) / 100.0;
    }

    /** One row of a repayment schedule. */
    public static class Row {
        public int no;
        /** dd/MM/yyyy */
        public String dueDate;
        public double installment;
        public double principal;
        public double interest;
        /** Principal still owed after this instalment. */
        public double balance;
        public boolean paid;
    }

    /**
     * The schedule of a loan started on startDate (dd/MM/yyyy), the first instalment one month
     * later; the first paidCount rows are paid.
     */
    public static List<Row> schedule(double amount, double yearlyRatePercent, int months, String startDate, int paidCount) {
        double r = yearlyRatePercent / 1200.0;
        double inst = installment(amount, yearlyRatePercent, months);
        List<Row> rows = new ArrayList<>();
        double balance = amount;
        Calendar cal = Calendar.getInstance();
        cal.setTime(parse(startDate));
        for (int k = 1; k <= months; k++) {
            Row row = new Row();
            row.no = k;
            cal.add(Calendar.MONTH, 1);
            row.dueDate = Transfers.format(cal.getTime());
            row.interest = Bank.round(balance * r);
            row.principal = k == months ? Bank.round(balance) : Bank.round(inst - row.interest);
            row.installment = Bank.round(row.principal + row.interest);
            balance = Bank.round(balance - row.principal);
            row.balance = Math.max(0, balance);
            row.paid = k <= paidCount;
            rows.add(row);
        }
        return rows;
    }

    public static Date parse(String ddMMyyyy) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(ddMMyyyy);
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("Not a dd/MM/yyyy date: " + ddMMyyyy);
        }
    }

    /** Whole years between a dd/MM/yyyy birth date and today. */
    public static int age(String birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(parse(birthDate));
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return years;
    }

    public static String money(double amount, String currency) {
        return String.format(Locale.US, "%,.2f %s", amount, currency);
    }
}
