// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.Sube;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * MusteriBasvuruService, all methods but yasKontrol (MusteriBasvuruServiceHandlers registers
 * these): card applications ("KK" new card, "KL" limit increase, "KE" supplementary card) with
 * their forms and documents, the older two-step loan application (doKrediBasvuru), the customer
 * facts the forms are filled with and the code lists.
 * <p>
 * A card application is prepared in the session: setSessionProjectId (new card) or
 * setSessionProjectIdCCLimitIncrease starts it, getCreditCardFormBelge and getMobileCCForm prepare
 * the two forms ("pdf1", "pdf2"), uploadBelge attaches those and the customer's pictures, and
 * doKartBasvuru files the application as "in process".
 */
public class MusteriBasvuruApplications {

    static final String S = "MusteriBasvuruService";
    static final String DRAFT = "card.draft";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern KOSOVO_PHONE = Pattern.compile("^(?:\\+383|00383|0)?[1-9]\\d{7}$");

    /** Salary questions of the customer file (getCustomerInfo anksoruno). */
    static final int SALARY_QUESTION = 454;
    static final int EMPLOYER_QUESTION = 196;

    public static void register(Registry r) {
        r.secured(S, "doKartBasvuru", MusteriBasvuruApplications::doKartBasvuru);
        r.secured(S, "doKrediBasvuru", MusteriBasvuruApplications::doKrediBasvuru);
        r.secured(S, "getApplyFee", call -> References.localized(References.APPLY_FEES, call.locale()));
        r.secured(S, "getFileMaxSize", call -> (int) call.bank().getFrontDesk().maxFileMb);
        r.secured(S, "getBankaList", call -> References.eftBanks());
        r.secured(S, "getKrediAmacList", call -> References.localized(References.LOAN_PURPOSES, call.locale()));
        r.secured(S, "fetchSubeList", MusteriBasvuruApplications::branches);
        r.secured(S, "getBranchList", MusteriBasvuruApplications::branches);
        r.secured(S, "getGelirTurList", call -> References.localized(References.INCOME_TYPES, call.locale()));
        r.secured(S, "getKartUrunList", call -> References.localized(References.CARD_PRODUCTS, call.locale()));
        r.secured(S, "getBasvuruTur", call -> References.localized(References.APPLICATION_KINDS, call.locale()));
        r.secured(S, "getKartKodList", MusteriBasvuruApplications::getKartKodList);
        r.secured(S, "akisKontrol", MusteriBasvuruApplications::akisKontrol);
        r.secured(S, "getOdemeDonem", call -> References.localized(References.PAYMENT_PERIODS, call.locale()));
        r.secured(S, "getOdemeMetod", call -> References.localized(References.PAYMENT_METHODS, call.locale()));
        r.secured(S, "getMobileCCForm", MusteriBasvuruApplications::getMobileCCForm);
        r.secured(S, "getErisimEmail", call -> call.customer().email);
        r.secured(S, "getCustomerInfo", MusteriBasvuruApplications::getCustomerInfo);
        r.secured(S, "musteriKontrol", MusteriBasvuruApplications::musteriKontrol);
        r.secured(S, "getMusHesapKont", MusteriBasvuruApplications::getMusHesapKont);
        r.secured(S, "uploadBelge", MusteriBasvuruApplications::uploadBelge);
        r.secured(S, "setSessionProjectIdCCLimitIncrease", call -> startDraft(call, "KL"));
        r.secured(S, "setSessionProjectId", call -> startDraft(call, "KK"));
        r.secured(S, "getCreditCardFormBelge", MusteriBasvuruApplications::getCreditCardFormBelge);
    }

    /** A card application being put together in the session. */
    static class Draft {
        String kind;
        /** Base64 PDFs: the pre-contract information and the application form. */
        String form1;
        String form2;
        List<Dossier.Document> documents = new ArrayList<>();
    }

    static Object startDraft(Call call, String kind) throws BankError {
        call.customer();
        Draft d = new Draft();
        d.kind = kind;
        call.session().put(DRAFT, d);
        return null;
    }

