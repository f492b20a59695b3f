// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * CommonService.getKartImagesLink: where the card pictures are. The app loads
 * base + Referans.kriter1 (or the card's picture name) + ".png".
 */
public class CommonServiceHandlers {

    public static void register(Registry r) {
        r.open("CommonService", "getKartImagesLink", CommonServiceHandlers::getKartImagesLink);
    }

    static String getKartImagesLink(Call call) throws BankError {
        String base = call.bank().getFrontDesk().cardImagesBaseUrl;
        if (base == null || base.isEmpty()) {
            throw BankError.failure("No card pictures are configured.");
        }
        return base;
    }
}
