// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * IletisimService.sendMusteriMesaj: the contact form (a comment "Y" or a complaint "S"), kept in
 * FrontDesk.contactMessages with the customer when logged in.
 */
public class IletisimServiceHandlers {

    public static void register(Registry r) {
        r.open("IletisimService", "sendMusteriMesaj", IletisimServiceHandlers::sendMusteriMesaj);
    }

    /**
     * Params tur ("Y" comment, "S" complaint), adSoyad, cepTel, email, mesaj; all required.
     */
    static Object sendMusteriMesaj(Call call) throws BankError {
        String type = call.need("tur").trim();
        if (!type.equals("Y") && !type.equals("S")) {
            throw new BankError("Please choose comment or complaint.");
        }
        FrontDesk.ContactMessage m = new FrontDesk.ContactMessage();
        m.type = type;
        m.name = call.need("adSoyad").trim();
        m.phone = phone(call.need("cepTel"));
        m.email = email(call.need("email"));
        m.text = call.need("mesaj").trim();
        if (m.text.isEmpty()) {
            throw new BankError("Please write your message.");
        }
        m.date = FrontDesk.now();
        Session s = call.existingSession();
        m.customerNo = s != null && s.isLoggedIn() ? s.getCustomerNo() : null;
        call.bank().getFrontDesk().contactMessages.add(m);
        return null;
    }

    /** The address trimmed; not an e-mail address is a user error. */
    static String email(String text) throws BankError {
        String e = text == null ? "" : text.trim();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankError("Please enter a valid e-mail address.");
        }
        return e;
    }

    /** The number trimmed; fewer than 8 digits (or other characters than digits, +, spaces, -) is a user error. */
    static String phone(String text) throws BankError {
        String p = text == null ? "" : text.trim();
        if (!p.matches("\\+?[0-9 ()-]+") || digits(p).length() < 8) {
            throw new BankError("Please enter a valid phone number.");
        }
        return p;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Same number: the last eight digits agree (044 123 456 and +383 44 123 456). */
    static boolean samePhone(String a, String b) {
        String x = digits(a);
        String y = digits(b);
        return x.length() >= 8 && y.length() >= 8 && x.substring(x.length() - 8).equals(y.substring(y.length() - 8));
    }
}
