// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.CepTelDogrulamaBilgi;
import com.veldavo.mobile.kosova.tebservice.model.ErisimBilgi;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.IslemOTP;
import com.veldavo.mobile.kosova.tebservice.model.MusteriErisim;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * CepTelDogrulamaService: the customer confirms a mobile number with a one-time code.
 * fetchCepTelDogrulamaBilgi lists the numbers on file (each with an id for this session and
 * whether it is confirmed) and the operators; verifyNumber sends the code to a listed number or to
 * a new one (operator prefix + six digits); checkOtp checks the code, records the number as
 * confirmed and makes it the customer's mobile number. The stand-in's "SMS" carries the
 * customer's OTP (Bank.Customer.otp), as for the login.
 */
public class CepTelDogrulamaServiceHandlers {

    static final String S = "CepTelDogrulamaService";
    static final String NUMBERS = "ceptel.numbers";
    static final String PENDING = "ceptel.pending";
    static final int MAX_TRIES = 3;

    public static void register(Registry r) {
        r.secured(S, "fetchCepTelDogrulamaBilgi", CepTelDogrulamaServiceHandlers::fetch);
        r.secured(S, "verifyNumber", CepTelDogrulamaServiceHandlers::verifyNumber);
        r.secured(S, "checkOtp", CepTelDogrulamaServiceHandlers::checkOtp);
    }

    /** A code sent and not yet entered. */
    static class Pending {
        String number;
        int wrongTries;
    }

    static CepTelDogrulamaBilgi fetch(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Map<String, String> ids = new LinkedHashMap<>();
        List<ErisimBilgi> list = new ArrayList<>();
        int no = 0;
        for (String[] entry : numbers(c)) {
            ErisimBilgi e = new ErisimBilgi();
            e.setErisimNo(++no);
            e.setKodu(Integer.parseInt(entry[1]));
            e.setErisimBilgi(entry[0]);
            e.setTanimi("4".equals(entry[1]) ? "Mobile phone" : "Work phone");
            e.setTeyitEH(c.dossier.verifiedPhones.contains(normalize(entry[0])) ? "E" : "H");
            e.setBasSaat("0000");
            e.setBitSaat("2359");
            String id = call.bank().newTrxId();
            e.setSessionId(id);
            ids.put(id, entry[0]);
            list.add(e);
        }
        call.session().put(NUMBERS, ids);
        CepTelDogrulamaBilgi b = new CepTelDogrulamaBilgi();
        b.setCepTelBilgi(list);
        b.setOperatorList(References.localized(References.OPERATORS, call.locale()));
        return b;
    }

    /** The customer's phone numbers on file: [number, contact type] ("4" mobile, "2" work). */
    static List<String[]> numbers(Bank.Customer c) {
        List<String[]> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        if (c.mobilePhone != null && !c.mobilePhone.isEmpty()) {
            out.add(new String[]{c.mobilePhone, "4"});
            seen.add(normalize(c.mobilePhone));
        }
        if (c.review != null && c.review.ERISIM_ARR != null) {
            for (MusteriErisim e : c.review.ERISIM_ARR) {
                String type = e.getREF_ERISIM_TIP();
                String n = e.getERISIM_BILGI();
                if (n != null && ("4".equals(type) || "2".equals(type)) && normalize(n) != null
                        && !seen.contains(normalize(n))) {
                    out.add(new String[]{n, type});
                    seen.add(normalize(n));
                }
            }
        }
        return out;
    }

    /** "+383 44 123 456", "044123456", "0038344123456" all read "+38344123456"; null if not a Kosovo mobile number. */
    static String normalize(String number) {
        String d = number.replaceAll("[\\s\\-().]", "");
        if (d.startsWith("+383")) {
            d = d.substring(4);
        } else if (d.startsWith("00383")) {
            d = d.substring(5);
        } else if (d.startsWith("0")) {
            d = d.substring(1);
        }
        return d.matches("4\\d{7}") ? "+383" + d : null;
    }

    /**
     * Params erisimBilgiId (the id of a listed number), or operatorCode and otpTel (a new number:
     * the six digits after the operator prefix, or the whole number).
     */
    static IslemOTP verifyNumber(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String id = call.str("erisimBilgiId");
        String number;
        if (id != null && !id.isEmpty()) {
            Map<String, String> ids = call.session().get(NUMBERS);
            number = ids == null ? null : ids.get(id);
            if (number == null) {
                throw new BankError("Unknown phone number. Please open the verification again.");
            }
            number = normalize(number);
            if (number == null) {
                throw new BankError("This number is not a Kosovo mobile number.");
            }
        } else {
            String typed = call.str("otpTel");
            if (typed == null || typed.trim().isEmpty()) {
                throw new BankError("Please choose a phone number or enter a new one.");
            }
            String operator = call.str("operatorCode");
            if (operator == null || References.find(References.OPERATORS, operator) == null) {
                throw new BankError("Please choose the operator code.");
            }
            String digits = typed.replaceAll("[\\s\\-().]", "");
            if (digits.matches("\\d{6}")) {
                number = "+383" + operator + digits;
            } else {
                number = normalize(digits);
                if (number == null || !number.startsWith("+383" + operator)) {
                    throw new BankError("Please enter the six digits of the number after the operator code " + operator + ".");
                }
            }
        }
        Pending p = new Pending();
        p.number = number;
        call.session().put(PENDING, p);
        IslemOTP r = new IslemOTP();
        r.setCheckOtp(true);
        return r;
    }

    /** Param sifre: the code sent by verifyNumber. */
    static Islem checkOtp(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Pending p = call.session().get(PENDING);
        if (p == null) {
            throw new BankError("Please request a verification code first.");
        }
        String code = call.need("sifre").trim();
        if (!code.equals(c.otp)) {
            p.wrongTries++;
            if (p.wrongTries >= MAX_TRIES) {
                call.session().remove(PENDING);
                throw new BankError("The code was entered wrongly " + MAX_TRIES + " times. Please request a new code.");
            }
            throw new BankError("The verification code is incorrect.");
        }
        call.session().remove(PENDING);
        if (!c.dossier.verifiedPhones.contains(p.number)) {
            c.dossier.verifiedPhones.add(p.number);
        }
        c.mobilePhone = p.number;
        if (c.review != null) {
            // The confirmed number is the mobile number on the customer's file from now on.
            MusteriErisim mobile = ReviewWizard.contact(c.review, ReviewWizard.MOBILE);
            if (mobile == null) {
                mobile = Bank.GSON.fromJson("{}", MusteriErisim.class);
                mobile.setREF_ERISIM_TIP(ReviewWizard.MOBILE);
                if (c.review.ERISIM_ARR == null) {
                    c.review.ERISIM_ARR = new ArrayList<>();
                }
                c.review.ERISIM_ARR.add(mobile);
            }
            mobile.setERISIM_BILGI(p.number);
        }
        Islem islem = new Islem();
        islem.setIslemNo(0);
        islem.setIslemTarih(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date()));
        islem.setMesaj("Your mobile phone number " + pretty(p.number) + " has been verified.");
        return islem;
    }

    static String pretty(String n) {
        // +38344123456 -> +383 44 123 456
        return n.length() == 12 ? n.substring(0, 4) + " " + n.substring(4, 6) + " " + n.substring(6, 9) + " " + n.substring(9) : n;
    }
}
