// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Portfolio;

/**
 * NPSService: the satisfaction score given on the result page of an operation (kept in
 * FrontDesk.npsScores) and the customer's personal banker.
 */
public class NPSServiceHandlers {

    public static void register(Registry r) {
        r.secured("NPSService", "addNPSScore", NPSServiceHandlers::addNPSScore);
        r.secured("NPSService", "getCustomerBanker", NPSServiceHandlers::getCustomerBanker);
    }

    /**
     * Params refServiceNo (the operation's type code), faturaKurumNo (its sub-code, may be
     * missing), skorNumber (1..5), comment (may be empty); skorChr and skorSecenek are not sent by
     * the app.
     */
    static Object addNPSScore(Call call) throws BankError {
        Bank.Customer c = call.customer();
        FrontDesk.NpsScore s = new FrontDesk.NpsScore();
        s.customerNo = c.customerNo;
        s.operation = call.need("refServiceNo").trim();
        s.subCode = call.str("faturaKurumNo");
        long score;
        try {
            score = call.lng("skorNumber");
        } catch (BankError e) {
            throw new BankError("Please give a score from 1 to 5.");
        }
        if (score < 1 || score > 5) {
            throw new BankError("Please give a score from 1 to 5.");
        }
        s.score = (int) score;
        String comment = call.str("comment");
        s.comment = comment == null ? "" : comment.trim();
        s.date = FrontDesk.now();
        call.bank().getFrontDesk().npsScores.add(s);
        return null;
    }

    static Portfolio getCustomerBanker(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (c.banker == null) {
            throw new BankError("No personal banker is assigned to you yet. Please call us for advice.");
        }
        return c.banker;
    }
}
