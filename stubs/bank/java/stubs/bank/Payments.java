// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed and state of the payment side: utility institutions and their open bills, collectors
 * (tax office, police fines, IPKO, municipal fees) with their form items, prepaid subscriptions,
 * mobile operators and the fee rules. Held by Bank as "paymentRefs"; a customer's SMS top-up
 * limits are on the customer (Bank.Customer.topUpLimits).
 */
public class Payments {

    /** The bank-wide payment reference data. */
    public static class Refs {
        /** FaturaService institution types (electricity, water, ...). */
        public List<Type> institutionTypes = new ArrayList<>();
        /** CollectorPaymentService collector types; the app expects type 2 (police) second. */
        public List<Type> collectorTypes = new ArrayList<>();
        /** Utility institutions and collectors. */
        public List<Institution> institutions = new ArrayList<>();
        /** Open and paid bills of every institution. */
        public List<Bill> bills = new ArrayList<>();
        /** Traffic fines kept by the Kosovo Police (collector 220). */
        public List<PoliceFine> policeFines = new ArrayList<>();
        /** Days after the offence within which a police fine may be paid here. */
        public int policeFineValidityDays = 30;
        /** Card installment options: kodu "0" is a single sale. */
        public List<Code> installmentOptions = new ArrayList<>();
        /** Installment fee per installment, as a share of the amount (0.005 = 0.5%). */
        public double installmentFeeRate;
        public double accountBillFee;
        public double cardBillFee;
        /** IPKO prepaid products (PrePaidService.getFaturaTipList). */
        public List<PrepaidProduct> prepaidProducts = new ArrayList<>();
        /** IPKO prepaid subscriptions: what a user name owes for a product. */
        public List<PrepaidSubscription> prepaidSubscriptions = new ArrayList<>();
        /** Mobile operators (KontorService). */
        public List<Operator> operators = new ArrayList<>();
        /** Daily SMS top-up limits a customer may choose, in EUR. */
        public List<String> dailyTopUpLimits = new ArrayList<>();
        /** Card statement periods (KKOdemeDegisiklikService.getEkstreDonemList). */
        public List<Code> statementPeriods = new ArrayList<>();
        /** Card payment methods (KKOdemeDegisiklikService.getEkstreOdemeTipList). */
        public List<Code> cardPaymentMethods = new ArrayList<>();
        /** The abroad-installment campaign cards may join. */
        public Campaign abroadInstallmentCampaign = new Campaign();
        /** Merchant logos by merchant id (CardSettingsService.getMerchantImages). */
        public List<MerchantLogo> merchantLogos = new ArrayList<>();
    }

    public static class Type {
        public int no;
        public String label;
    }

    public static class Code {
        public String kodu;
        public String tanimi;
        /** Longer text where the screen shows one (statement periods). */
        public String detail;
    }

    public static class Institution {
        /** Institution number the app sends as faturaKurumNo / fatKurumNo. */
        public String no;
        public String code;
        public String name;
        public String shortName;
        public String description;
        /** FaturaService institution type, or CollectorPaymentService collector type. */
        public int typeNo;
        /** True for a collector (CollectorPaymentService), false for a utility (FaturaService). */
        public boolean collector;
        public String refPrefix;
        public boolean refRequired;
        /** The institution's own collection fee, charged on top of the bank's fee. */
        public double collectorFee;
        /** Form items a collector's payment screen shows. */
        public List<Item> items = new ArrayList<>();
        /** The code list of a type-8 collector's spinner (item 30). */
        public List<Code> codes = new ArrayList<>();
    }

    /** One row of a collector's payment form. */
    public static class Item {
        public String itemNo;
        public String label;
        public String dataType;
        public String length;
        /** "E" when the field must be filled. */
        public String required;
    }

    public static class Bill {
        public String institutionNo;
        /** Payment reference (utility reference number, ATK number). */
        public String reference;
        /** IPKO customer id and invoice number (collector 666); for the tax office (200) invoiceNo is the tax type. */
        public String customerId;
        public String invoiceNo;
        /** What the bill's barcode reads; null when it has none. */
        public String barcode;
        public String customerName;
        public String period;
        public String serialNo;
        public double amount;
        /** What is still to pay; reaches 0 when paid. */
        public double remaining;
    }

    public static class PoliceFine {
        public String reference;
        public String barcode;
        public String name;
        public String municipality;
        public int fine;
        public double amount;
        /** The offence took place this many days before today. */
        public int daysAgo;
        public String status;
        public boolean paid;
    }

    public static class PrepaidProduct {
        public String kodu;
        public String tanimi;
        /** The provider's commission, in EUR. */
        public double commission;
    }

    public static class PrepaidSubscription {
        public String userName;
        public String productCode;
        /** The price of the next period. */
        public double amount;
        /** Paid periods so far. */
        public int paidPeriods;
    }

    public static class Operator {
        public int no;
        public String label;
        /** Number prefixes without the leading 0 ("44"). */
        public List<String> codes = new ArrayList<>();
        /** Fixed top-up amounts; empty when the customer types the amount. */
        public List<String> amounts = new ArrayList<>();
        public double fee;
        public double minAmount;
        public double maxAmount;
    }

    public static class Campaign {
        public String code;
        public String name;
    }

    public static class MerchantLogo {
        public String merchantId;
        public String image;
    }

    /** A customer's daily SMS top-up limit for one mobile number. */
    public static class TopUpLimit {
        public String no;
        public int operatorNo;
        public String code;
        public String tel;
        public double limit;
        /** "H" from an account, "C" from a card. */
        public String payType;
        public int accountNo;
        public int branchNo;
        public String cardNo;
    }

    /** One monthly statement of a card. */
    public static class Statement {
        /** yyyyMM */
        public String code;
        /** dd/MM/yyyy */
        public String date;
        public String dueDate;
        public double balance;
        public double minimumPayment;
    }
}