    static Draft draft(Call call) throws BankError {
        Draft d = call.session().get(DRAFT);
        if (d == null) {
            throw new BankError("Please start the application again.");
        }
        return d;
    }

    // ---- customer facts ------------------------------------------------------------------------

    /** [the customer's branch number, the customer number]. */
    static List<Integer> musteriKontrol(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<Integer> list = new ArrayList<>();
        list.add(mainBranch(c));
        list.add(c.customerNo);
        return list;
    }

    static int mainBranch(Bank.Customer c) throws BankError {
        if (c.accounts.isEmpty()) {
            throw new BankError("You have no account with the bank.");
        }
        return c.accounts.get(0).branchNo;
    }

    /** Whether the customer holds a current account at their main branch. */
    static Boolean getMusHesapKont(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (c.accounts.isEmpty()) {
            return false;
        }
        int branch = c.accounts.get(0).branchNo;
        for (Bank.Account a : c.accounts) {
            if ("CURRENT".equals(a.type) && a.branchNo == branch) {
                return true;
            }
        }
        return false;
    }

    /**
     * Param anksoruno: the customer's answer on file to that question (454 the monthly salary, 196
     * the employer), or null when there is none.
     */
    static String getCustomerInfo(Call call) throws BankError {
        Bank.Customer c = call.customer();
        long question = call.lng("anksoruno");
        if (c.review == null) {
            return null;
        }
        if (question == SALARY_QUESTION) {
            String s = c.review.getANKSORUNO_454();
            return s == null || s.isEmpty() || parse(s) <= 0 ? null : s;
        }
        if (question == EMPLOYER_QUESTION) {
            return c.review.getANKSORUNO_196();
        }
        throw new BankError("Unknown question: " + question);
    }

