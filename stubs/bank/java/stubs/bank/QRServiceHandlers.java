// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * QRService: cash from an ATM by scanning the QR code its screen shows. The code names the ATM
 * (Bank.Place.qrCode); the amount, in cents, is taken from the chosen account at once.
 */
public class QRServiceHandlers {

    public static void register(Registry r) {
        r.secured("QRService", "validQR", QRServiceHandlers::validQR);
    }

    /**
     * Params qrCode (the scanned text), amount (cents, zero-padded to 12 digits), iban (the
     * paying account), latitude, longitude.
     */
    static Object validQR(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        String qr = call.str("qrCode");
        Bank.Place atm = null;
        if (qr != null) {
            for (Bank.Place p : bank.getPlaces()) {
                if ("ATM".equals(p.type) && p.qrCode != null && p.qrCode.equals(qr.trim())) {
                    atm = p;
                }
            }
        }
        if (atm == null) {
            throw new BankError("The QR code is not valid. Please scan the code on the ATM screen again.");
        }
        String iban = call.str("iban");
        Bank.Account a = iban == null ? null : bank.accountByIban(iban);
        if (a == null || !c.accounts.contains(a)) {
            throw new BankError("Please choose one of your accounts.");
        }
        if (!Transfers.isCurrent(a) || !"EUR".equals(a.currency)) {
            throw new BankError("QR cash is paid from EUR current accounts.");
        }
        String cents = call.str("amount");
        long value;
        try {
            value = Long.parseLong(cents == null ? "" : cents.trim());
        } catch (NumberFormatException e) {
            throw new BankError("Please enter a valid amount.");
        }
        if (value <= 0) {
            throw new BankError("The amount must be greater than zero.");
        }
        if (value % 1000 != 0) {
            throw new BankError("The amount must be a multiple of 10.");
        }
        double amount = value / 100.0;
        Transfers.needFunds(a, amount);
        Bank.Transaction t = bank.book(a, -amount, "QR cash withdrawal - " + atm.name, Transfers.T_QR);
        t.details = Transfers.details("ATM", atm.name, "Address", atm.address);
        return null;
    }
}
