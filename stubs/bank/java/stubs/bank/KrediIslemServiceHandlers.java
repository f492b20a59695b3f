// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.Kredi;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruDtyItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizTur;
import com.veldavo.mobile.kosova.tebservice.model.MusteriBireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * KrediIslemService: the consumer-loan application in three steps and its tracking.
 * <p>
 * Step 1 checks age (yasKontrol), a running application (loanAkisKontrol) and loads the lists;
 * setSessionProjectId starts a draft application in the session. Step 2 takes the maturity range
 * of the sector (getVadeLimitKontrol "E"), then for a maturity the amount range ("F"),
 * getVadeTutKont confirms that check and faizHesapla prices the loan. Step 3 prepares the payment
 * plan and the pre-agreement (getPaymentPlan, getPreAggrement), uploads those and the customer's
 * documents (uploadBelge) and submits (doApplyLoan), which files the application as "in
 * process". fetchTracking/fetchTrackingDty list the customer's applications.
 */
public class KrediIslemServiceHandlers {

    static final String S = "KrediIslemService";
    static final String DRAFT = "loan.draft";
    static final String LOAN_KIND = "TK";
    static final String LOAN_TYPE_NAME = "Consumer loan";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    public static void register(Registry r) {
        r.secured(S, "getKrediList", KrediIslemServiceHandlers::getKrediList);
        r.secured(S, "getOdemePlaniPDF", KrediIslemServiceHandlers::getOdemePlaniPDF);
        r.secured(S, "getCalismaSekli", KrediIslemServiceHandlers::getCalismaSekli);
        r.secured(S, "getFileMaxSize", call -> call.bank().getFrontDesk().maxFileMbText());
        r.secured(S, "getPreAggrement", KrediIslemServiceHandlers::getPreAggrement);
        r.secured(S, "getPaymentPlan", KrediIslemServiceHandlers::getPaymentPlan);
        r.secured(S, "getDateList", KrediIslemServiceHandlers::getDateList);
        r.secured(S, "getVadeTutKont", KrediIslemServiceHandlers::getVadeTutKont);
        r.secured(S, "uploadBelge", KrediIslemServiceHandlers::uploadBelge);
        r.secured(S, "doApplyLoan", KrediIslemServiceHandlers::doApplyLoan);
        r.secured(S, "yasKontrol", KrediIslemServiceHandlers::yasKontrol);
        r.secured(S, "loanAkisKontrol", KrediIslemServiceHandlers::loanAkisKontrol);
        r.secured(S, "getVadeLimitKontrol", KrediIslemServiceHandlers::getVadeLimitKontrol);
        r.secured(S, "getSektorList", call -> References.localized(References.SECTORS, call.locale()));
        r.secured(S, "fetchTrackingDty", KrediIslemServiceHandlers::fetchTrackingDty);
        r.secured(S, "fetchTracking", KrediIslemServiceHandlers::fetchTracking);
        r.secured(S, "aktifBasvurularim", KrediIslemServiceHandlers::aktifBasvurularim);
        r.secured(S, "getKrediAmacList", call -> References.localized(References.LOAN_PURPOSES, call.locale()));
        r.secured(S, "setSessionProjectId", KrediIslemServiceHandlers::setSessionProjectId);
        r.secured(S, "faizHesapla", KrediIslemServiceHandlers::faizHesapla);
    }

    /** A loan application being put together in the session. */
    static class Draft {
        Referans sector;
        int minMaturity;
        int maxMaturity;
        /** Set by the "F" limit check. */
        int maturity;
        int minAmount;
        int maxAmount;
        boolean limitsConfirmed;
        /** Set by faizHesapla. */
        boolean priced;
        double amount;
        Referans purpose;
        double rate;
        double fee;
        double installment;
        double effectiveRate;
        double total;
        /** Generated for the branch by getPaymentPlan / getPreAggrement (base64 PDFs). */
        String paymentPlan;
        String preAgreement;
        int branchNo;
        List<Dossier.Document> documents = new ArrayList<>();
    }

    static Draft draft(Call call) {
        Draft d = call.session().get(DRAFT);
        if (d == null) {
            d = new Draft();
            call.session().put(DRAFT, d);
        }
        return d;
    }

    // ---- step 1 --------------------------------------------------------------------------------

    static Integer yasKontrol(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (c.birthDate == null) {
            throw new BankError("Your date of birth is not on file. Please contact your branch.");
        }
        return LoanMath.age(c.birthDate);
    }

