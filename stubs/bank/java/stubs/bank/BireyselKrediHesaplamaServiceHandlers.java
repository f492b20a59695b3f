// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesap;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesaplamaResult;

import java.util.ArrayList;
import java.util.Locale;

/**
 * BireyselKrediHesaplamaService.bireyselKrediHesapla: the loan calculator. The instalment is the
 * annuity A = P r / (1 - (1 + r)^-n) for the amount P, the monthly rate r (the rate field of the
 * calculator, txtMonthly, in percent) and n months; the plan splits each instalment into
 * interest on the remaining balance and principal, the last one taking the rounding rest.
 */
public class BireyselKrediHesaplamaServiceHandlers {

    public static void register(Registry r) {
        r.open("BireyselKrediHesaplamaService", "bireyselKrediHesapla", BireyselKrediHesaplamaServiceHandlers::bireyselKrediHesapla);
    }

    /**
     * Params krediMiktari, faizOrani (monthly, percent), taksitSayisi, all as typed → krediMiktar
     * (the amount), hesapOran (the plan; the screen shows its first instalment), faizTutar (total
     * interest), taksitTutar (total of all instalments).
     */
    static BireyselKrediHesaplamaResult bireyselKrediHesapla(Call call) throws BankError {
        double amount = CalculatorServiceHandlers.parseAmount(call.str("krediMiktari"), "loan amount");
        double rate = CalculatorServiceHandlers.parseAmount(call.str("faizOrani"), "interest rate");
        String monthsText = call.need("taksitSayisi").trim();
        int months;
        try {
            months = Integer.parseInt(monthsText);
        } catch (NumberFormatException e) {
            throw new BankError("The number of instalments must be a whole number.");
        }
        Plan plan = plan(call.bank().getFrontDesk(), amount, rate, months);
        BireyselKrediHesaplamaResult r = new BireyselKrediHesaplamaResult();
        r.setKrediMiktar(CalculatorServiceHandlers.money(amount));
        r.setHesapOran(plan.schedule);
        r.setFaizTutar(CalculatorServiceHandlers.money(plan.totalInterest));
        r.setTaksitTutar(CalculatorServiceHandlers.money(plan.totalPayment));
        return r;
    }

    static class Plan {
        double installment;
        double totalInterest;
        double totalPayment;
        ArrayList<BireyselKrediHesap> schedule = new ArrayList<>();
    }

    static Plan plan(FrontDesk desk, double amount, double monthlyRatePercent, int months) throws BankError {
        if (amount <= 0) {
            throw new BankError("Please enter the loan amount.");
        }
        if (desk.loanMinAmount > 0 && amount < desk.loanMinAmount || desk.loanMaxAmount > 0 && amount > desk.loanMaxAmount) {
            throw new BankError("Loans are offered from " + CalculatorServiceHandlers.money(desk.loanMinAmount)
                    + " to " + CalculatorServiceHandlers.money(desk.loanMaxAmount) + ".");
        }
        if (months < 1 || desk.loanMaxMonths > 0 && months > desk.loanMaxMonths) {
            throw new BankError("The number of instalments must be between 1 and " + desk.loanMaxMonths + ".");
        }
        if (monthlyRatePercent < 0 || monthlyRatePercent >= 100) {
            throw new BankError("Please enter a monthly interest rate between 0 and 100 percent.");
        }
        double r = monthlyRatePercent / 100.0;
        double installment = r == 0 ? amount / months : amount * r / (1 - Math.pow(1 + r, -months));
        installment = Bank.round(installment);
        Plan plan = new Plan();
        plan.installment = installment;
        double balance = amount;
        double interestSum = 0;
        double paidSum = 0;
        for (int k = 1; k <= months; k++) {
            double interest = Bank.round(balance * r);
            double pay = installment;
            double principal = Bank.round(pay - interest);
            if (k == months) {
                principal = Bank.round(balance);
                pay = Bank.round(principal + interest);
            }
            balance = Bank.round(balance - principal);
            interestSum += interest;
            paidSum += pay;
            BireyselKrediHesap row = new BireyselKrediHesap();
            row.setTaksit(String.valueOf(k));
            row.setTaksitTutari(CalculatorServiceHandlers.money(pay));
            row.setAnaParaTutari(CalculatorServiceHandlers.money(principal));
            row.setFaizTutari(CalculatorServiceHandlers.money(interest));
            row.setKrediBakiyesi(CalculatorServiceHandlers.money(balance));
            // No banking transaction tax or fund levy on loans here.
            row.setBsmvTutari(String.format(Locale.US, "%.2f", 0.0));
            row.setKkdfTutari(String.format(Locale.US, "%.2f", 0.0));
            plan.schedule.add(row);
        }
        plan.totalInterest = Bank.round(interestSum);
        plan.totalPayment = Bank.round(paidSum);
        return plan;
    }
}
