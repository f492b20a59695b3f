// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * ReviewService: whether the bank asks the customer to review their data (hasAnyFlow; the login
 * screens keep it as the pending request's status, the dashboard opens the review dialog for
 * "E").
 */
public class ReviewServiceHandlers {

    public static void register(Registry r) {
        r.secured("ReviewService", "hasAnyFlow", ReviewServiceHandlers::hasAnyFlow);
        // The review wizard's methods (bank4).
        ReviewWizard.register(r);
    }

    /**
     * No params → "E" while a data review is due (Customer.reviewDue), "H" when none is.
     */
    static String hasAnyFlow(Call call) throws BankError {
        return call.customer().reviewDue ? "E" : "H";
    }
}
