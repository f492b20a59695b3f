// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * BasvuruService, the applications anyone can make from the start screen: the card products,
 * cities and loan purposes of the forms; a credit-card ("C") or loan ("L") application
 * (doBasvuru) and an application to become a customer (musteriBasvuru). Applications are kept in
 * FrontDesk.applications and confirmed by SMS to the number given.
 */
public class BasvuruServiceHandlers {

    /** Card products' rules, by kodu (HomeCreditCardActivity checks the same on its side). */
    static final double CARD_MIN_LIMIT = 200;
    /** StarCard ("1") limits stay below this; the Premium Card ("2") starts here. */
    static final double PREMIUM_MIN_LIMIT = 1500;
    static final double BUSINESS_MIN_LIMIT = 500;
    static final int ADULT_AGE = 18;

    public static void register(Registry r) {
        r.open("BasvuruService", "getKartList", call -> new ArrayList<>(call.bank().getFrontDesk().cardProducts));
        r.open("BasvuruService", "getIlList", call -> new ArrayList<>(call.bank().getFrontDesk().cities));
        r.open("BasvuruService", "getKrediAmacList", call -> new ArrayList<>(call.bank().getFrontDesk().loanPurposes));
        r.open("BasvuruService", "doBasvuru", BasvuruServiceHandlers::doBasvuru);
        r.open("BasvuruService", "musteriBasvuru", BasvuruServiceHandlers::musteriBasvuru);
    }

    /**
     * Params basvuruTip ("C" card, "L" loan), urun (card product or loan purpose code), ad, soyad,
     * ydRefNo (ID number), tel, tutar (card limit or loan amount), sehir (city code), and for a
     * business card (product "4") unvan (business name) and vrgno (business number); adres,
     * dTarihi, dYeri are not used by these forms.
     */
    static Object doBasvuru(Call call) throws BankError {
        FrontDesk desk = call.bank().getFrontDesk();
        String type = call.need("basvuruTip").trim();
        if (!type.equals("C") && !type.equals("L")) {
            throw new BankError("Unknown application type: " + type);
        }
        FrontDesk.Application a = person(call, "ad", "soyad", "ydRefNo", "tel", "sehir");
        a.type = type;
        a.product = call.need("urun").trim();
        a.amount = CalculatorServiceHandlers.parseAmount(call.str("tutar"), type.equals("C") ? "limit" : "amount");
        Referans product = find(type.equals("C") ? desk.cardProducts : desk.loanPurposes, a.product);
        if (product == null) {
            throw new BankError(type.equals("C") ? "Please choose a card." : "Please choose the purpose of the loan.");
        }
        a.productName = product.getTanimi();
        if (type.equals("C")) {
            if (a.amount < CARD_MIN_LIMIT) {
                throw new BankError("The smallest card limit is " + CalculatorServiceHandlers.money(CARD_MIN_LIMIT) + ".");
            }
            if ("1".equals(a.product) && a.amount >= PREMIUM_MIN_LIMIT) {
                throw new BankError("For a limit of " + CalculatorServiceHandlers.money(PREMIUM_MIN_LIMIT) + " or more please choose the Premium Card.");
            }
            if ("2".equals(a.product) && a.amount < PREMIUM_MIN_LIMIT) {
                throw new BankError("The Premium Card starts at a limit of " + CalculatorServiceHandlers.money(PREMIUM_MIN_LIMIT) + "; please choose the StarCard.");
            }
            if ("4".equals(a.product)) {
                if (a.amount < BUSINESS_MIN_LIMIT) {
                    throw new BankError("The business card starts at a limit of " + CalculatorServiceHandlers.money(BUSINESS_MIN_LIMIT) + ".");
                }
                a.businessName = required(call, "unvan", "the business name");
                a.businessNumber = required(call, "vrgno", "the business number");
            }
        } else if (desk.loanMinAmount > 0 && a.amount < desk.loanMinAmount || desk.loanMaxAmount > 0 && a.amount > desk.loanMaxAmount) {
            throw new BankError("Loans are offered from " + CalculatorServiceHandlers.money(desk.loanMinAmount)
                    + " to " + CalculatorServiceHandlers.money(desk.loanMaxAmount) + ".");
        }
        for (FrontDesk.Application earlier : desk.applications) {
            if (earlier.type.equals(type) && earlier.product.equals(a.product) && earlier.idNumber.equals(a.idNumber)) {
                throw new BankError("An application for " + a.productName + " with this ID number is already being processed.");
            }
        }
        return file(call, desk, a, (type.equals("C") ? "credit card" : "loan") + " application");
    }