    /** "Y" while one of the customer's loan applications is still in process, else "N". */
    static String loanAkisKontrol(Call call) throws BankError {
        Bank.Customer c = call.customer();
        for (Dossier.LoanApplication a : c.dossier.loanApplications) {
            if (Dossier.IN_PROCESS.equals(a.status)) {
                return "Y";
            }
        }
        return "N";
    }

    /** The customer's type-of-work code on file (matches a sector's kriter2), or null. */
    static String getCalismaSekli(Call call) throws BankError {
        Bank.Customer c = call.customer();
        return c.review == null ? null : c.review.getREF_CALISMA_SEKLI();
    }

    /** Starts a new loan application in this session; an unfinished earlier one is dropped. */
    static Object setSessionProjectId(Call call) throws BankError {
        call.customer();
        call.session().put(DRAFT, new Draft());
        return null;
    }

    // ---- step 2 --------------------------------------------------------------------------------

    /**
     * Params sektorKod, talepTaksitAdet (maturity in months), islemTipi: "E" answers the sector's
     * maturity range (altVade/ustVade), "F" checks the maturity and answers the amount range for it
     * (altLimit/ustLimit): up to 24 months half the sector's maximum amount.
     */
    static KrediFaizTur getVadeLimitKontrol(Call call) throws BankError {
        call.customer();
        Referans sector = References.find(References.SECTORS, call.need("sektorKod"));
        if (sector == null) {
            throw new BankError("Unknown sector of employment.");
        }
        if (sector.getKriter1() == null) {
            throw new BankError("Consumer loans are not granted without employment or a pension.");
        }
        String[] limits = sector.getKriter1().split("-");
        int minM = Integer.parseInt(limits[0]);
        int maxM = Integer.parseInt(limits[1]);
        int minA = Integer.parseInt(limits[2]);
        int maxA = Integer.parseInt(limits[3]);
        String kind = call.need("islemTipi");
        Draft d = draft(call);
        d.sector = sector;
        d.minMaturity = minM;
        d.maxMaturity = maxM;
        KrediFaizTur t = new KrediFaizTur();
        t.krediTurKod = LOAN_KIND;
        t.faizGrupNo = sector.getKodu();
        t.altVade = minM;
        t.ustVade = maxM;
        if ("E".equals(kind)) {
            d.limitsConfirmed = false;
            d.priced = false;
            return t;
        }
        if (!"F".equals(kind)) {
            throw new BankError("Unknown check: " + kind);
        }
        int maturity = (int) call.lng("talepTaksitAdet");
        if (maturity < minM || maturity > maxM) {
            throw new BankError("The maturity must be between " + minM + " and " + maxM + " months.");
        }
        d.maturity = maturity;
        d.minAmount = minA;
        d.maxAmount = maturity <= 24 ? maxA / 2 : maxA;
        d.limitsConfirmed = false;
        d.priced = false;
        t.vade = String.valueOf(maturity);
        t.altLimit = d.minAmount;
        t.ustLimit = d.maxAmount;
        return t;
    }

    /** Confirms the maturity checked by getVadeLimitKontrol "F" for pricing. */
    static Object getVadeTutKont(Call call) throws BankError {
        call.customer();
        Draft d = draft(call);
        if (d.maturity == 0) {
            throw new BankError("Please check the maturity first.");
        }
        d.limitsConfirmed = true;
        return null;
    }

    /**
     * Params refBasvuruTur ("TK"), talepTut (amount), krediAmac (purpose code): prices the loan over
     * the checked maturity at the purpose's rate (+0.5 points above 60 months).
     */
    static KrediFaizHesap faizHesapla(Call call) throws BankError {
        call.customer();
        if (!LOAN_KIND.equals(call.need("refBasvuruTur"))) {
            throw new BankError("Unknown loan kind: " + call.str("refBasvuruTur"));
        }
        Draft d = draft(call);
        if (!d.limitsConfirmed) {
            throw new BankError("Please check the maturity and amount first.");
        }
        double amount = Bank.round(call.num("talepTut"));
        if (amount < d.minAmount || amount > d.maxAmount) {
            throw new BankError("The loan amount must be between " + d.minAmount + " and " + d.maxAmount + " EUR.");
        }
        Referans purpose = References.find(References.LOAN_PURPOSES, call.need("krediAmac"));
        if (purpose == null) {
            throw new BankError("Unknown loan purpose.");
        }
        double rate = Double.parseDouble(purpose.getKriter1()) + (d.maturity > 60 ? 0.5 : 0);
        d.amount = amount;
        d.purpose = purpose;
        d.rate = rate;
        d.fee = LoanMath.fee(amount);
        d.installment = LoanMath.installment(amount, rate, d.maturity);
        d.total = Bank.round(d.installment * d.maturity);
        d.effectiveRate = LoanMath.effectiveRate(amount, d.fee, d.installment, d.maturity);
        d.priced = true;
        d.paymentPlan = null;
        d.preAgreement = null;

        KrediFaizHesap h = new KrediFaizHesap();
        h.setYearFaizOran(rate);
        h.setFaizOran(Math.round(rate / 12 * 10000.0) / 10000.0);
        h.setKullandirimUcreti(d.fee);
        h.setTaksitTutar(d.installment);
        h.setTopTutar(d.total);
        h.setEtkinFaizOran(d.effectiveRate);
        h.setYillikUcret(0.0);
        return h;
    }

