// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.KrediBorc;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * BireyselKrediService: the logged-in customer's running loans (getKrediList), a loan's repayment
 * schedule (getKrediTaksitList) and the loans with an amount still owed (getBorcluKrediler).
 */
public class BireyselKrediServiceHandlers {

    /** durumKod of an instalment: 2 paid, 1 open (LoanDetailsFragment shows 2 as paid). */
    static final int PAID = 2;
    static final int OPEN = 1;

    public static void register(Registry r) {
        r.secured("BireyselKrediService", "getKrediList", call -> models(call, BireyselKrediServiceHandlers::toModel));
        r.secured("BireyselKrediService", "getKrediTaksitList", BireyselKrediServiceHandlers::getKrediTaksitList);
        r.secured("BireyselKrediService", "getBorcluKrediler", BireyselKrediServiceHandlers::getBorcluKrediler);
    }

    /** The customer's loans, each as the model makes it. */
    static <T> List<T> models(Call call, BiFunction<Bank.Customer, Bank.Loan, T> model) throws BankError {
        Bank.Customer c = call.customer();
        List<T> list = new ArrayList<>();
        for (Bank.Loan loan : c.loans) {
            list.add(model.apply(c, loan));
        }
        return list;
    }

    /** Param krediId (BireyselKredi.krediId, the loan number as text). */
    static List<BireyselKrediTaksit> getKrediTaksitList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Loan loan = loanById(c, call.need("krediId"));
        List<BireyselKrediTaksit> list = new ArrayList<>();
        for (LoanMath.Row row : schedule(loan)) {
            BireyselKrediTaksit t = installment(loan, row);
            t.setIstar(row.paid ? row.dueDate : null);
            t.setKrediTur(loan.type);
            t.setSube(loan.branchNo);
            t.setDurum(row.paid ? "Paid" : "Unpaid");
            list.add(t);
        }
        return list;
    }

    /** One row of the loan's repayment schedule as the app's BireyselKrediTaksit. */
    static BireyselKrediTaksit installment(Bank.Loan loan, LoanMath.Row row) {
        BireyselKrediTaksit t = new BireyselKrediTaksit();
        t.setIsno(String.valueOf(row.no));
        t.setVade(row.dueDate);
        t.setParaKod(loan.currency);
        t.setTaksitTut(row.installment);
        t.setAnaParaTutari(row.principal);
        t.setFaizTutari(row.interest);
        t.setKalanTaksitTutari(row.balance);
        t.setDurumKod(row.paid ? PAID : OPEN);
        return t;
    }

    static ArrayList<KrediBorc> getBorcluKrediler(Call call) throws BankError {
        Bank.Customer c = call.customer();
        ArrayList<KrediBorc> list = new ArrayList<>();
        for (Bank.Loan loan : c.loans) {
            if (loan.remaining > 0) {
                KrediBorc b = new KrediBorc();
                b.setBorc(loan.remaining);
                b.setKredi(toModel(c, loan));
                list.add(b);
            }
        }
        return list;
    }

    static BireyselKredi toModel(Bank.Customer c, Bank.Loan loan) {
        BireyselKredi k = loanModel(BireyselKredi.class, c, loan, true);
        k.setKrediId(String.valueOf(loan.number));
        k.setToplamTaksitTutari(Bank.round(loan.installmentAmount * loan.installments));
        List<LoanMath.Row> rows = schedule(loan);
        k.setSonOdenenTaksitTarihi(loan.paidInstallments > 0 && loan.paidInstallments <= rows.size()
                ? rows.get(loan.paidInstallments - 1).dueDate : null);
        return k;
    }

    /**
     * A loan model of the app (BireyselKredi, MusteriKredi, MusteriBireyselKredi) with the fields
     * they share; with progress also what is still owed and the instalments paid.
     */
    static <T> T loanModel(Class<T> type, Bank.Customer c, Bank.Loan loan, boolean progress) {
        T k = Transfers.make(type, "krediNo", loan.number, "krediTuru", loan.type, "hesapNo", loan.accountNo,
                "musteriNo", c.customerNo, "subeNo", loan.branchNo, "subeAd", loan.branchName,
                "paraKod", loan.currency, "krediTutari", loan.amount, "faizOrani", loan.interestRate,
                "duzenlemeTarihi", loan.startDate);
        if (progress) {
            Transfers.set(k, "odenmemisKrediTutari", loan.remaining);
            Transfers.set(k, "toplamTaksitSayisi", loan.installments);
            Transfers.set(k, "odenmisTaksitSayisi", loan.paidInstallments);
        }
        return k;
    }

    static List<LoanMath.Row> schedule(Bank.Loan loan) {
        return LoanMath.schedule(loan.amount, loan.interestRate, loan.installments, loan.startDate, loan.paidInstallments);
    }

    /** The customer's loan by its id or number; another customer's loan is unknown. */
    static Bank.Loan loanById(Bank.Customer c, String id) throws BankError {
        for (Bank.Loan loan : c.loans) {
            if (String.valueOf(loan.number).equals(id.trim())) {
                return loan;
            }
        }
        throw new BankError("Unknown loan: " + id);
    }
}
