// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * TimeoutService.doAuthentication: the customer answered the "session will end" warning; the
 * session goes on if it is still logged in (else "-2" logs the app out).
 */
public class TimeoutServiceHandlers {

    public static void register(Registry r) {
        r.secured("TimeoutService", "doAuthentication", call -> {
            call.customer();
            return null;
        });
    }
}