    /** Product codes of the cards the customer holds. */
    static List<String> getKartKodList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<String> codes = new ArrayList<>();
        for (Bank.Card card : c.cards) {
            String code = References.productCodeOfCardType(card.cardType);
            if (code != null && !codes.contains(code)) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** "Y" while one of the customer's card applications is still in process, else "N". */
    static String akisKontrol(Call call) throws BankError {
        Bank.Customer c = call.customer();
        for (Dossier.CardApplication a : c.dossier.cardApplications) {
            if (Dossier.IN_PROCESS.equals(a.status)) {
                return "Y";
            }
        }
        return "N";
    }

    static List<Sube> branches(Call call) throws BankError {
        call.customer();
        List<Sube> list = new ArrayList<>();
        for (Bank.Place p : call.bank().getPlaces()) {
            if ("Branch".equals(p.type)) {
                Sube s = new Sube();
                s.setSubeNo(p.branchNo);
                s.setAd(p.name);
                s.setKisaAd(p.name);
                s.setIngilizceAd(p.name);
                s.setAdresi(p.address);
                s.setTel(p.phone);
                s.setUlkeKodu("KS");
                String[] parts = p.address == null ? new String[0] : p.address.split(",");
                s.setIlAdi(parts.length > 1 ? parts[parts.length - 1].trim() : null);
                list.add(s);
            }
        }
        return list;
    }

    // ---- forms and documents -------------------------------------------------------------------

    /**
     * Params kartTip, odemeMetod, vade, email; extras gelir (monthly salary) and talepTut (limit),
     * the params of the same names being empty. Prepares the pre-contract information ("pdf1").
     */
    static Object getCreditCardFormBelge(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Draft d = draft(call);
        String salaryText = firstNonEmpty(call.extra("gelir"), call.str("gelir"));
        String limitText = firstNonEmpty(call.extra("talepTut"), call.str("talepTut"));
        double salary = parse(salaryText);
        double limit = parse(limitText);
        if (salary <= 0) {
            throw new BankError("The monthly salary must be greater than zero.");
        }
        if (limit <= 0) {
            throw new BankError("The requested limit must be greater than zero.");
        }
        String kartTip = call.need("kartTip");
        Referans product = References.find(References.CARD_PRODUCTS, kartTip);
        Referans method = References.find(References.PAYMENT_METHODS, call.str("odemeMetod"));
        List<String> lines = new ArrayList<>();
        lines.add("Date: " + LoanMath.today());
        lines.add("Applicant: " + c.fullName() + ", customer number " + c.customerNo);
        lines.add("Application: " + ("KL".equals(d.kind) ? "credit limit increase" : "new credit card"));
        lines.add("Card: " + (product != null ? product.getEngTanimi() : kartTip));
        lines.add("Requested limit: " + LoanMath.money(limit, "EUR"));
        lines.add("Monthly salary: " + LoanMath.money(salary, "EUR"));
        lines.add("Repayment: " + (method != null ? method.getEngTanimi() : "as agreed"));
        lines.add("Statement e-mail: " + (call.str("email") == null ? c.email : call.str("email")));
        lines.add("");
        lines.add("Monthly interest on the used limit: 1.50 %. Cash withdrawal fee: 2 %, at least 2 EUR.");
        lines.add("Minimum monthly payment: 10 % of the debt. Yearly card fee: 20 EUR.");
        lines.add("The limit is granted subject to the bank's credit assessment.");
        d.form1 = Pdf.base64("Pre-contract information - credit card", lines);
        // A confirmation starts the documents afresh: what an earlier, unfinished attempt uploaded
        // is dropped.
        d.documents = new ArrayList<>();
        return null;
    }

    /** Param basvuruNo (empty for a new application): prepares the application form ("pdf2"). */
    static Object getMobileCCForm(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Draft d = draft(call);
        List<String> lines = new ArrayList<>();
        lines.add("Date: " + LoanMath.today());
        lines.add("Applicant: " + c.fullName() + ", customer number " + c.customerNo);
        lines.add("Mobile phone: " + c.mobilePhone + "   E-mail: " + c.email);
        if (c.birthDate != null) {
            lines.add("Date of birth: " + c.birthDate);
        }
        lines.add("");
        lines.add("I apply through the mobile application and confirm that the data given is correct.");
        lines.add("I allow the bank to check my credit history with the Credit Registry of Kosovo.");
        d.form2 = Pdf.base64("Credit card application form", lines);
        return null;
    }

    /**
     * Params marketingCheckbox, crkCheckbox; extras belge (base64 picture, or "pdf1"/"pdf2" for the
     * prepared forms), belgeIndex ("-1" or the document id), siraNo (page). Answers the document id.
     */
    static Integer uploadBelge(Call call) throws BankError {
        call.customer();
        Draft d = draft(call);
        String belge = call.extra("belge");
        if ("pdf1".equals(belge) || "pdf2".equals(belge)) {
            String form = "pdf1".equals(belge) ? d.form1 : d.form2;
            if (form == null) {
                throw new BankError("The application form has not been prepared.");
            }
            return Paperwork.addPage(call.bank(), d.documents, belge, form, call.extra("belgeIndex"), call.extra("siraNo"));
        }
        Paperwork.picture(call.bank(), belge, "document");
        return Paperwork.addPage(call.bank(), d.documents, "income", belge, call.extra("belgeIndex"), call.extra("siraNo"));
    }

    // ---- applications --------------------------------------------------------------------------

    /**
     * basvuruTur "KK" (new card: kartTip, talepTut, maasTut, isyeriAd, gelirTur, bankKod, subeKod,
     * email, refOdemeMetod, refOdemeDonem, unvan/vrgNo for a business card), "KL" (limit increase
     * of kartNo to talepTut) or "KE" (supplementary card of kartNo for ekKartAdSoyad with
     * LimitKatsayi percent of the limit, dtarihi ddMMyyyy, telno, idnumber, adress). crkIzin (credit
     * bureau consent) must be "E".
     */
    static Object doKartBasvuru(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String kind = call.need("basvuruTur");
        if (!"E".equals(call.str("crkIzin"))) {
            throw new BankError("The consent to the credit bureau enquiry is required.");
        }
        if ("Y".equals(akisKontrol(call))) {
            throw new BankError("You already have a card application in process.");
        }
        Dossier.CardApplication a = new Dossier.CardApplication();
        a.kind = kind;
        a.date = LoanMath.today();
        a.status = Dossier.IN_PROCESS;
        a.marketingConsent = "E".equals(call.str("pzrIzin"));
        a.creditBureauConsent = true;
        switch (kind) {
            case "KK":
                newCard(call, c, a);
                break;
            case "KL":
                limitIncrease(call, c, a);
                break;
            case "KE":
                supplementaryCard(call, c, a);
                break;
            default:
                throw new BankError("Unknown application kind: " + kind);
        }
        a.no = nextApplicationNo(call.bank());
        c.dossier.cardApplications.add(a);
        call.session().remove(DRAFT);
        return null;
    }

    private static void newCard(Call call, Bank.Customer c, Dossier.CardApplication a) throws BankError {
        Draft d = draft(call);
        Referans product = References.find(References.CARD_PRODUCTS, call.need("kartTip"));
        if (product == null || "3".equals(product.getKodu()) || "6".equals(product.getKodu())) {
            throw new BankError("This card cannot be applied for.");
        }
        List<String> held = getKartKodList(call);
        if (held.contains(product.getKodu())) {
            throw new BankError("You already have this card.");
        }
        if (held.contains("1") && "2".equals(product.getKodu()) || held.contains("2") && "1".equals(product.getKodu())) {
            throw new BankError("You cannot hold a Visa Classic and a Visa Gold card at the same time.");
        }
        double salary = call.num("maasTut");
        double limit = call.num("talepTut");
        checkSalaryAndLimit(salary, limit);
        boolean business = "4".equals(product.getKodu());
        if (business) {
            a.businessName = required(call, "unvan", "business name");
            a.businessNumber = required(call, "vrgNo", "business number");
            if (limit < 500) {
                throw new BankError("A business card needs a limit of at least 500 EUR.");
            }
        }
        a.email = required(call, "email", "e-mail address");
        if (!EMAIL.matcher(a.email).matches()) {
            throw new BankError("The e-mail address is not valid.");
        }
        Referans method = References.find(References.PAYMENT_METHODS, call.str("refOdemeMetod"));
        if (method == null) {
            throw new BankError("Please choose a payment method.");
        }
        Referans period = References.find(References.PAYMENT_PERIODS, call.str("refOdemeDonem"));
        if (period == null) {
            throw new BankError("Please choose the payment day.");
        }
        a.productCode = product.getKodu();
        a.product = product.getEngTanimi();
        a.requestedLimit = limit;
        a.salary = salary;
        a.paymentMethod = method.getKodu();
        a.paymentPeriod = period.getKodu();
        income(call, a, d);
        a.branchNo = (int) call.lng("subeKod");
        KrediIslemServiceHandlers.branch(call, a.branchNo);
        attach(c, a, d);
    }

    private static void limitIncrease(Call call, Bank.Customer c, Dossier.CardApplication a) throws BankError {
        Draft d = draft(call);
        Bank.Card card = ownCard(c, call.need("kartNo"));
        double salary = call.num("maasTut");
        double limit = call.num("talepTut");
        if (limit <= card.limit) {
            throw new BankError("The requested limit must be higher than the current limit of "
                    + LoanMath.money(card.limit, card.currency) + ".");
        }
        checkSalaryAndLimit(salary, limit);
        a.cardNo = card.number;
        a.product = card.name;
        a.productCode = References.productCodeOfCardType(card.cardType);
        a.currentLimit = card.limit;
        a.requestedLimit = limit;
        a.salary = salary;
        Referans fee = References.APPLY_FEES.get(0);
        a.fee = Double.parseDouble(limit < 500 ? fee.getKriter1() : fee.getKriter2());
        income(call, a, d);
        a.branchNo = (int) call.lng("subeKod");
        attach(c, a, d);
    }

    private static void supplementaryCard(Call call, Bank.Customer c, Dossier.CardApplication a) throws BankError {
        Bank.Card card = ownCard(c, call.need("kartNo"));
        String name = required(call, "ekKartAdSoyad", "card holder's name").trim();
        if (name.split("\\s+").length < 2) {
            throw new BankError("Please enter the card holder's first and last name.");
        }
        long percent = call.lng("LimitKatsayi");
        if (percent < 10 || percent > 100) {
            throw new BankError("The share of the limit must be between 10 % and 100 %.");
        }
        String birth = required(call, "dtarihi", "date of birth");
        String birthDate;
        if (birth.matches("\\d{8}")) {
            birthDate = birth.substring(0, 2) + "/" + birth.substring(2, 4) + "/" + birth.substring(4);
        } else {
            birthDate = birth;
        }
        int age;
        try {
            age = LoanMath.age(birthDate);
        } catch (IllegalArgumentException e) {
            throw new BankError("The date of birth is not valid.");
        }
        if (age < 18) {
            throw new BankError("The card holder must be at least 18 years old.");
        }
        String phone = required(call, "telno", "phone number");
        if (!KOSOVO_PHONE.matcher(phone.replaceAll("[\\s\\-().]", "")).matches()) {
            throw new BankError("The phone number is not a valid Kosovo number.");
        }
        String id = required(call, "idnumber", "personal number").trim();
        if (!id.matches("\\d{10}")) {
            throw new BankError("The personal number must have 10 digits.");
        }
        a.cardNo = card.number;
        a.product = card.name;
        a.productCode = References.productCodeOfCardType(card.cardType);
        a.currentLimit = card.limit;
        a.holderName = name;
        a.holderBirthDate = birthDate;
        a.holderPhone = phone;
        a.holderIdNumber = id;
        a.holderAddress = required(call, "adress", "address");
        a.limitPercent = (int) percent;
        a.requestedLimit = Bank.round(card.limit * percent / 100.0);
    }

    /** Salary paid into a bank account needs that bank; salaries not paid into the bank's own need documents. */
    private static void income(Call call, Dossier.CardApplication a, Draft d) throws BankError {
        a.incomeType = call.need("gelirTur");
        if (References.find(References.INCOME_TYPES, a.incomeType) == null || "3".equals(a.incomeType)) {
            throw new BankError("Please choose how you receive your salary.");
        }
        a.employer = call.str("isyeriAd");
        boolean ownBank = false;
        if ("2".equals(a.incomeType)) {
            a.salaryBank = call.need("bankKod");
            if (References.bankName(a.salaryBank) == null) {
                throw new BankError("Unknown bank: " + a.salaryBank);
            }
            ownBank = References.OWN_BANK.equals(a.salaryBank);
        }
        if (Paperwork.count(d.documents, "pdf1") == 0 || Paperwork.count(d.documents, "pdf2") == 0) {
            throw new BankError("The application forms must be attached.");
        }
        if (!ownBank && Paperwork.count(d.documents, "income") == 0) {
            throw new BankError("Please attach a proof of your income.");
        }
    }

    private static void attach(Bank.Customer c, Dossier.CardApplication a, Draft d) {
        for (Dossier.Document doc : d.documents) {
            c.dossier.documents.add(doc);
            a.documentIds.add(doc.id);
        }
    }

    static void checkSalaryAndLimit(double salary, double limit) throws BankError {
        if (salary <= 0) {
            throw new BankError("The monthly salary must be greater than zero.");
        }
        if (salary < 200) {
            throw new BankError("The monthly salary is below the minimum of 200 EUR.");
        }
        double max = salary < 250 ? 1499 : 49950;
        if (limit < 400) {
            throw new BankError("The limit must be at least 400 EUR.");
        }
        if (limit > max) {
            throw new BankError(String.format(Locale.US, "The limit may not exceed %.0f EUR.", max));
        }
        if (Math.round(limit) % 10 != 0 || limit != Math.rint(limit)) {
            throw new BankError("The limit must be a multiple of 10 EUR.");
        }
    }

    static Bank.Card ownCard(Bank.Customer c, String number) throws BankError {
        Bank.Card card = c.card(number.replace(" ", ""));
        if (card == null) {
            throw new BankError("Unknown card: " + number);
        }
        return card;
    }

    static int nextApplicationNo(Bank bank) {
        int max = 70000;
        for (Bank.Customer c : bank.getCustomers()) {
            for (Dossier.CardApplication a : c.dossier.cardApplications) {
                max = Math.max(max, a.no);
            }
        }
        return max + 1;
    }

    /**
     * The older loan application: krediAmac, vadeAy, talepTut, maasTut, isyeriAd, gelirTur,
     * bankKod, subeKod, crkIzin, pzrIzin. Priced like the three-step one, filed "in process".
     */
    static Object doKrediBasvuru(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if ("Y".equals(KrediIslemServiceHandlers.loanAkisKontrol(call))) {
            throw new BankError("You already have a loan application in process.");
        }
        Referans purpose = References.find(References.LOAN_PURPOSES, call.need("krediAmac"));
        if (purpose == null) {
            throw new BankError("Unknown loan purpose.");
        }
        int maturity = (int) call.lng("vadeAy");
        if (maturity < 6 || maturity > 84) {
            throw new BankError("The maturity must be between 6 and 84 months.");
        }
        double amount = Bank.round(call.num("talepTut"));
        if (amount < 300 || amount > 25000) {
            throw new BankError("The loan amount must be between 300 and 25000 EUR.");
        }
        double salary = call.num("maasTut");
        if (salary <= 0) {
            throw new BankError("The monthly salary must be greater than zero.");
        }
        if (!"E".equals(call.str("crkIzin"))) {
            throw new BankError("The consent to the credit bureau enquiry is required.");
        }
        String incomeType = call.need("gelirTur");
        if (!"2".equals(incomeType)) {
            throw new BankError("Loans are granted only on a salary paid into a bank account.");
        }
        String bank = call.need("bankKod");
        if (References.bankName(bank) == null) {
            throw new BankError("Unknown bank: " + bank);
        }
        int branchNo = (int) call.lng("subeKod");
        KrediIslemServiceHandlers.branch(call, branchNo);
        double rate = Double.parseDouble(purpose.getKriter1()) + (maturity > 60 ? 0.5 : 0);
        double installment = LoanMath.installment(amount, rate, maturity);
        if (installment > salary / 2) {
            throw new BankError("The instalment of " + LoanMath.money(installment, "EUR")
                    + " is more than half of the monthly salary.");
        }
        Dossier.LoanApplication a = new Dossier.LoanApplication();
        a.offerNo = KrediIslemServiceHandlers.nextOfferNo(call.bank());
        a.id = String.valueOf(a.offerNo);
        a.date = LoanMath.today();
        a.type = KrediIslemServiceHandlers.LOAN_TYPE_NAME;
        a.status = Dossier.IN_PROCESS;
        a.purposeCode = purpose.getKodu();
        a.purpose = purpose.getEngTanimi();
        a.amount = amount;
        a.maturity = maturity;
        a.rate = rate;
        a.fee = LoanMath.fee(amount);
        a.installment = installment;
        a.totalRepayment = Bank.round(installment * maturity);
        a.effectiveRate = LoanMath.effectiveRate(amount, a.fee, installment, maturity);
        a.email = c.email;
        a.salary = salary;
        a.incomeType = incomeType;
        a.salaryBank = bank;
        a.employer = call.str("isyeriAd");
        a.branchNo = branchNo;
        a.marketingConsent = "E".equals(call.str("pzrIzin"));
        a.creditBureauConsent = true;
        c.dossier.loanApplications.add(a);
        return null;
    }

    private static String required(Call call, String name, String what) throws BankError {
        String s = call.str(name);
        if (s == null || s.trim().isEmpty()) {
            throw new BankError("Please enter the " + what + ".");
        }
        return s.trim();
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a : b;
    }

    /** "1,350.00", "1350.0" or "1.350,00" as a number; 0 when empty or not a number. */
    static double parse(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        String t = s.trim().replace(" ", "").replace("EUR", "").replace("€", "");
        int comma = t.lastIndexOf(',');
        int dot = t.lastIndexOf('.');
        if (comma > dot) {
            t = t.replace(".", "").replace(',', '.');
        } else {
            t = t.replace(",", "");
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
