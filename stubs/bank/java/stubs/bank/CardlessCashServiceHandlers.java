// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.CardlessCash;
import com.veldavo.mobile.kosova.tebservice.model.KodMasraf;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * CardlessCashService: codes to take cash at an ATM without a card. Making a code takes the
 * amount and the usage fee from the account (kept for the withdrawal) plus the generation fee;
 * cancelling a code, or letting it run out, gives the amount and the usage fee back. Codes are
 * for EUR current accounts, in multiples of 10, within a daily limit.
 */
public class CardlessCashServiceHandlers {

    static final String PENDING = "cardless.fees";
    static final String DATE_TIME = "dd.MM.yyyy HH:mm:ss";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CardlessCashServiceHandlers() {
    }

    public static void register(Registry r) {
        r.secured("CardlessCashService", "getKalan", CardlessCashServiceHandlers::getKalan);
        r.secured("CardlessCashService", "getSysdate", call -> {
            call.customer();
            return now();
        });
        r.secured("CardlessCashService", "masrafHesapla", CardlessCashServiceHandlers::masrafHesapla);
        r.secured("CardlessCashService", "createCode", CardlessCashServiceHandlers::createCode);
        r.secured("CardlessCashService", "cancelCode", CardlessCashServiceHandlers::cancelCode);
        r.secured("CardlessCashService", "sendSMS", CardlessCashServiceHandlers::sendSMS);
        r.secured("CardlessCashService", "sendEmail", CardlessCashServiceHandlers::sendEmail);
        r.secured("CardlessCashService", "fetchMonitorCodes", CardlessCashServiceHandlers::fetchMonitorCodes);
    }

    static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    static Date parse(String s) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(s);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /** Codes past their end give their money back and read "E". */
    static void expire(Bank bank, Bank.Customer c) {
        Date now = new Date();
        for (Orders.CardlessCode k : c.cardlessCodes) {
            if ("A".equals(k.status) && !parse(k.endDate).after(now)) {
                k.status = "E";
                refund(bank, c, k, "Cardless cash code expired");
            }
        }
    }

    private static void refund(Bank bank, Bank.Customer c, Orders.CardlessCode k, String text) {
        Bank.Account a = c.account(k.account);
        if (a != null) {
            double back = Bank.round(k.amount + bank.getTransferRefs().fees.codeUseFee);
            Bank.Transaction t = bank.book(a, back, text + " - " + k.codeId, Transfers.T_CARDLESS);
            t.details = Transfers.details("Code", k.codeId, "Amount", Transfers.money(k.amount) + " " + a.currency,
                    "Usage fee returned", Transfers.money(bank.getTransferRefs().fees.codeUseFee) + " " + a.currency);
        }
    }

    /** The part of the daily limit not used by today's active or used codes. */
    static int remaining(Bank bank, Bank.Customer c) {
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
        double used = 0;
        for (Orders.CardlessCode k : c.cardlessCodes) {
            // Cancelled and expired codes gave their money back.
            if (k.created.startsWith(today) && ("A".equals(k.status) || "S".equals(k.status))) {
                used += k.amount;
            }
        }
        return (int) Math.max(0, Math.floor(bank.getTransferRefs().fees.codeDailyLimit - used));
    }

    static Integer getKalan(Call call) throws BankError {
        Bank.Customer c = call.customer();
        expire(call.bank(), c);
        return remaining(call.bank(), c);
    }

    static Bank.Account checkAccount(Call call, Bank.Customer c) throws BankError {
        Bank.Account a = Transfers.own(c, (int) call.lng("hesapNo"));
        if (!Transfers.isCurrent(a) || !"EUR".equals(a.currency)) {
            throw new BankError("Cardless cash codes are made from EUR current accounts.");
        }
        return a;
    }

    static double checkAmount(Call call, Bank bank, Bank.Customer c, Bank.Account a) throws BankError {
        double amount = Transfers.amount(call, "tutar");
        if (amount % 10 != 0) {
            throw new BankError("The amount must be a multiple of 10.");
        }
        if (amount > remaining(bank, c)) {
            throw new BankError("The amount is over your remaining daily limit of " + remaining(bank, c) + " EUR.");
        }
        Orders.Fees f = bank.getTransferRefs().fees;
        Transfers.needFunds(a, amount + f.codeCreateFee + f.codeUseFee);
        return amount;
    }

    /** Params subeNo, hesapNo, tutar → the generation and usage fees. */
    static KodMasraf masrafHesapla(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        expire(bank, c);
        Bank.Account a = checkAccount(call, c);
        double amount = checkAmount(call, bank, c, a);
        call.session().put(PENDING, a.number + ":" + amount);
        Orders.Fees f = bank.getTransferRefs().fees;
        return Transfers.make(KodMasraf.class, "kodUretMasraf", f.codeCreateFee, "kodKulMasraf", f.codeUseFee);
    }

