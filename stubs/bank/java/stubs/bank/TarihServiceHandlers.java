// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * TarihService.load: the bank's business date (dd/MM/yyyy); the app reads no result.
 */
public class TarihServiceHandlers {

    public static void register(Registry r) {
        r.open("TarihService", "load", call -> Transfers.today());
    }
}
