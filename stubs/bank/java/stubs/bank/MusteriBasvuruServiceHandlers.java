// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.Calendar;

/**
 * MusteriBasvuruService: the age check that account opening (and the card and limit screens)
 * start with; the service's application methods are in MusteriBasvuruApplications.
 */
public class MusteriBasvuruServiceHandlers {

    public static void register(Registry r) {
        r.secured("MusteriBasvuruService", "yasKontrol", MusteriBasvuruServiceHandlers::yasKontrol);
        MusteriBasvuruApplications.register(r);
    }

    /**
     * The customer's age in whole years, from the birth date the bank holds
     * (Bank.Customer.birthDate); a user error when the bank holds none.
     */
    static Integer yasKontrol(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (c.birthDate == null || c.birthDate.isEmpty()) {
            throw new BankError("Your date of birth is not known to the bank. Please visit a branch.");
        }
        Calendar born = Calendar.getInstance();
        born.setTime(Transfers.date(c.birthDate));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int today = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
        int birthday = born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH);
        if (today < birthday) {
            age--;
        }
        return age;
    }
}
