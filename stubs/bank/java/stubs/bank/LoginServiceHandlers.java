// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Irtibat;
import com.veldavo.mobile.kosova.tebservice.model.Karsilama;
import com.veldavo.mobile.kosova.tebservice.model.Pair;
import com.veldavo.mobile.kosova.tebservice.model.ParolaServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.SecondFactorServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.SifreLog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import stubs.smartkey.SmartKeyServer;

/**
 * LoginService: password (checkParola, with a captcha after repeated wrong passwords), then second
 * factor (checkSecondFactor: the OTP, or the login transaction the customer's SmartKey verified),
 * which logs the session in; SmartKey activation, password change, the greeting, the login log;
 * logout ends the session.
 */
public class LoginServiceHandlers {

    /** Scratch keys of a login waiting for its second factor. */
    static final String PENDING_CUSTOMER = "login.customerNo";
    static final String PENDING_TRX = "login.trxId";
    static final String WRONG_OTPS = "login.wrongOtps";
    /** The login before this session's (dd.MM.yyyy HH:mm:ss), for getSifreLogList. */
    static final String PREVIOUS_LOGIN = "login.previous";

    /** Wrong one-time passwords after which the login must start again. */
    static final int MAX_WRONG_OTPS = 3;
    static final int MIN_PASSWORD_LENGTH = 8;
    static final String LOGIN_TITLE = "Login to TEB Mobile";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Registry r) {
        r.open("LoginService", "checkParola", LoginServiceHandlers::checkParola);
        r.open("LoginService", "checkSecondFactor", LoginServiceHandlers::checkSecondFactor);
        r.open("LoginService", "sendSMSForSecondFactor", LoginServiceHandlers::sendSMSForSecondFactor);
        r.open("LoginService", "hasValidSession", call -> call.existingSession() != null && call.existingSession().isLoggedIn());
        r.open("LoginService", "logout", LoginServiceHandlers::logout);
        r.secured("LoginService", "activateSmartKey", LoginServiceHandlers::activateSmartKey);
        r.secured("LoginService", "isParolaDegistir", call -> call.customer().mustChangePassword);
        r.secured("LoginService", "doParolaDegistir", LoginServiceHandlers::doParolaDegistir);
        r.secured("LoginService", "getSifreLogList", LoginServiceHandlers::getSifreLogList);
        r.secured("LoginService", "isKarsilamaMsjResimSec", call -> call.customer().greetingChosen);
        r.secured("LoginService", "doKarsilamaMsjResimSec", LoginServiceHandlers::doKarsilamaMsjResimSec);
    }

    /**
     * Params webklncno (customer number as typed), parola, isActive (SmartKey active on the
     * device), keyId (the device's SmartKey, may be missing) → ParolaServiceResult with the trxId
     * the second factor refers to. After FrontDesk.captchaAfterFailures wrong passwords in a row the
     * answer is only showCaptcha until the session has solved a captcha (CaptchaService). With an
     * active SmartKey of this customer the login transaction waits for that key, and the app
     * confirms it there instead of with an OTP.
     */
    static ParolaServiceResult checkParola(Call call) throws BankError {
        Bank bank = call.bank();
        String userNo = call.need("webklncno").trim();
        String password = call.str("parola");
        Bank.Customer c = bank.customerByUserNo(userNo);
        if (c == null) {
            throw new BankError("The customer number or password is incorrect.");
        }
        Session s = call.session();
        boolean captchaSolved = CaptchaServiceHandlers.takeSolved(s);
        s.logOut();
        if (c.failedLogins >= bank.getFrontDesk().captchaAfterFailures && !captchaSolved) {
            ParolaServiceResult r = new ParolaServiceResult();
            r.setStatus("H");
            r.setShowCaptcha(true);
            r.setHataMesaji("Please enter the security code first.");
            return r;
        }
        if (c.password == null || !c.password.equals(password)) {
            c.failedLogins++;
            c.lastFailedLogin = FrontDesk.now();
            throw new BankError("The customer number or password is incorrect.");
        }
        c.failedLogins = 0;

        String trxId = bank.newTrxId();
        s.put(PENDING_CUSTOMER, c.customerNo);
        s.put(PENDING_TRX, trxId);

        // The device's SmartKey: whose it is, and whether the login can wait for it.
        String keyId = call.str("keyId");
        boolean deviceActive = call.bool("isActive");
        SmartKeyServer smartKey = SmartKeyServer.forBank(bank);
        Integer owner = deviceActive && keyId != null && !keyId.isEmpty() ? smartKey.customerOf(keyId) : null;
        boolean someoneElses = owner != null && owner != c.customerNo;
        boolean waitsForKey = owner != null && owner == c.customerNo
                && smartKey.addWaiting(keyId, trxId, LOGIN_TITLE) != null;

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
        r.setInstallationId(c.installationId);
        r.setParolaDegistir(c.mustChangePassword);
        r.setTokenBaskasinaAit(someoneElses);
        r.setActivationRequired(!waitsForKey);
        if (!waitsForKey) {
            bank.getFrontDesk().send("SMS", c.mobilePhone, "TEB login",
                    "Your one-time password for TEB Mobile is " + c.otp + ".");
        }
        return r;
    }

    /**
     * Params sifre, deviceInfo ("android|release|vX|brand|model|androidId"). sifre is the
     * customer's OTP, or the login's trxId once the customer's SmartKey has verified it. The device
     * is registered under its Android id; its number comes back.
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
        boolean ok = code.equals(c.otp) || (code.equals(trxId) && bank.takeVerified(code));
        if (!ok) {
            Integer wrong = s.get(WRONG_OTPS);
            int n = wrong == null ? 1 : wrong + 1;
            if (n >= MAX_WRONG_OTPS) {
                s.logOut();
                throw new BankError("The one-time password was wrong " + n + " times. Please log in again.");
            }
            s.put(WRONG_OTPS, n);
            throw new BankError("The one-time password is incorrect.");
        }
        s.remove(PENDING_CUSTOMER);
        s.remove(PENDING_TRX);
        s.remove(WRONG_OTPS);
        s.logIn(c.customerNo);
        s.put(PREVIOUS_LOGIN, c.lastLogin);
        c.lastLogin = FrontDesk.now();

        FrontDesk.Device device = bank.getFrontDesk().device(deviceId(call.str("deviceInfo")));
        device.customerNo = c.customerNo;
        c.devices.put(device.deviceId, device.no);

        SecondFactorServiceResult r = new SecondFactorServiceResult();
        r.setStatus("E");
        r.setAd(c.firstName);
        r.setSoyad(c.lastName);
        r.setDeviceNo(device.no);
        r.setIsKarsilamaMsjResimSec(c.greetingChosen);
        return r;
    }

    /**
     * Sends the waiting login's OTP again.
     */
    static Object sendSMSForSecondFactor(Call call) throws BankError {
        Session s = call.existingSession();
        Integer customerNo = s == null ? null : s.get(PENDING_CUSTOMER);
        if (customerNo == null) {
            throw BankError.sessionRequired();
        }
        Bank.Customer c = call.bank().customer(customerNo);
        call.bank().getFrontDesk().send("SMS", c.mobilePhone, "TEB login",
                "Your one-time password for TEB Mobile is " + c.otp + ".");
        return null;
    }

    /**
     * Params keyId, clientKeyId (the key the SmartKey server just created), deviceInfo,
     * useForInternet → the installation id. Ties the key to the customer; their earlier keys stop
     * working.
     */
    static String activateSmartKey(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String keyId = call.need("keyId");
        String clientKeyId = call.need("clientKeyId");
        if (!SmartKeyServer.forBank(call.bank()).activate(c.customerNo, keyId, clientKeyId)) {
            throw new BankError("The SmartKey could not be activated. Please register it again.");
        }
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        StringBuilder id = new StringBuilder("INS");
        for (byte x : b) {
            id.append(String.format("%02X", x));
        }
        c.installationId = id.toString();
        FrontDesk.Device device = call.bank().getFrontDesk().device(deviceId(call.str("deviceInfo")));
        device.customerNo = c.customerNo;
        return c.installationId;
    }

    /**
     * Params eskiParola, yeniParola. The old password must be right; the new one has at least
     * eight characters with letters and digits and differs from the old one.
     */
    static Object doParolaDegistir(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String oldPassword = call.need("eskiParola");
        String newPassword = call.need("yeniParola");
        if (!oldPassword.equals(c.password)) {
            throw new BankError("Your current password is incorrect.");
        }
        checkNewPassword(newPassword);
        if (newPassword.equals(oldPassword)) {
            throw new BankError("The new password must differ from the current one.");
        }
        c.password = newPassword;
        c.mustChangePassword = false;
        return null;
    }

    static void checkNewPassword(String password) throws BankError {
        if (password.length() < MIN_PASSWORD_LENGTH || !password.matches(".*[A-Za-z].*")
                || !password.matches(".*[0-9].*")) {
            throw new BankError("The new password must have at least " + MIN_PASSWORD_LENGTH
                    + " characters, with letters and digits.");
        }
    }

    /**
     * No params → two entries: "irtibat" = the last login before this session (Irtibat JSON with
     * loginTarihi, loginSaati), "sifreLog" = the last wrong password (SifreLog JSON with
     * islemTarihi, islemSaati).
     */
    static List<Pair> getSifreLogList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String previous = call.existingSession().get(PREVIOUS_LOGIN);
        Irtibat login = new Irtibat();
        login.setLoginTarihi(datePart(previous));
        login.setLoginSaati(timePart(previous));
        login.setIslem("LOGIN");
        SifreLog failed = new SifreLog();
        failed.setIslemTarihi(datePart(c.lastFailedLogin));
        failed.setIslemSaati(timePart(c.lastFailedLogin));
        failed.setRefIslemTur(c.lastFailedLogin == null ? null : "WRONG_PASSWORD");
        List<Pair> list = new ArrayList<>();
        list.add(new Pair("irtibat", Bank.GSON.toJson(login)));
        list.add(new Pair("sifreLog", Bank.GSON.toJson(failed)));
        return list;
    }

    /**
     * Params karsilamaMesaji, karsilamaResmi (picture 1..n) → the greeting the login shows.
     */
    static Object doKarsilamaMsjResimSec(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String message = call.need("karsilamaMesaji").trim();
        long image = call.lng("karsilamaResmi");
        if (image < 1) {
            throw new BankError("Please choose a picture.");
        }
        c.greetingMessage = message;
        c.greetingImage = (int) image;
        c.greetingChosen = true;
        return null;
    }

    static Object logout(Call call) {
        call.endSession();
        return null;
    }

    /** The Android id at the end of the app's device description; the whole text otherwise. */
    static String deviceId(String deviceInfo) {
        if (deviceInfo == null) {
            return "";
        }
        int bar = deviceInfo.lastIndexOf('|');
        return bar < 0 ? deviceInfo : deviceInfo.substring(bar + 1);
    }

    /** "-" when there is none. */
    private static String datePart(String dateTime) {
        return dateTime == null || dateTime.isEmpty() ? "-" : dateTime.split(" ", 2)[0];
    }

    private static String timePart(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String[] parts = dateTime.split(" ", 2);
        return parts.length > 1 ? parts[1] : "";
    }
}