    /**
     * Params ad, soyad, dogumTarihi (ddMMyyyy), dogumYeri, adres, idNumber, tel, sehir: an adult
     * who is not yet a customer.
     */
    static Object musteriBasvuru(Call call) throws BankError {
        FrontDesk desk = call.bank().getFrontDesk();
        FrontDesk.Application a = person(call, "ad", "soyad", "idNumber", "tel", "sehir");
        a.type = "M";
        a.product = "CUSTOMER";
        a.productName = "new customer";
        a.birthPlace = required(call, "dogumYeri", "the place of birth");
        a.address = required(call, "adres", "the address");
        Date birth = birthDate(call.str("dogumTarihi"));
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -ADULT_AGE);
        if (birth.after(adult.getTime())) {
            throw new BankError("You must be at least " + ADULT_AGE + " years old to become a customer.");
        }
        a.birthDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(birth);
        for (Bank.Customer c : call.bank().getCustomers()) {
            if (a.idNumber.equals(c.personalId)) {
                throw new BankError("You are already a customer of the bank. Please log in or register for internet banking.");
            }
        }
        for (FrontDesk.Application earlier : desk.applications) {
            if (earlier.type.equals("M") && earlier.idNumber.equals(a.idNumber)) {
                throw new BankError("An application with this ID number is already being processed.");
            }
        }
        return file(call, desk, a, "application to become a customer");
    }

    private static Object file(Call call, FrontDesk desk, FrontDesk.Application a, String what) {
        a.no = desk.nextApplicationNo();
        a.date = FrontDesk.now();
        Session s = call.existingSession();
        a.customerNo = s != null && s.isLoggedIn() ? s.getCustomerNo() : null;
        desk.applications.add(a);
        desk.send("SMS", a.phone, "TEB application", "Dear " + a.firstName + " " + a.lastName + ", we received your "
                + what + " (no. " + a.no + "). Our branch will call you.");
        return null;
    }

    /** Name, ID number, phone and city of an applicant, checked. */
    private static FrontDesk.Application person(Call call, String first, String last, String id, String phone, String city)
            throws BankError {
        FrontDesk.Application a = new FrontDesk.Application();
        a.firstName = required(call, first, "the first name");
        a.lastName = required(call, last, "the last name");
        a.idNumber = required(call, id, "the ID number");
        if (!a.idNumber.matches("[0-9]{8,12}")) {
            throw new BankError("The ID number must have 8 to 12 digits.");
        }
        a.phone = IletisimServiceHandlers.phone(required(call, phone, "the phone number"));
        a.cityCode = required(call, city, "the city");
        boolean known = false;
        for (Il il : call.bank().getFrontDesk().cities) {
            known |= il.getKod().equals(a.cityCode);
        }
        if (!known) {
            throw new BankError("Please choose a city.");
        }
        return a;
    }

    private static String required(Call call, String param, String what) throws BankError {
        String s = call.str(param);
        if (s == null || s.trim().isEmpty()) {
            throw new BankError("Please enter " + what + ".");
        }
        return s.trim();
    }

    /** ddMMyyyy as the app sends it (empty when the date could not be read). */
    static Date birthDate(String text) throws BankError {
        if (text == null || !text.trim().matches("[0-9]{8}")) {
            throw new BankError("Please enter your date of birth.");
        }
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy", Locale.US);
        f.setLenient(false);
        try {
            Date d = f.parse(text.trim());
            if (d.after(new Date())) {
                throw new BankError("The date of birth cannot be in the future.");
            }
            return d;
        } catch (ParseException e) {
            throw new BankError("Please enter your date of birth.");
        }
    }

    private static Referans find(List<Referans> list, String code) {
        for (Referans r : list) {
            if (code.equals(r.getKodu())) {
                return r;
            }
        }
        return null;
    }
}