    /** Params subeNo, hesapNo, tutar, saat, dakika (how long the code is valid) → the new code. */
    static CardlessCash createCode(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        expire(bank, c);
        Bank.Account a = checkAccount(call, c);
        double amount = checkAmount(call, bank, c, a);
        if (!(a.number + ":" + amount).equals(call.session().get(PENDING))) {
            throw new BankError("Please confirm the fees first.");
        }
        int hours = (int) call.lng("saat");
        int minutes = (int) call.lng("dakika");
        if (hours < 0 || minutes < 0 || minutes > 59 || hours * 60 + minutes == 0 || hours * 60 + minutes > 24 * 60) {
            throw new BankError("Please choose how long the code is valid (up to 24 hours).");
        }
        int last = 0;
        for (Bank.Customer x : bank.getCustomers()) {
            for (Orders.CardlessCode k : x.cardlessCodes) {
                try {
                    last = Math.max(last, Integer.parseInt(k.codeId.replaceAll("\\D", "")));
                } catch (NumberFormatException ignored) {
                    // other numbering
                }
            }
        }
        Orders.CardlessCode k = new Orders.CardlessCode();
        k.codeId = String.valueOf(last == 0 ? 900001 : last + 1);
        k.code = String.format("%06d", RANDOM.nextInt(1000000));
        k.account = a.number;
        k.branch = a.branchNo;
        k.amount = amount;
        k.hours = hours;
        k.minutes = minutes;
        Calendar cal = Calendar.getInstance();
        k.created = new SimpleDateFormat(DATE_TIME, Locale.US).format(cal.getTime());
        cal.add(Calendar.MINUTE, hours * 60 + minutes);
        k.endDate = new SimpleDateFormat(DATE_TIME, Locale.US).format(cal.getTime());
        k.status = "A";

        Orders.Fees f = bank.getTransferRefs().fees;
        Bank.Transaction t = bank.book(a, -Bank.round(amount + f.codeUseFee), "Cardless cash code " + k.codeId,
                Transfers.T_CARDLESS);
        t.details = Transfers.details("Code number", k.codeId, "Amount", Transfers.money(amount) + " EUR",
                "Usage fee", Transfers.money(f.codeUseFee) + " EUR", "Valid until", k.endDate);
        Bank.Transaction fee = bank.book(a, -f.codeCreateFee, "Cardless cash code fee " + k.codeId, Transfers.T_FEE);
        fee.details = Transfers.details("Code number", k.codeId);
        c.cardlessCodes.add(0, k);
        call.session().remove(PENDING);
        return model(k);
    }

    static CardlessCash model(Orders.CardlessCode k) {
        CardlessCash m = new CardlessCash();
        m.setCodeId(k.codeId);
        m.setCode(k.code);
        m.setTutar(k.amount);
        m.setSaat(k.hours);
        m.setDakika(k.minutes);
        m.setEndDate(k.endDate);
        m.setDrm(k.status);
        return m;
    }

    static Orders.CardlessCode code(Bank.Customer c, String codeId) throws BankError {
        if (codeId != null) {
            for (Orders.CardlessCode k : c.cardlessCodes) {
                if (k.codeId.equals(codeId.trim())) {
                    return k;
                }
            }
        }
        throw new BankError("The code was not found.");
    }

    static Orders.CardlessCode activeCode(Call call) throws BankError {
        Bank.Customer c = call.customer();
        expire(call.bank(), c);
        Orders.CardlessCode k = code(c, call.str("codeId"));
        if (!"A".equals(k.status)) {
            throw new BankError("The code is no longer active.");
        }
        return k;
    }

    /** Param codeId: cancels an active code (its end becomes now) and gives its money back. */
    static Object cancelCode(Call call) throws BankError {
        Orders.CardlessCode k = activeCode(call);
        k.status = "C";
        // The list shows a cancelled code as "cancelled at" its end date.
        k.endDate = now();
        refund(call.bank(), call.customer(), k, "Cardless cash code cancelled");
        return null;
    }

    /** Params codeId, telNo: sends an active code to a phone. */
    static Object sendSMS(Call call) throws BankError {
        Orders.CardlessCode k = activeCode(call);
        String tel = call.str("telNo");
        String digits = tel == null ? "" : tel.replaceAll("[\\s()+-]", "");
        if (!digits.matches("[0-9]{8,15}")) {
            throw new BankError("Please enter a valid phone number.");
        }
        k.sentTo = tel.trim();
        return null;
    }

    /** Params codeId, email: sends an active code by e-mail. */
    static Object sendEmail(Call call) throws BankError {
        Orders.CardlessCode k = activeCode(call);
        String email = call.str("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankError("Please enter a valid e-mail address.");
        }
        k.sentTo = email.trim();
        return null;
    }

    /** All of the customer's codes, newest first. */
    static List<CardlessCash> fetchMonitorCodes(Call call) throws BankError {
        Bank.Customer c = call.customer();
        expire(call.bank(), c);
        List<CardlessCash> list = new ArrayList<>();
        for (Orders.CardlessCode k : c.cardlessCodes) {
            list.add(model(k));
        }
        return list;
    }
}
