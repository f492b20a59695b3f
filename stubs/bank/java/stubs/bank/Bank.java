// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.model.Faq;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.tebservice.model.NewsEvents;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The bank's state, seeded from bank-data.json and changed only by handlers. Display lists the app
 * shows as they are (FAQ, rates, campaigns, news) are held in the app's own model classes, so the
 * data file can carry only what those models carry.
 */
public class Bank {

    public static final String RESOURCE = "/bank-data.json";
    static final String SOURCE_FILE = "stubs/bank/data/bank-data.json";
    static final Gson GSON = new GsonBuilder().create();

    private Map<String, Version> versions = new LinkedHashMap<>();
    private List<Faq> faq = new ArrayList<>();
    private List<DovizOran> exchangeRates = new ArrayList<>();
    private List<Kampanya> campaigns = new ArrayList<>();
    private List<NewsEvents> news = new ArrayList<>();
    private List<Place> places = new ArrayList<>();
    private List<Customer> customers = new ArrayList<>();
    /** Bill, collector, prepaid and top-up reference data and open bills (Payments). */
    private Payments.Refs paymentRefs = new Payments.Refs();
    /** Transfer reference data: other banks, payment types, ITRS codes, countries, SWIFT banks, fees. */
    private Orders.TransferRefs transferRefs = new Orders.TransferRefs();
    /** Calculator tables, application reference lists, what came in and went out (FrontDesk). */
    private FrontDesk frontDesk = new FrontDesk();

    private transient int lastTransactionNo;
    private transient int lastDeviceNo = 5000;
    private transient Set<String> verifiedTransactions = new HashSet<>();
    private transient SecureRandom random = new SecureRandom();
    private transient SeedDates seedDates;

