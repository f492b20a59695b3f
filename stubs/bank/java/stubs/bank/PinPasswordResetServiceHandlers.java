// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.security.SecureRandom;

/**
 * PinPasswordResetService: registering for internet banking (createNewUser) and resetting the
 * password (resetUserPassword). The caller proves who they are with their ID number, one of their
 * cards with its PIN, their mobile number and e-mail address as the bank has them; the bank then
 * sends a one-time password by SMS (FrontDesk.outbox), which must be changed at the next login.
 */
public class PinPasswordResetServiceHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz";

    public static void register(Registry r) {
        r.open("PinPasswordResetService", "createNewUser", PinPasswordResetServiceHandlers::createNewUser);
        r.open("PinPasswordResetService", "resetUserPassword", PinPasswordResetServiceHandlers::resetUserPassword);
    }

    /**
     * Params musKimlikNo, kartNo, kartPin, telNo, email. A customer not yet registered gets a user
     * number and a first password by SMS.
     */
    static Object createNewUser(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = identify(call);
        if (c.userNo != null && c.password != null) {
            throw new BankError("You are already registered for internet banking. If you forgot your password, please reset it.");
        }
        if (c.userNo == null) {
            c.userNo = newUserNo(bank);
        }
        if (c.otp == null) {
            c.otp = String.format("%06d", RANDOM.nextInt(1000000));
        }
        c.password = temporaryPassword();
        c.mustChangePassword = true;
        c.failedLogins = 0;
        bank.getFrontDesk().send("SMS", c.mobilePhone, "TEB internet banking",
                "Welcome to TEB internet banking. Your customer number is " + c.userNo
                        + " and your first password is " + c.password + ". Please change it when you log in.");
        return null;
    }

    /**
     * Params musKimlikNo, kartNo, kartPin, telNo, email. A registered customer gets a new
     * password by SMS.
     */
    static Object resetUserPassword(Call call) throws BankError {
        Bank.Customer c = identify(call);
        if (c.userNo == null || c.password == null) {
            throw new BankError("You are not registered for internet banking yet. Please register first.");
        }
        c.password = temporaryPassword();
        c.mustChangePassword = true;
        c.failedLogins = 0;
        call.bank().getFrontDesk().send("SMS", c.mobilePhone, "TEB internet banking",
                "Your new password for TEB internet banking is " + c.password + ". Please change it when you log in.");
        return null;
    }

    /**
     * The customer whose ID number, card and PIN, mobile number and e-mail address these are. One
     * message for every mismatch, so a caller learns nothing about which part was wrong.
     */
    static Bank.Customer identify(Call call) throws BankError {
        String id = call.need("musKimlikNo").trim();
        String cardNo = IletisimServiceHandlers.digits(call.need("kartNo"));
        String pin = call.need("kartPin").trim();
        String phone = call.need("telNo");
        String email = IletisimServiceHandlers.email(call.need("email"));
        for (Bank.Customer c : call.bank().getCustomers()) {
            if (!id.equals(c.personalId)) {
                continue;
            }
            Bank.Card card = c.card(cardNo);
            if (card != null && pin.equals(card.pin) && IletisimServiceHandlers.samePhone(phone, c.mobilePhone)
                    && c.email != null && c.email.equalsIgnoreCase(email)) {
                return c;
            }
        }
        throw new BankError("The details you entered do not match our records. Please check them or call us.");
    }

    private static String newUserNo(Bank bank) {
        while (true) {
            String no = String.valueOf(1000000 + RANDOM.nextInt(9000000));
            if (bank.customerByUserNo(no) == null) {
                return no;
            }
        }
    }

    /** Eight characters, letters and digits both present (LoginService's rule). */
    static String temporaryPassword() {
        StringBuilder p = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            p.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        for (int i = 0; i < 3; i++) {
            p.append((char) ('2' + RANDOM.nextInt(8)));
        }
        return p.toString();
    }
}
