// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's state for payments that outlive one call (saved payees, standing orders, SWIFT
 * orders, cardless cash codes) and the reference data the transfer screens list. Held in
 * Bank.Customer / Bank.transferRefs and seeded from bank-data.json.
 */
public final class Orders {

    private Orders() {
    }

    /** "HVL": a transfer within the bank; "EFT": a transfer to another bank in Kosovo. */
    public static final String HAVALE = "HVL";
    public static final String EFT = "EFT";

    /**
     * A saved payee ("quick transfer").
     */
    public static class QuickTransfer {
        public long no;
        /** HVL or EFT. */
        public String kind;
        /** The name the customer gave it. */
        public String name;
        public String receiverName;
        /** HVL: the local account number (16 digits); EFT: the other bank's account or IBAN. */
        public String account;
        public String description;
        /** EFT: the other bank's two-digit code. */
        public String bankCode;
        /** HVL: the receiving branch number. */
        public int branchNo;
    }

    /**
     * A standing order, or a transfer dated in the future (one run). Its runs are fixed when it is
     * made; each runs on its day (Transfers.processDue).
     */
    public static class StandingOrder {
        public String no;
        /** HVL or EFT. */
        public String kind;
        /** The paying account, or 0 when a card pays. */
        public int fromAccount;
        public int fromBranch;
        public String fromCard;
        /** HVL: local account number; EFT: account or IBAN at the other bank. */
        public String toAccount;
        public String receiverName;
        public String bankCode;
        public double amount;
        public String currency;
        public String description;
        /** The payment type code (GetEFTOdemeTurList), may be empty. */
        public String paymentType;
        /** "1" weekly, "2" monthly, "3" last working day of the month; null for one run. */
        public String period;
        /** Weekly: 1 (Monday) .. 7; monthly: day of month. */
        public String day;
        /** "O" previous working day, "S" following working day, null none. */
        public String holidayRule;
        /** dd/MM/yyyy */
        public String created;
        public List<Run> runs = new ArrayList<>();
    }

    /**
     * One payment of a standing order.
     */
    public static class Run {
        public String no;
        /** dd/MM/yyyy */
        public String date;
        public double amount;
        /** WAITING, PAID, CANCELLED, FAILED. */
        public String status;
        /** Why a run failed. */
        public String message;
        public int transactionNo;
    }

    /**
     * A SWIFT transfer order.
     */
    public static class SwiftOrder {
        public String no;
        /** "G" entered, waiting for its value date (may be cancelled), "T" completed, "I" cancelled. */
        public String status;
        public int fromAccount;
        public int fromBranch;
        public String currency;
        public double amount;
        public double commission;
        public double correspondentCharges;
        /** OUR, SHA or BEN. */
        public String chargeOption;
        public String countryCode;
        public String swiftCode;
        public String routingNo;
        public String receiverName;
        public String receiverAddress;
        public String receiverAccount;
        public String description;
        public String itrsCode;
        public String itrsReason;
        /** dd/MM/yyyy */
        public String date;
        public String valueDate;
        public Integer documentGroup;
        public String cancelNote;
        public int transactionNo;
    }

    /**
     * A saved SWIFT payee.
     */
    public static class SwiftPayee {
        public String no;
        public String name;
        public String receiverName;
        public String receiverAddress;
        public String receiverAccount;
        public String swiftCode;
        public String routingNo;
        public String countryCode;
        public String chargeOption;
        public String description;
    }

    /**
     * A cardless cash code: the amount is taken from the account when the code is made and given
     * back when it is cancelled or runs out unused.
     */
    public static class CardlessCode {
        public String codeId;
        public String code;
        public int account;
        public int branch;
        public double amount;
        public int hours;
        public int minutes;
        /** dd.MM.yyyy HH:mm:ss */
        public String created;
        public String endDate;
        /** A active, S used, C cancelled, E expired; endDate is when a cancelled code was cancelled. */
        public String status;
        public String sentTo;
    }

    /**
     * Reference data and fees.
     */
    public static class TransferRefs {
        public List<OtherBank> otherBanks = new ArrayList<>();
        /** Payment types: kodu, kriter2 (label). */
        public List<Code> paymentTypes = new ArrayList<>();
        /** ITRS (balance of payments) codes. */
        public List<Code> itrsCodes = new ArrayList<>();
        public List<Code> countries = new ArrayList<>();
        public List<SwiftBank> swiftBanks = new ArrayList<>();
        public Fees fees = new Fees();
    }

    public static class OtherBank {
        /** The first two digits of its local account numbers. */
        public String code;
        public String name;
    }

    public static class Code {
        public String code;
        public String name;
    }

    public static class SwiftBank {
        public String swiftCode;
        public String bankName;
        public String city;
        public String countryCode;
    }

    public static class Fees {
        /** EFT fee up to eftLargeFrom, and from there on. */
        public double eftFee = 1.0;
        public double eftFeeLarge = 5.0;
        public double eftLargeFrom = 10000;
        /** Cash advance from a credit card: a share of the amount, at least the minimum. */
        public double cashAdvanceRate = 0.02;
        public double cashAdvanceMin = 2.0;
        /** SWIFT commission: a share of the amount between min and max; OUR adds the correspondent charges. */
        public double swiftRate = 0.002;
        public double swiftMin = 15.0;
        public double swiftMax = 150.0;
        public double swiftCorrespondent = 25.0;
        /** Cardless cash. */
        public double codeCreateFee = 0.5;
        public double codeUseFee = 1.0;
        public int codeDailyLimit = 1000;
        /** Largest SWIFT document, in KB. */
        public int maxFileSizeKb = 2048;
        /** Monthly account maintenance fee by account type (VDS current, VDL savings), in EUR. */
        public double maintenanceCurrent = 1.0;
        public double maintenanceSavings = 0.0;
    }
}