    /**
     * The seed data from the class path, or from the source tree when run from the checkout.
     */
    public static Bank load() throws IOException {
        InputStream in = Bank.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            in = new FileInputStream(SOURCE_FILE);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return load(r);
        }
    }

    public static Bank load(Reader reader) {
        JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
        SeedDates dates = new SeedDates(seed.get("seedDay").getAsString(), LocalDate.now());
        dates.moveAll(seed);
        Bank bank = GSON.fromJson(seed, Bank.class);
        bank.seedDates = dates;
        bank.verifiedTransactions = new HashSet<>();
        bank.random = new SecureRandom();
        bank.lastDeviceNo = 5000;
        for (Customer c : bank.customers) {
            for (Account a : c.accounts) {
                for (Transaction t : a.transactions) {
                    bank.lastTransactionNo = Math.max(bank.lastTransactionNo, t.no);
                }
            }
        }
        return bank;
    }

    /** A date, month or statement code written in the seed, as it stands today (SeedDates). */
    public String seedDate(String seedValue) {
        return seedDates.move("code", seedValue);
    }

    public Map<String, Version> getVersions() {
        return versions;
    }

    public List<Faq> getFaq() {
        return faq;
    }

    public List<DovizOran> getExchangeRates() {
        return exchangeRates;
    }

    public List<Kampanya> getCampaigns() {
        return campaigns;
    }

    public List<NewsEvents> getNews() {
        return news;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public List<Customer> getCustomers() {
        return customers;
    }

    public Orders.TransferRefs getTransferRefs() {
        return transferRefs;
    }

    public FrontDesk getFrontDesk() {
        return frontDesk;
    }

    public Payments.Refs getPaymentRefs() {
        return paymentRefs;
    }

    /**
     * A fresh operation number for what is not booked on an account (card payments, changes).
     */
    public int nextTransactionNo() {
        return ++lastTransactionNo;
    }

    /**
     * The card with this number, whoever holds it; null if none.
     */
    public Card card(String cardNo) {
        for (Customer c : customers) {
            Card card = c.card(cardNo);
            if (card != null) {
                return card;
            }
        }
        return null;
    }

    public Customer cardHolder(String cardNo) {
        for (Customer c : customers) {
            if (c.card(cardNo) != null) {
                return c;
            }
        }
        return null;
    }

    public Customer customer(int customerNo) {
        for (Customer c : customers) {
            if (c.customerNo == customerNo) {
                return c;
            }
        }
        return null;
    }

    public Customer customerByUserNo(String userNo) {
        for (Customer c : customers) {
            // A customer not yet registered for internet banking has no user number.
            if (c.userNo != null && c.userNo.equals(userNo)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The account with this number, whoever owns it; null if none.
     */
    public Account account(int accountNo) {
        for (Customer c : customers) {
            for (Account a : c.accounts) {
                if (a.number == accountNo) {
                    return a;
                }
            }
        }
        return null;
    }

    public Account accountByIban(String iban) {
        String wanted = iban.replace(" ", "");
        for (Customer c : customers) {
            for (Account a : c.accounts) {
                if (a.iban.equalsIgnoreCase(wanted)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Books an amount on an account (negative takes money out) and records it as the newest
     * transaction.
     */
    public Transaction book(Account account, double amount, String description, String type) {
        Transaction t = new Transaction();
        t.no = ++lastTransactionNo;
        Date now = new Date();
        t.date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now);
        t.time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
        t.valueDate = t.date;
        t.description = description;
        t.amount = round(amount);
        t.type = type;
        account.balance = round(account.balance + amount);
        t.balanceAfter = account.balance;
        account.transactions.add(0, t);
        return t;
    }

    /**
     * A fresh id for a transaction the customer still has to confirm (login, SmartKey).
     */
    public String newTrxId() {
        return String.format("%d%06d", System.currentTimeMillis(), random.nextInt(1000000));
    }

    /**
     * Called when SmartKey has verified a transaction; checkSecondFactor then accepts that id in
     * place of an OTP, once.
     */
    public void markVerified(String trxId) {
        verifiedTransactions.add(trxId);
    }

    public boolean takeVerified(String trxId) {
        return verifiedTransactions.remove(trxId);
    }

    /**
     * The device number the customer's device is known by, given one on first login.
     */
    public String registerDevice(Customer c, String deviceInfo) {
        String key = deviceInfo == null ? "" : deviceInfo;
        String no = c.devices.get(key);
        if (no == null) {
            no = String.valueOf(++lastDeviceNo);
            c.devices.put(key, no);
        }
        return no;
    }

    public static double round(double amount) {
        return Math.round(amount * 100.0) / 100.0;
    }

    /**
     * What the bank says about one platform's app.
     */
    public static class Version {
        public String latestVersion;
        public String minVersion;
        /** When set, every version older than latestVersion must update, not only those below minVersion. */
        public boolean forceUpdate;
    }

    public static class Customer {
        public int customerNo;
        /** What the customer types as "customer number" at login (webklncno). */
        public String userNo;
        public String password;
        /** The code the second factor accepts (there is no real SMS). */
        public String otp;
        public String firstName;
        public String lastName;
        public String gender;
        public String email;
        public String mobilePhone;
        public String greetingMessage;
        public int greetingImage;
        /** Whether the customer has chosen a greeting message and image. */
        public boolean greetingChosen;
        public String lastLogin;
        public List<Account> accounts = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        public List<Loan> loans = new ArrayList<>();
        /** Device (Android id) to device number (FrontDesk.devices has the details). */
        public Map<String, String> devices = new LinkedHashMap<>();
        /** Daily SMS top-up limits (KontorLimitService). */
        public List<Payments.TopUpLimit> topUpLimits = new ArrayList<>();
        /** dd/MM/yyyy; MusteriBasvuruService.yasKontrol computes the age from it. */
        public String birthDate;
        /** The data-consent answer ("E" yes, "H" no); null until asked (DashboardService.determineFirstPopUp). */
        public String crkConsent;
        /** Saved payees (HavaleService/EFTService quick transfers). */
        public List<Orders.QuickTransfer> quickTransfers = new ArrayList<>();
        /** Standing orders and forward-dated transfers (DuzenliOdemeService). */
        public List<Orders.StandingOrder> standingOrders = new ArrayList<>();
        /** SWIFT transfer orders (SwiftService, InternationalService). */
        public List<Orders.SwiftOrder> swiftOrders = new ArrayList<>();
        /** Saved SWIFT payees (InternationalService.getQuickTransferList). */
        public List<Orders.SwiftPayee> swiftPayees = new ArrayList<>();
        /** Cardless cash codes (CardlessCashService). */
        public List<Orders.CardlessCode> cardlessCodes = new ArrayList<>();
        /** The customer data on file (ReviewService.getMusteriData / setMusteriData). */
        public com.veldavo.mobile.kosova.tebservice.model.MusteriReview review;
        /** The bank asks the customer to review their data (ReviewService.hasAnyFlow answers "E"). */
        public boolean reviewDue;
        /** Loan and card applications, uploaded documents, verified phones, letters sent (Dossier). */
        public Dossier dossier = new Dossier();
        /** National ID number (PinPasswordResetService checks it). */
        public String personalId;
        /** The password must be changed at the next login (checkParola answers parolaDegistir). */
        public boolean mustChangePassword;
        /** Wrong passwords since the last good one; from FrontDesk.captchaAfterFailures a captcha is asked. */
        public int failedLogins;
        /** dd.MM.yyyy HH:mm:ss of the last wrong password; null if none. */
        public String lastFailedLogin;
        /** Given when the SmartKey was activated (LoginService.activateSmartKey); null if none. */
        public String installationId;
        /** Inbox (NotificationService), newest first. */
        public List<FrontDesk.Notice> notices = new ArrayList<>();
        /** The personal banker (NPSService.getCustomerBanker); null if none. */
        public com.veldavo.mobile.kosova.tebservice.model.Portfolio banker;

        public Account account(int accountNo) {
            for (Account a : accounts) {
                if (a.number == accountNo) {
                    return a;
                }
            }
            return null;
        }

        public Card card(String cardNo) {
            for (Card c : cards) {
                if (c.number.equals(cardNo)) {
                    return c;
                }
            }
            return null;
        }

        public Loan loan(int loanNo) {
            for (Loan l : loans) {
                if (l.number == loanNo) {
                    return l;
                }
            }
            return null;
        }

        public String fullName() {
            return firstName + " " + lastName;
        }
    }

    public static class Account {
        public int number;
        public int branchNo;
        public String branchName;
        public String iban;
        public String currency;
        public double balance;
        /** "CURRENT" or "SAVINGS". */
        public String type;
        public String name;
        /** Newest first. */
        public List<Transaction> transactions = new ArrayList<>();
    }

    public static class Transaction {
        public int no;
        /** dd/MM/yyyy */
        public String date;
        /** HH:mm:ss */
        public String time;
        public String valueDate;
        public String description;
        /** Negative for money going out; in the account's currency. */
        public double amount;
        public double balanceAfter;
        public String type;
        /** Receipt lines (label to value) for TransferSlipService; may be null. */
        public Map<String, String> details;
    }

    public static class Card {
        public String number;
        /** Product name, e.g. "Visa Classic". */
        public String name;
        public String cardType;
        public String currency;
        public double limit;
        public double cashLimit;
        public double debt;
        public double minimumPayment;
        /** MM/yy */
        public String expiry;
        public String statementDate;
        public String dueDate;
        public List<CardLine> lines = new ArrayList<>();
        /** The card's PIN (PinPasswordResetService checks it). */
        public String pin;
        /** "CLASSIC", "GOLD", "BUSINESS", "AGRO", "PREMIUM", "INFINITE" (KrediKart.tur). */
        public String tur;
        /** "A" main card, "E" supplementary card. */
        public String mainOrSupplementary = "A";
        /** Balance and minimum of the last statement (statementDate). */
        public double statementBalance;
        /** Paid or refunded since the last statement. */
        public double paidSinceStatement;
        /** Earlier statements and the last one, newest first. */
        public List<Payments.Statement> statements = new ArrayList<>();
        /** Statement period code (Payments.Refs.statementPeriods). */
        public String statementPeriod;
        /** Payment method code (Payments.Refs.cardPaymentMethods). */
        public String paymentMethod;
        /** "S" e-mail, "P" post. */
        public String statementDelivery;
        public String statementEmail;
        /** Whether the card joined the abroad-installment campaign. */
        public boolean abroadInstallment;
        /** Whether a replacement card was ordered. */
        public boolean reorderRequested;
        /** yyyy-MM-dd: when the card was last renewed. */
        public String renewalDate;
        public double bonusSpent;

        public double available() {
            return round(limit - debt);
        }
    }

    public static class CardLine {
        public String date;
        public String description;
        /** Positive for spending, negative for a payment or refund. */
        public double amount;
        public String currency;
        public int installments;
        /** Spending category "01".."11" (KrediKartAylikService). */
        public String category;
        public String merchantId;

        public static CardLine of(String date, String description, double amount, String currency) {
            CardLine l = new CardLine();
            l.date = date;
            l.description = description;
            l.amount = amount;
            l.currency = currency;
            return l;
        }
    }

    public static class Loan {
        public int number;
        public String type;
        public String accountNo;
        public int branchNo;
        public String branchName;
        public String currency;
        public double amount;
        public double remaining;
        public double interestRate;
        public int installments;
        public int paidInstallments;
        public double installmentAmount;
        public String startDate;
        public String nextDueDate;
    }

    /**
     * A branch or an ATM for the locator (the app reads name, type, latitude, longitude).
     */
    public static class Place {
        public String name;
        /** "Branch" or "ATM". */
        public String type;
        public double latitude;
        public double longitude;
        public String address;
        public String phone;
        public int branchNo;
        /** For an ATM: the text of the QR code its screen shows for a QR cash withdrawal. */
        public String qrCode;
        /** e.g. "Mon-Fri 08:30-16:30"; "24/7" for most ATMs. */
        public String workingHours;
    }
}
