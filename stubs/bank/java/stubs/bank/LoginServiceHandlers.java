// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Karsilama;
import com.veldavo.mobile.kosova.tebservice.model.ParolaServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.SecondFactorServiceResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * LoginService: password (checkParola), then second factor (checkSecondFactor), which logs the
 * session in; logout ends it.
 */
public class LoginServiceHandlers {

    /** Scratch keys of a login waiting for its second factor. */
    static final String PENDING_CUSTOMER = "login.customerNo";
    static final String PENDING_TRX = "login.trxId";

    public static void register(Registry r) {
        r.open("LoginService", "checkParola", LoginServiceHandlers::checkParola);
        r.open("LoginService", "checkSecondFactor", LoginServiceHandlers::checkSecondFactor);
        r.open("LoginService", "logout", LoginServiceHandlers::logout);
    }

    /**
     * Params webklncno (customer number as typed), parola, isActive (SmartKey active on the
     * device), keyId (may be missing) → ParolaServiceResult with the trxId the second factor
     * refers to.
     */
    static ParolaServiceResult checkParola(Call call) throws BankError {
        String userNo = call.need("webklncno").trim();
        String password = call.str("parola");
        Bank.Customer c = call.bank().customerByUserNo(userNo);
        if (c == null || !c.password.equals(password)) {
            throw new BankError("The customer number or password is incorrect.");
        }
        Session s = call.session();
        s.logOut();
        String trxId = call.bank().newTrxId();
        s.put(PENDING_CUSTOMER, c.customerNo);
        s.put(PENDING_TRX, trxId);

        Karsilama greeting = new Karsilama();
        greeting.setAd(c.firstName);
        greeting.setKarsilamaMsg(c.greetingMessage);
        greeting.setKarsilamaResNo(c.greetingImage);
        greeting.setSonLogin(c.lastLogin);
        greeting.setTrxId(trxId);

        ParolaServiceResult r = new ParolaServiceResult();
        r.setStatus("E");
        r.setTrxId(trxId);
        r.setWebklncno(Long.parseLong(c.userNo));
        r.setEmail(c.email);
        r.setGender(c.gender);
        r.setKarsilama(greeting);
        r.setTksAraci("SMS");
        r.setActivationRequired(!call.bool("isActive"));
        return r;
    }

    /**
     * Params sifre, deviceInfo. sifre is the customer's OTP, or (after SmartKey verified it) the
     * login's trxId or the customer number, as the PIN screens send.
     */
    static SecondFactorServiceResult checkSecondFactor(Call call) throws BankError {
        Session s = call.existingSession();
        Integer customerNo = s == null ? null : s.get(PENDING_CUSTOMER);
        if (customerNo == null) {
            throw BankError.sessionRequired();
        }
        Bank bank = call.bank();
        Bank.Customer c = bank.customer(customerNo);
        String trxId = s.get(PENDING_TRX);
        String code = call.need("sifre").trim();
        boolean ok = code.equals(c.otp)
                || ((code.equals(trxId) || code.equals(String.valueOf(c.customerNo))) && bank.takeVerified(code));
        if (!ok) {
            throw new BankError("The one-time password is incorrect.");
        }
        s.remove(PENDING_CUSTOMER);
        s.remove(PENDING_TRX);
        s.logIn(c.customerNo);
        c.lastLogin = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date());

        SecondFactorServiceResult r = new SecondFactorServiceResult();
        r.setStatus("E");
        r.setAd(c.firstName);
        r.setSoyad(c.lastName);
        r.setDeviceNo(bank.registerDevice(c, call.str("deviceInfo")));
        r.setIsKarsilamaMsjResimSec(c.greetingChosen);
        return r;
    }

    static Object logout(Call call) {
        call.endSession();
        return null;
    }
}