    /** Running loans the new one may close (risk = amount still owed). */
    static List<Kredi> aktifBasvurularim(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<Kredi> list = new ArrayList<>();
        for (Bank.Loan loan : c.loans) {
            if (loan.remaining > 0) {
                Kredi k = new Kredi();
                k.hesNo = parseInt(loan.accountNo);
                k.krdNo = loan.number;
                k.krediTurKod = loan.type;
                k.limit = loan.amount;
                k.risk = loan.remaining;
                k.krediTarih = loan.startDate;
                k.krediId = String.valueOf(loan.number);
                list.add(k);
            }
        }
        return list;
    }

    // ---- step 3 --------------------------------------------------------------------------------

    static Draft pricedDraft(Call call) throws BankError {
        Draft d = draft(call);
        if (!d.priced) {
            throw new BankError("Please calculate the loan first.");
        }
        return d;
    }

    /** Param subeKod: the customer's branch; prepares the payment plan of the priced loan. */
    static Object getPaymentPlan(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Draft d = pricedDraft(call);
        Bank.Place branch = branch(call, (int) call.lng("subeKod"));
        d.branchNo = branch.branchNo;
        // A confirmation starts the documents afresh: what an earlier, unfinished attempt uploaded
        // is dropped.
        d.documents = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        lines.add("Customer: " + c.fullName() + " (" + c.customerNo + ")");
        lines.add("Branch: " + branch.name);
        lines.add("Purpose: " + d.purpose.getEngTanimi());
        lines.add("Amount: " + LoanMath.money(d.amount, "EUR") + "   Maturity: " + d.maturity + " months");
        lines.add("Yearly interest rate: " + String.format(java.util.Locale.US, "%.2f %%", d.rate)
                + "   Effective rate: " + String.format(java.util.Locale.US, "%.2f %%", d.effectiveRate));
        lines.add("Disbursement fee: " + LoanMath.money(d.fee, "EUR"));
        lines.add("");
        lines.add(String.format(java.util.Locale.US, "%-4s %-12s %12s %12s %12s %12s", "No", "Due date", "Instalment",
                "Principal", "Interest", "Balance"));
        for (LoanMath.Row row : LoanMath.schedule(d.amount, d.rate, d.maturity, LoanMath.today(), 0)) {
            lines.add(String.format(java.util.Locale.US, "%-4d %-12s %12.2f %12.2f %12.2f %12.2f", row.no, row.dueDate,
                    row.installment, row.principal, row.interest, row.balance));
        }
        lines.add("");
        lines.add("Total repayment: " + LoanMath.money(d.total, "EUR"));
        d.paymentPlan = Pdf.base64("Payment plan (offer)", lines);
        return null;
    }

