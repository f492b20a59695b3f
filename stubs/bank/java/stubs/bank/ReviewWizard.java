// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonParseException;
import com.veldavo.mobile.kosova.tebservice.model.MusteriAdres;
import com.veldavo.mobile.kosova.tebservice.model.MusteriErisim;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * ReviewService, all methods but hasAnyFlow (ReviewServiceHandlers registers these): the customer
 * data on file (getMusteriData, as the MusteriReview JSON), the code lists of the six review
 * steps, the upload size limit, the restriction check before applications (kisitKontrol) and the
 * reviewed data with the identity document pictures (setMusteriData), which replaces the data on
 * file and ends the customer's pending review (Customer.reviewDue).
 */
public class ReviewWizard {

    static final String S = "ReviewService";

    /** Address type "1" home, "2" work; contact type "4" mobile, "2" work phone, "5" e-mail. */
    static final String HOME = "1";
    static final String MOBILE = "4";
    static final String EMAIL_TYPE = "5";
    static final List<String> EMPLOYEES = List.of("5", "9", "10", "11", "12", "14", "15");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern KOSOVO_PHONE = Pattern.compile("^(?:\\+383|00383|0)?[1-9]\\d{7}$");

    public static void register(Registry r) {
        r.secured(S, "getFileMaxSize", call -> call.bank().getFrontDesk().maxFileMbText());
        r.secured(S, "getBankList", call -> References.bankRefs());
        r.secured(S, "kisitKontrol", ReviewWizard::kisitKontrol);
        r.secured(S, "getDistricts", call -> References.localized(References.DISTRICTS, call.locale()));
        r.secured(S, "getCities", call -> References.localized(References.CITIES, call.locale()));
        r.secured(S, "getReceivesOtherIncomes", call -> References.localized(References.INCOME_RECEIPT, call.locale()));
        r.secured(S, "getFieldOfOperation", call -> References.localized(References.FIELDS_OF_OPERATION, call.locale()));
        r.secured(S, "getFieldOfActivity", call -> References.localized(References.FIELDS_OF_ACTIVITY, call.locale()));
        r.secured(S, "getRefIsyerindeUnvan", call -> References.localized(References.JOB_TITLES, call.locale()));
        r.secured(S, "getRefMeslek", call -> References.localized(References.PROFESSIONS, call.locale()));
        r.secured(S, "getRefCalismaSekli", call -> References.localized(References.WORK_TYPES, call.locale()));
        r.secured(S, "getRefEgitim", call -> References.localized(References.EDUCATION, call.locale()));
        r.secured(S, "getYurtIcDis", call -> References.localized(References.RESIDENCY, call.locale()));
        r.secured(S, "getUlke", call -> References.countries(call.locale()));
        r.secured(S, "getRefKimlikTur", call -> References.localized(References.ID_TYPES, call.locale()));
        r.secured(S, "getMedeniDrm", call -> References.localized(References.MARITAL_STATUS, call.locale()));
        r.secured(S, "setMusteriData", ReviewWizard::setMusteriData);
        r.secured(S, "getMusteriData", ReviewWizard::getMusteriData);
    }

    /**
     * Null when the customer may apply; otherwise why not: an overdrawn account or a card payment
     * more than 30 days overdue.
     */
    static String kisitKontrol(Call call) throws BankError {
        Bank.Customer c = call.customer();
        for (Bank.Account a : c.accounts) {
            if (a.balance < 0) {
                return "Your account " + a.number + " is overdrawn. Applications are possible again once it is settled.";
            }
        }
        Date today = LoanMath.parse(LoanMath.today());
        for (Bank.Card card : c.cards) {
            if (card.debt > 0 && card.minimumPayment > 0 && card.dueDate != null) {
                try {
                    Date due = LoanMath.parse(card.dueDate);
                    if (today.getTime() - due.getTime() > 30L * 24 * 3600 * 1000) {
                        return "The minimum payment of your card ending " + card.number.substring(card.number.length() - 4)
                                + " is overdue. Applications are possible again once it is paid.";
                    }
                } catch (IllegalArgumentException e) {
                    // no usable due date
                }
            }
        }
        return null;
    }

    /** The data on file as MusteriReview JSON; name and surname always as the bank holds them. */
    static String getMusteriData(Call call) throws BankError {
        Bank.Customer c = call.customer();
        MusteriReview r = c.review != null ? copy(c.review) : fromCustomer(c);
        r.setAD(c.firstName);
        r.setSOYAD(c.lastName);
        return Bank.GSON.toJson(r);
    }

