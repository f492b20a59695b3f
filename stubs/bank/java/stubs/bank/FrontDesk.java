// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the bank keeps for its public side and the login door: the calculators' rate tables, the
 * reference lists of the application forms, the consent popup's text (seeded from bank-data.json,
 * "frontDesk"), and what it has received or sent since it started: applications, contact-form
 * messages, satisfaction scores, application-step logs, registered devices and the SMS and
 * e-mails it sent (there is no real SMS or mail: tests read them here).
 */
public class FrontDesk {

    /** Yearly deposit rates by term (CalculatorService.mevduatHesapla). */
    public List<DepositRate> depositRates = new ArrayList<>();
    /** Withholding tax on deposit interest, in percent. */
    public double depositTaxRate;
    public double depositMinAmount;
    /** Smallest and largest amount the loan calculator and loan applications take. */
    public double loanMinAmount;
    public double loanMaxAmount;
    public int loanMaxMonths;
    /** Cities of the application forms (BasvuruService.getIlList). */
    public List<Il> cities = new ArrayList<>();
    /** Loan purposes (BasvuruService.getKrediAmacList). */
    public List<Referans> loanPurposes = new ArrayList<>();
    /** Credit-card products (BasvuruService.getKartList); kriter1 names the card's picture. */
    public List<Referans> cardProducts = new ArrayList<>();
    /** Where the card pictures are (the stand-in's own, set when it starts): a picture is this + kriter1 + ".png". */
    public String cardImagesBaseUrl;
    /** Wrong passwords in a row after which checkParola asks for a captcha. */
    public int captchaAfterFailures = 3;
    /** The largest picture accepted, in megabytes (getFileMaxSize answers it; Paperwork checks it). */
    public double maxFileMb = 5;
    /** The data-consent popup (CRKService.crkPopupGosterEH). */
    public ConsentPopup consentPopup = new ConsentPopup();

    public transient List<Application> applications = new ArrayList<>();
    public transient List<ContactMessage> contactMessages = new ArrayList<>();
    public transient List<NpsScore> npsScores = new ArrayList<>();
    public transient List<StepLog> stepLogs = new ArrayList<>();
    /** SMS and e-mails sent, oldest first. */
    public transient List<Outgoing> outbox = new ArrayList<>();
    /** The code of the captcha drawn last (what a user reads off the picture; tests read it here). */
    public transient String lastCaptcha;
    /** By the device's id (Android id). */
    public transient Map<String, Device> devices = new LinkedHashMap<>();
    private transient int lastDeviceNo = 5000;
    private transient int lastApplicationNo = 7000;

    /** maxFileMb as getFileMaxSize answers it: "5", "0.01". */
    String maxFileMbText() {
        return java.math.BigDecimal.valueOf(maxFileMb).stripTrailingZeros().toPlainString();
    }

    /**
     * The device with this id, registered (with a new number) on first sight.
     */
    public Device device(String deviceId) {
        String id = deviceId == null ? "" : deviceId;
        Device d = devices.get(id);
        if (d == null) {
            d = new Device();
            d.deviceId = id;
            d.no = String.valueOf(++lastDeviceNo);
            devices.put(id, d);
        }
        return d;
    }

    public Device deviceByNo(String no) {
        for (Device d : devices.values()) {
            if (d.no.equals(no)) {
                return d;
            }
        }
        return null;
    }

    public int nextApplicationNo() {
        return ++lastApplicationNo;
    }

    /**
     * Records an SMS ("SMS") or e-mail ("EMAIL") as sent now, and prints it (the start command's user reads it there).
     */
    public Outgoing send(String channel, String to, String subject, String text) {
        Outgoing o = new Outgoing();
        o.channel = channel;
        o.to = to;
        o.subject = subject;
        o.text = text;
        o.date = now();
        outbox.add(o);
        System.out.println(channel + " to " + to + ": " + subject + ": " + text);
        return o;
    }

    /** The last message sent to this address or number; null if none. */
    public Outgoing lastSentTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(to)) {
                return outbox.get(i);
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    public static class DepositRate {
        public int minMonths;
        public int maxMonths;
        /** Yearly, in percent. */
        public double rate;
    }

    public static class ConsentPopup {
        public String title;
        public String body;
        public String pdfLabel;
        public String pdfLink;
        public String agreeLabel;
        public String disagreeLabel;
    }

    /**
     * An application made before login: "C" credit card, "L" loan (BasvuruService.doBasvuru), "M"
     * becoming a customer (musteriBasvuru).
     */
    public static class Application {
        public int no;
        public String type;
        public String date;
        /** Card product or loan purpose code. */
        public String product;
        public String productName;
        public String firstName;
        public String lastName;
        public String idNumber;
        public String phone;
        public double amount;
        public String cityCode;
        public String businessName;
        public String businessNumber;
        public String address;
        /** dd/MM/yyyy */
        public String birthDate;
        public String birthPlace;
        /** The customer it came from when logged in; null otherwise. */
        public Integer customerNo;
    }

    /** A contact-form message: "Y" comment, "S" complaint (IletisimService). */
    public static class ContactMessage {
        public String type;
        public String name;
        public String phone;
        public String email;
        public String text;
        public String date;
        public Integer customerNo;
    }

    /** A satisfaction score given on the result page (NPSService.addNPSScore). */
    public static class NpsScore {
        public int customerNo;
        /** The operation type code. */
        public String operation;
        /** The operation's sub-code (bill company, payment type...), may be null. */
        public String subCode;
        public int score;
        public String comment;
        public String date;
    }

    /** One step of an application flow as the app reports it (LoggingService). */
    public static class StepLog {
        public int customerNo;
        /** "UI1".."UI4", or "TOKEN" for setTokenID. */
        public String step;
        public String detail;
        public String date;
    }

    public static class Outgoing {
        /** "SMS" or "EMAIL". */
        public String channel;
        public String to;
        public String subject;
        public String text;
        public String date;
    }

    /** A phone the app runs on (PushService.saveDevice, the login's second factor). */
    public static class Device {
        public String no;
        public String deviceId;
        public Integer customerNo;
        public String platform;
        public String pushId;
        public String osVersion;
        public String appVersion;
        public String brand;
        public String model;
        public boolean rooted;
        /** Push messages the device reported as received (updateResult). */
        public List<String> receivedPushes = new ArrayList<>();
    }

    /**
     * An inbox message (NotificationService): status "N" new, "O" opened, "S" deleted; type
     * "DEFAULT", "URL" or "DEEP_LINK"; data a JSON object with optional "url" and "token_id".
     */
    public static class Notice {
        public String pushId;
        public String message;
        /** dd/MM/yyyy HH:mm */
        public String date;
        public String status = "N";
        public String type = "DEFAULT";
        public String data = "{}";
        /** The token_id in data stays valid until this time (dd/MM/yyyy HH:mm); null: no limit. */
        public String tokenValidUntil;
    }
}
