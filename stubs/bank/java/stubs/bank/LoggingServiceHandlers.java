// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * LoggingService: the steps of a loan or card application as the app reports them
 * (setLoggingUI1..4 with the step's form as JSON) and the request id that brought the customer to
 * the application (setTokenID, may be empty); kept in FrontDesk.stepLogs.
 */
public class LoggingServiceHandlers {

    public static void register(Registry r) {
        for (int step = 1; step <= 4; step++) {
            String name = "UI" + step;
            r.secured("LoggingService", "setLogging" + name, call -> log(call, name, call.need("basvuruDetay")));
        }
        r.secured("LoggingService", "setTokenID", call -> {
            String token = call.str("tokenID");
            return log(call, "TOKEN", token == null ? "" : token.trim());
        });
    }

    private static Object log(Call call, String step, String detail) throws BankError {
        FrontDesk.StepLog l = new FrontDesk.StepLog();
        l.customerNo = call.customer().customerNo;
        l.step = step;
        l.detail = detail;
        l.date = FrontDesk.now();
        call.bank().getFrontDesk().stepLogs.add(l);
        return null;
    }
}