    /** What the bank knows of a customer who has no reviewed data yet. */
    static MusteriReview fromCustomer(Bank.Customer c) {
        MusteriReview r = new MusteriReview();
        r.ERISIM_ARR = new ArrayList<>();
        r.ADRES_ARR = new ArrayList<>();
        if (c.mobilePhone != null) {
            MusteriErisim m = Bank.GSON.fromJson("{}", MusteriErisim.class);
            m.setREF_ERISIM_TIP(MOBILE);
            m.setERISIM_BILGI(c.mobilePhone);
            r.ERISIM_ARR.add(m);
        }
        if (c.email != null) {
            MusteriErisim e = Bank.GSON.fromJson("{}", MusteriErisim.class);
            e.setREF_ERISIM_TIP(EMAIL_TYPE);
            e.setERISIM_BILGI(c.email);
            r.ERISIM_ARR.add(e);
        }
        return r;
    }

    static MusteriReview copy(MusteriReview r) {
        return Bank.GSON.fromJson(Bank.GSON.toJson(r), MusteriReview.class);
    }

    /**
     * Param data (the reviewed MusteriReview JSON); extras kimlik (base64 picture of the identity
     * document, front and back) and ikametgah (base64 picture of a third document, optional).
     * Answers the message the app shows.
     */
    static String setMusteriData(Call call) throws BankError {
        Bank.Customer c = call.customer();
        MusteriReview r;
        try {
            r = Bank.GSON.fromJson(call.need("data"), MusteriReview.class);
        } catch (JsonParseException e) {
            throw new BankError("The customer data could not be read.");
        }
        if (r == null) {
            throw new BankError("The customer data is missing.");
        }
        validate(r);
        // The declaration the customer confirms (the model has no getter for it).
        com.google.gson.JsonElement declaration = com.google.gson.JsonParser.parseString(call.need("data"))
                .getAsJsonObject().get("ANKSORUNO_401");
        if (declaration == null || declaration.isJsonNull() || declaration.getAsString().trim().isEmpty()) {
            throw new BankError("Please confirm the declaration.");
        }
        String kimlik = present(call.extra("kimlik"));
        if (kimlik == null) {
            throw new BankError("Please add the pictures of both sides of your identity document.");
        }
        Paperwork.picture(call.bank(), kimlik, "picture of the identity document");
        String third = present(call.extra("ikametgah"));
        if (third != null) {
            Paperwork.picture(call.bank(), third, "third document");
        }

        List<Dossier.Document> docs = new ArrayList<>();
        Paperwork.addPage(call.bank(), docs, "id", kimlik, "-1", "1");
        if (third != null) {
            Paperwork.addPage(call.bank(), docs, "residence", third, "-1", "1");
        }
        c.dossier.documents.addAll(docs);

        r.setAD(c.firstName);
        r.setSOYAD(c.lastName);
        r.setGUNCELLEME_TAR(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        r.setMUSGOZGECNO(c.review != null && c.review.getMUSGOZGECNO() != null ? c.review.getMUSGOZGECNO() + 1 : 1);
        r.setMOBIL_CEVAP_EH("E");
        MusteriErisim email = contact(r, EMAIL_TYPE);
        if (email != null) {
            c.email = email.getERISIM_BILGI().trim();
        }
        MusteriErisim mobile = contact(r, MOBILE);
        if (mobile != null) {
            c.mobilePhone = mobile.getERISIM_BILGI().trim();
        }
        c.review = r;
        c.reviewDue = false;
        return "Thank you, " + c.firstName + ". Your personal data has been updated.";
    }

    static void validate(MusteriReview r) throws BankError {
        require(r.getBABA_AD(), "father's name");
        require(r.getANNE_AD(), "mother's name");
        code(References.MARITAL_STATUS, r.getMEDENI_DRM(), "marital status");
        code(References.ID_TYPES, r.getREF_KIMLIK_TUR(), "identity document type");
        if ("1".equals(r.getREF_KIMLIK_TUR())) {
            require(r.getPASAPORT_NO(), "passport number");
        } else {
            require(r.getYDREFNO(), "personal number");
            if (!r.getYDREFNO().trim().matches("\\d{10}")) {
                throw new BankError("The personal number must have 10 digits.");
            }
        }
        require(r.getKIMLIK_GECTAR(), "expiry date of the identity document");
        Date expiry;
        try {
            expiry = LoanMath.parse(r.getKIMLIK_GECTAR().trim());
        } catch (IllegalArgumentException e) {
            throw new BankError("The expiry date of the identity document is not valid.");
        }
        if (expiry.before(LoanMath.parse(LoanMath.today()))) {
            throw new BankError("Your identity document has expired. Please renew it first.");
        }

        if (!"I".equals(r.getYURT_IC_DIS()) && !"D".equals(r.getYURT_IC_DIS())) {
            throw new BankError("Please choose your residency.");
        }
        country(r.getANKSORUNO_468(), "tax country");
        yesNo(r.getCIFTE_VATANDASLIK_EH(), "dual citizenship");
        if ("E".equals(r.getCIFTE_VATANDASLIK_EH())) {
            country(r.getCIFTE_VATANDASLIK_ULKEKOD(), "second citizenship");
        }
        yesNo(r.getCALISMA_IZNI_EH(), "work permit");
        if ("E".equals(r.getCALISMA_IZNI_EH())) {
            country(r.getCALISMA_IZNI_ULKEKOD(), "work permit country");
        }
        yesNo(r.getUS_KISI(), "US person");

        code(References.EDUCATION, r.getREF_EGITIM(), "education");
        code(References.WORK_TYPES, r.getREF_CALISMA_SEKLI(), "type of work");
        boolean employee = EMPLOYEES.contains(r.getREF_CALISMA_SEKLI());
        if (employee) {
            code(References.PROFESSIONS, r.getREF_MESLEK(), "profession");
            code(References.JOB_TITLES, r.getREF_ISYERINDE_UNVAN(), "job title");
            require(r.getANKSORUNO_196(), "employer");
            require(r.getANKSORUNO_773(), "employment date");
            if (r.getFAAL_SEKTOR() != null) {
                code(References.FIELDS_OF_ACTIVITY, r.getFAAL_SEKTOR(), "field of activity");
            }
            if (r.getREF_FAAL_KONU() != null) {
                code(References.FIELDS_OF_OPERATION, r.getREF_FAAL_KONU(), "field of operation");
            }
            if (MusteriBasvuruApplications.parse(r.getANKSORUNO_454()) <= 0) {
                throw new BankError("Please enter your monthly salary.");
            }
        }
        if (MusteriBasvuruApplications.parse(r.getANKSORUNO_448()) < 0) {
            throw new BankError("The other yearly income cannot be negative.");
        }

        MusteriAdres home = null;
        if (r.ADRES_ARR != null) {
            for (MusteriAdres a : r.ADRES_ARR) {
                if (a != null && HOME.equals(a.getREF_ADR_TUR()) && !"I".equals(a.getDRM())) {
                    home = a;
                }
            }
        }
        if (home == null) {
            throw new BankError("Please enter your home address.");
        }
        require(home.getADR(), "home address");
        country(home.getULKEKOD_ADR(), "country of the home address");
        boolean kosovo = "KS".equals(home.getULKEKOD_ADR());
        if (kosovo) {
            Referans district = References.find(References.DISTRICTS, home.getILCEKOD_ADR());
            if (district == null) {
                throw new BankError("Please choose the municipality of your home address.");
            }
            if (!Objects.equals(district.getKriter1(), home.getILKOD_ADR())) {
                throw new BankError("The municipality does not belong to the city of the home address.");
            }
        } else {
            require(home.getADR_ILCE_AD(), "city of the home address");
        }
        MusteriErisim mobile = contact(r, MOBILE);
        if (mobile == null || mobile.getERISIM_BILGI() == null || mobile.getERISIM_BILGI().trim().isEmpty()) {
            throw new BankError("Please enter your mobile phone number.");
        }
        if (kosovo && !KOSOVO_PHONE.matcher(mobile.getERISIM_BILGI().replaceAll("[\\s\\-().]", "")).matches()) {
            throw new BankError("The mobile phone number is not a valid Kosovo number.");
        }
        MusteriErisim email = contact(r, EMAIL_TYPE);
        if (email == null || email.getERISIM_BILGI() == null || !EMAIL.matcher(email.getERISIM_BILGI().trim()).matches()) {
            throw new BankError("Please enter a valid e-mail address.");
        }
    }

    static MusteriErisim contact(MusteriReview r, String type) {
        if (r.ERISIM_ARR == null) {
            return null;
        }
        MusteriErisim found = null;
        for (MusteriErisim e : r.ERISIM_ARR) {
            if (e != null && type.equals(e.getREF_ERISIM_TIP())) {
                found = e;
            }
        }
        return found;
    }

    private static String present(String extra) {
        return extra == null || extra.trim().isEmpty() || extra.trim().equals("null") ? null : extra;
    }

    private static void require(String value, String what) throws BankError {
        if (value == null || value.trim().isEmpty()) {
            throw new BankError("Please enter your " + what + ".");
        }
    }

    private static void code(List<Referans> list, String code, String what) throws BankError {
        if (References.find(list, code) == null) {
            throw new BankError("Please choose your " + what + ".");
        }
    }

    private static void country(String code, String what) throws BankError {
        if (!References.isCountry(code)) {
            throw new BankError("Please choose the " + what + ".");
        }
    }

    private static void yesNo(String value, String what) throws BankError {
        if (!"E".equals(value) && !"H".equals(value)) {
            throw new BankError("Please answer the question about " + what + ".");
        }
    }
}