    /** Param subeKod: prepares the pre-agreement (the offer's terms) for the customer to sign. */
    static Object getPreAggrement(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Draft d = pricedDraft(call);
        Bank.Place branch = branch(call, (int) call.lng("subeKod"));
        d.branchNo = branch.branchNo;
        List<String> lines = new ArrayList<>();
        lines.add("Date: " + LoanMath.today());
        lines.add("Borrower: " + c.fullName() + ", customer number " + c.customerNo);
        lines.add("Branch: " + branch.name + ", " + branch.address);
        lines.add("");
        lines.add("The bank offers the borrower a consumer loan on the following terms:");
        lines.add("  Amount: " + LoanMath.money(d.amount, "EUR"));
        lines.add("  Purpose: " + d.purpose.getEngTanimi());
        lines.add("  Maturity: " + d.maturity + " monthly instalments of " + LoanMath.money(d.installment, "EUR"));
        lines.add("  Yearly nominal interest rate (fixed): " + String.format(java.util.Locale.US, "%.2f %%", d.rate));
        lines.add("  Effective yearly interest rate: " + String.format(java.util.Locale.US, "%.2f %%", d.effectiveRate));
        lines.add("  Disbursement fee: " + LoanMath.money(d.fee, "EUR"));
        lines.add("  Total repayment: " + LoanMath.money(d.total, "EUR"));
        lines.add("");
        lines.add("The offer is subject to the bank's credit assessment and valid for 15 days.");
        lines.add("The borrower may withdraw from the agreement within 14 days of signing it.");
        d.preAgreement = Pdf.base64("Pre-agreement for a consumer loan", lines);
        return null;
    }

    /**
     * Params bankakod; extras belge (base64 picture, or "payment"/"preaggrement" for the bank's
     * own documents), belgeIndex ("-1" or the document id), siraNo (page), belgeType
     * ("payment", "preaggrement", "work", "bank", "other"). Answers the document id.
     */
    static Integer uploadBelge(Call call) throws BankError {
        call.customer();
        Draft d = pricedDraft(call);
        String type = call.extra("belgeType");
        String belge = call.extra("belge");
        if (type == null || type.isEmpty()) {
            throw new BankError("Missing document type.");
        }
        String content;
        switch (type) {
            case "payment":
                if (d.paymentPlan == null) {
                    throw new BankError("The payment plan has not been prepared.");
                }
                content = d.paymentPlan;
                break;
            case "preaggrement":
                if (d.preAgreement == null) {
                    throw new BankError("The pre-agreement has not been prepared.");
                }
                content = d.preAgreement;
                break;
            case "work":
            case "bank":
            case "other":
                Paperwork.picture(call.bank(), belge, "document");
                content = belge;
                break;
            default:
                throw new BankError("Unknown document type: " + type);
        }
        return Paperwork.addPage(call.bank(), d.documents, type, content, call.extra("belgeIndex"), call.extra("siraNo"));
    }

    /**
     * Submits the priced draft with its documents. Params refBasvuruTur, maasTut, gelirTur,
     * bankakod, pzrIzin, crkIzin, email, calismaSekli, kapanacakKrediEH, krediId (the loan it
     * closes), subeKod. Answers the application (offer) number.
     */
    static Integer doApplyLoan(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (!LOAN_KIND.equals(call.need("refBasvuruTur"))) {
            throw new BankError("Unknown loan kind: " + call.str("refBasvuruTur"));
        }
        Draft d = pricedDraft(call);
        if (!"N".equals(loanAkisKontrol(call))) {
            throw new BankError("You already have a loan application in process.");
        }
        double salary = call.num("maasTut");
        if (salary <= 0) {
            throw new BankError("The monthly salary must be greater than zero.");
        }
        String incomeType = call.need("gelirTur");
        if (!"2".equals(incomeType)) {
            throw new BankError("Loans are granted only on a salary paid into a bank account.");
        }
        String bank = call.need("bankakod");
        if (References.bankName(bank) == null) {
            throw new BankError("Unknown bank: " + bank);
        }
        if (!"E".equals(call.str("crkIzin"))) {
            throw new BankError("The consent to the credit bureau enquiry is required.");
        }
        String email = call.need("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new BankError("The e-mail address is not valid.");
        }
        Referans sector = null;
        for (Referans s : References.SECTORS) {
            if (s.getKriter2().equals(call.str("calismaSekli"))) {
                sector = s;
            }
        }
        if (sector == null || sector.getKriter1() == null) {
            throw new BankError("Consumer loans are not granted without employment or a pension.");
        }
        if (d.installment > salary / 2) {
            throw new BankError("The instalment of " + LoanMath.money(d.installment, "EUR")
                    + " is more than half of the monthly salary.");
        }
        int closes = 0;
        if ("E".equals(call.str("kapanacakKrediEH"))) {
            Bank.Loan old = BireyselKrediServiceHandlers.loanById(c, call.need("krediId"));
            if (old.remaining > d.amount) {
                throw new BankError("The new loan must at least cover the " + LoanMath.money(old.remaining, old.currency)
                        + " still owed on the loan it closes.");
            }
            closes = old.number;
        }
        int branchNo = (int) call.lng("subeKod");
        branch(call, branchNo);
        if (Paperwork.count(d.documents, "payment") == 0 || Paperwork.count(d.documents, "preaggrement") == 0) {
            throw new BankError("The payment plan and the pre-agreement must be attached.");
        }
        if (Paperwork.count(d.documents, "work") == 0) {
            throw new BankError("Please attach your work contract.");
        }
        if (!References.OWN_BANK.equals(bank) && Paperwork.count(d.documents, "bank") == 0) {
            throw new BankError("Please attach the statement of the account your salary is paid into.");
        }

        Dossier.LoanApplication a = new Dossier.LoanApplication();
        a.offerNo = nextOfferNo(call.bank());
        a.id = String.valueOf(a.offerNo);
        a.date = LoanMath.today();
        a.type = LOAN_TYPE_NAME;
        a.status = Dossier.IN_PROCESS;
        a.purposeCode = d.purpose.getKodu();
        a.purpose = d.purpose.getEngTanimi();
        a.amount = d.amount;
        a.maturity = d.maturity;
        a.rate = d.rate;
        a.effectiveRate = d.effectiveRate;
        a.fee = d.fee;
        a.installment = d.installment;
        a.totalRepayment = d.total;
        a.email = email;
        a.salary = salary;
        a.incomeType = incomeType;
        a.salaryBank = bank;
        a.sectorCode = sector.getKodu();
        a.branchNo = branchNo;
        a.marketingConsent = "E".equals(call.str("pzrIzin"));
        a.creditBureauConsent = true;
        a.closesLoanNo = closes;
        for (Dossier.Document doc : d.documents) {
            c.dossier.documents.add(doc);
            a.documentIds.add(doc.id);
        }
        c.dossier.loanApplications.add(a);
        call.session().remove(DRAFT);
        return a.offerNo;
    }

