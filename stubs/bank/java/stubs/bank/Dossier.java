// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.ArrayList;
import java.util.List;

/**
 * What the bank keeps about one customer's applications and paperwork: loan and card
 * applications, the documents uploaded for them, the mobile numbers confirmed by OTP and the
 * letters sent by e-mail. Seeded from bank-data.json ("dossier" of each customer).
 */
public class Dossier {

    /** Mobile numbers the customer has confirmed with an OTP, as typed ("+38344123456"). */
    public List<String> verifiedPhones = new ArrayList<>();
    public List<LoanApplication> loanApplications = new ArrayList<>();
    public List<CardApplication> cardApplications = new ArrayList<>();
    public List<Document> documents = new ArrayList<>();
    /** Documents sent by e-mail, oldest first. */
    public List<Mail> mails = new ArrayList<>();

    /** Status codes of an application, as the tracking screens read them. */
    public static final String IN_PROCESS = "B";
    public static final String APPROVED = "O";
    public static final String REJECTED = "R";
    public static final String CANCELLED = "I";

    public LoanApplication loanApplication(String id) {
        for (LoanApplication a : loanApplications) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public Document document(int id) {
        for (Document d : documents) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /** A loan application (KrediIslemService.doApplyLoan or MusteriBasvuruService.doKrediBasvuru). */
    public static class LoanApplication {
        /** krediId, e.g. "KB-2026-000101". */
        public String id;
        /** Offer number (BRYKRDTEKLIFNO). */
        public int offerNo;
        /** dd/MM/yyyy */
        public String date;
        /** Loan type shown in the lists, e.g. "Consumer loan". */
        public String type;
        /** "B" in process, "O" approved, "R" rejected, "I" cancelled. */
        public String status;
        public String purposeCode;
        public String purpose;
        public double amount;
        public int maturity;
        /** Yearly nominal rate in percent. */
        public double rate;
        /** Effective yearly rate in percent. */
        public double effectiveRate;
        public double fee;
        public double installment;
        public double totalRepayment;
        public String email;
        public double salary;
        public String incomeType;
        public String salaryBank;
        public String sectorCode;
        public String employer;
        public int branchNo;
        public boolean marketingConsent;
        public boolean creditBureauConsent;
        /** krdNo of the running loan this one closes, or 0. */
        public int closesLoanNo;
        /** Ids of the documents sent with it. */
        public List<Integer> documentIds = new ArrayList<>();
    }

    /**
     * A card application (MusteriBasvuruService.doKartBasvuru): "KK" a new credit card, "KL" a
     * limit increase, "KE" a supplementary card.
     */
    public static class CardApplication {
        public int no;
        public String kind;
        public String date;
        public String status;
        public String productCode;
        public String product;
        /** The card it is about (KL, KE). */
        public String cardNo;
        public double requestedLimit;
        public double currentLimit;
        public double salary;
        public String employer;
        public String incomeType;
        public String salaryBank;
        public int branchNo;
        public String paymentMethod;
        public String paymentPeriod;
        public String email;
        public String businessName;
        public String businessNumber;
        /** KE: the supplementary card holder. */
        public String holderName;
        public String holderBirthDate;
        public String holderIdNumber;
        public String holderPhone;
        public String holderAddress;
        /** KE: percent of the main card's limit. */
        public int limitPercent;
        public double fee;
        public boolean marketingConsent;
        public boolean creditBureauConsent;
        public List<Integer> documentIds = new ArrayList<>();
    }

    /**
     * One uploaded document; a multi-page document gets its pages one upload at a time.
     */
    public static class Document {
        public int id;
        /** "work", "bank", "other", "payment", "preaggrement", "pdf1", "pdf2", "id", "residence"... */
        public String type;
        /** "image/jpeg", "image/png" or "application/pdf". */
        public String mimeType;
        public String uploaded;
        /** Base64 content of each page, in page order. */
        public List<String> pages = new ArrayList<>();
    }

    /** A document the bank sent to the customer by e-mail. */
    public static class Mail {
        public String to;
        public String subject;
        public String date;
        /** Base64 PDF attachment. */
        public String attachment;
    }
}
