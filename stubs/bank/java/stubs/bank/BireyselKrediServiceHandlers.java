// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.KrediBorc;

import java.util.ArrayList;
import java.util.List;

/**
 * BireyselKrediService: the logged-in customer's running loans (getKrediList), a loan's repayment
 * schedule (getKrediTaksitList) and the loans with an amount still owed (getBorcluKrediler).
 */
public class BireyselKrediServiceHandlers {

    /** durumKod of an instalment: 2 paid, 1 open (LoanDetailsFragment shows 2 as paid). */
    static final int PAID = 2;
    static final int OPEN = 1;

    public static void register(Registry r) {
        r.secured("BireyselKrediService", "getKrediList", BireyselKrediServiceHandlers::getKrediList);
        r.secured("BireyselKrediService", "getKrediTaksitList", BireyselKrediServiceHandlers::getKrediTaksitList);
        r.secured("BireyselKrediService", "getBorcluKrediler", BireyselKrediServiceHandlers::getBorcluKrediler);
    }

    static List<BireyselKredi> getKrediList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<BireyselKredi> list = new ArrayList<>();
        for (Bank.Loan loan : c.loans) {
            list.add(toModel(c, loan));
        }
        return list;
    }

    /** Param krediId (BireyselKredi.krediId, the loan number as text). */
    static List<BireyselKrediTaksit> getKrediTaksitList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Loan loan = loanById(c, call.need("krediId"));
        List<BireyselKrediTaksit> list = new ArrayList<>();
        for (LoanMath.Row row : schedule(loan)) {
            BireyselKrediTaksit t = new BireyselKrediTaksit();
            t.setIsno(String.valueOf(row.no));
            t.setVade(row.dueDate);
            t.setIstar(row.paid ? row.dueDate : null);
            t.setKrediTur(loan.type);
            t.setParaKod(loan.currency);
            t.setSube(loan.branchNo);
            t.setTaksitTut(row.installment);
            t.setAnaParaTutari(row.principal);
            t.setFaizTutari(row.interest);
            t.setKalanTaksitTutari(row.balance);
            t.setDurumKod(row.paid ? PAID : OPEN);
            t.setDurum(row.paid ? "Paid" : "Unpaid");
            list.add(t);
        }
        return list;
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
        BireyselKredi k = new BireyselKredi();
        k.setKrediNo(loan.number);
        k.setKrediId(String.valueOf(loan.number));
        k.setKrediTuru(loan.type);
        k.setHesapNo(loan.accountNo);
        k.setMusteriNo(c.customerNo);
        k.setSubeNo(loan.branchNo);
        k.setSubeAd(loan.branchName);
        k.setParaKod(loan.currency);
        k.setKrediTutari(loan.amount);
        k.setOdenmemisKrediTutari(loan.remaining);
        k.setFaizOrani(loan.interestRate);
        k.setDuzenlemeTarihi(loan.startDate);
        k.setToplamTaksitSayisi(loan.installments);
        k.setOdenmisTaksitSayisi(loan.paidInstallments);
        k.setToplamTaksitTutari(Bank.round(loan.installmentAmount * loan.installments));
        List<LoanMath.Row> rows = schedule(loan);
        k.setSonOdenenTaksitTarihi(loan.paidInstallments > 0 && loan.paidInstallments <= rows.size()
                ? rows.get(loan.paidInstallments - 1).dueDate : null);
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
