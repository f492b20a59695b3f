// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.MusteriKredi;

import java.util.ArrayList;
import java.util.List;

/**
 * MusteriKrediListService: the customer's loans (getKrediList) and one loan looked up by branch,
 * customer and loan number (getKrediTaksitList), both as MusteriKredi rows.
 */
public class MusteriKrediListServiceHandlers {

    public static void register(Registry r) {
        r.secured("MusteriKrediListService", "getKrediList",
                call -> BireyselKrediServiceHandlers.models(call, MusteriKrediListServiceHandlers::toModel));
        r.secured("MusteriKrediListService", "getKrediTaksitList", MusteriKrediListServiceHandlers::getKrediTaksitList);
    }

    /** Params subeNo, musNo, krediNo: the loan must be the logged-in customer's, at that branch. */
    static List<MusteriKredi> getKrediTaksitList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        long subeNo = call.lng("subeNo");
        long musNo = call.lng("musNo");
        long krediNo = call.lng("krediNo");
        if (musNo != c.customerNo) {
            throw new BankError("The loan does not belong to this customer.");
        }
        for (Bank.Loan loan : c.loans) {
            if (loan.number == krediNo) {
                if (loan.branchNo != subeNo) {
                    throw new BankError("The loan is not held at branch " + subeNo + ".");
                }
                List<MusteriKredi> list = new ArrayList<>();
                list.add(toModel(c, loan));
                return list;
            }
        }
        throw new BankError("Unknown loan: " + krediNo);
    }

    static MusteriKredi toModel(Bank.Customer c, Bank.Loan loan) {
        return BireyselKrediServiceHandlers.loanModel(MusteriKredi.class, c, loan, true);
    }
}