    static int nextOfferNo(Bank bank) {
        int year = Integer.parseInt(new java.text.SimpleDateFormat("yyyy").format(new Date()));
        int max = year * 1000;
        for (Bank.Customer c : bank.getCustomers()) {
            for (Dossier.LoanApplication a : c.dossier.loanApplications) {
                max = Math.max(max, a.offerNo);
            }
        }
        return max + 1;
    }

    static Bank.Place branch(Call call, int branchNo) throws BankError {
        for (Bank.Place p : call.bank().getPlaces()) {
            if ("Branch".equals(p.type) && p.branchNo == branchNo) {
                return p;
            }
        }
        throw new BankError("Unknown branch: " + branchNo);
    }

    // ---- tracking ------------------------------------------------------------------------------

    /** The periods the tracking screen offers: dateType 0 days, 1 weeks, 2 months, 3 years. */
    static JsonArray getDateList(Call call) throws BankError {
        call.customer();
        int[][] periods = {{7, 0}, {1, 2}, {3, 2}, {6, 2}, {1, 3}};
        JsonArray list = new JsonArray();
        for (int[] p : periods) {
            JsonObject o = new JsonObject();
            o.addProperty("dateValue", p[0]);
            o.addProperty("dateType", p[1]);
            // Three months is preselected.
            o.addProperty("isSelected", p[0] == 3 && p[1] == 2);
            list.add(o);
        }
        return list;
    }

    /**
     * Params drm (status "B", "O", "R", "I", or "H" for all), tarih (dd/MM/yyyy, from): the
     * customer's applications since then, newest first.
     */
    static List<KrediBasvuruItem> fetchTracking(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String status = call.need("drm");
        Date from;
        try {
            from = LoanMath.parse(call.need("tarih"));
        } catch (IllegalArgumentException e) {
            throw new BankError("Not a date: " + call.str("tarih"));
        }
        List<Dossier.LoanApplication> found = new ArrayList<>();
        for (Dossier.LoanApplication a : c.dossier.loanApplications) {
            if (!LoanMath.parse(a.date).before(from) && ("H".equals(status) || status.equals(a.status))) {
                found.add(a);
            }
        }
        found.sort((x, y) -> LoanMath.parse(y.date).compareTo(LoanMath.parse(x.date)));
        List<KrediBasvuruItem> list = new ArrayList<>();
        for (Dossier.LoanApplication a : found) {
            KrediBasvuruItem i = new KrediBasvuruItem();
            i.krediId = a.id;
            i.basvuruTarih = a.date;
            i.krdTur = a.type;
            i.durum = a.status;
            i.limit = a.amount;
            i.krdTeklifNo = a.offerNo;
            list.add(i);
        }
        return list;
    }

    /** Param krediId: the details of one of the customer's applications. */
    static List<KrediBasvuruDtyItem> fetchTrackingDty(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Dossier.LoanApplication a = c.dossier.loanApplication(call.need("krediId"));
        if (a == null) {
            throw new BankError("Unknown application: " + call.str("krediId"));
        }
        KrediBasvuruDtyItem i = new KrediBasvuruDtyItem();
        i.krdTur = a.type;
        i.krediAmac = a.purpose;
        i.vade = a.maturity;
        i.limit = a.amount;
        i.kullandirimUcreti = a.fee;
        i.faizOran = a.rate;
        i.effectiveInterestRate = a.effectiveRate;
        i.totRepayment = a.totalRepayment;
        i.taksitTutar = a.installment;
        i.basvuruTarih = a.date;
        i.email = a.email;
        List<KrediBasvuruDtyItem> list = new ArrayList<>();
        list.add(i);
        return list;
    }

    // ---- running loans -------------------------------------------------------------------------

    static List<MusteriBireyselKredi> getKrediList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<MusteriBireyselKredi> list = new ArrayList<>();
        for (Bank.Loan loan : c.loans) {
            MusteriBireyselKredi k = new MusteriBireyselKredi();
            k.setKrediNo(loan.number);
            k.setKrediTuru(loan.type);
            k.setHesapNo(loan.accountNo);
            k.setMusteriNo(c.customerNo);
            k.setSubeNo(loan.branchNo);
            k.setSubeAd(loan.branchName);
            k.setParaKod(loan.currency);
            k.setKrediTutari(loan.amount);
            k.setFaizOrani(loan.interestRate);
            k.setDuzenlemeTarihi(loan.startDate);
            k.setOdemePlanTipi("Equal monthly instalments");
            k.setSigortaTutari(0);
            k.setMaliyetOrani(LoanMath.effectiveRate(loan.amount, LoanMath.fee(loan.amount), loan.installmentAmount,
                    loan.installments));
            ArrayList<BireyselKrediTaksit> rows = new ArrayList<>();
            for (LoanMath.Row row : BireyselKrediServiceHandlers.schedule(loan)) {
                BireyselKrediTaksit t = new BireyselKrediTaksit();
                t.setIsno(String.valueOf(row.no));
                t.setVade(row.dueDate);
                t.setTaksitTut(row.installment);
                t.setAnaParaTutari(row.principal);
                t.setFaizTutari(row.interest);
                t.setKalanTaksitTutari(row.balance);
                t.setDurumKod(row.paid ? BireyselKrediServiceHandlers.PAID : BireyselKrediServiceHandlers.OPEN);
                t.setParaKod(loan.currency);
                rows.add(t);
            }
            k.setTaksit(rows);
            list.add(k);
        }
        return list;
    }

    /** Param krediNo: the loan's repayment plan as a base64 PDF (sent by e-mail from the app). */
    static String getOdemePlaniPDF(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Loan loan = BireyselKrediServiceHandlers.loanById(c, call.need("krediNo"));
        List<String> lines = new ArrayList<>();
        lines.add("Customer: " + c.fullName() + " (" + c.customerNo + ")");
        lines.add("Loan: " + loan.number + " " + loan.type + ", account " + loan.accountNo + ", " + loan.branchName);
        lines.add("Amount: " + LoanMath.money(loan.amount, loan.currency) + "   Rate: "
                + String.format(java.util.Locale.US, "%.2f %%", loan.interestRate) + "   Start: " + loan.startDate);
        lines.add("Still owed: " + LoanMath.money(loan.remaining, loan.currency) + "   Paid instalments: "
                + loan.paidInstallments + " of " + loan.installments);
        lines.add("");
        lines.add(String.format(java.util.Locale.US, "%-4s %-12s %12s %12s %12s %12s  %s", "No", "Due date", "Instalment",
                "Principal", "Interest", "Balance", "Status"));
        for (LoanMath.Row row : BireyselKrediServiceHandlers.schedule(loan)) {
            lines.add(String.format(java.util.Locale.US, "%-4d %-12s %12.2f %12.2f %12.2f %12.2f  %s", row.no, row.dueDate,
                    row.installment, row.principal, row.interest, row.balance, row.paid ? "paid" : "open"));
        }
        return Pdf.base64("Payment plan - loan " + loan.number, lines);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
