// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.BarcodeData;
import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;

import java.util.ArrayList;
import java.util.List;

/**
 * FaturaService: utility bill payment (institution types and institutions, a bill's fee, the
 * payment from an account or a card) and the barcode lookup that routes a scanned bill to the
 * institution payment or, for a police fine (institution 220), to the collector payment.
 */
public class FaturaServiceHandlers {

    static final String S = "FaturaService";
    /** Session key of the fee quote a faturaOde must follow. */
    static final String QUOTE = "fatura.quote";

    public static void register(Registry r) {
        r.secured(S, "getKurumTipList", FaturaServiceHandlers::getKurumTipList);
        r.secured(S, "fetchKurumList", FaturaServiceHandlers::fetchKurumList);
        r.secured(S, "fetchHesapList", FaturaServiceHandlers::fetchHesapList);
        r.secured(S, "fetchKrediKartList", FaturaServiceHandlers::fetchKrediKartList);
        r.secured(S, "getBarcodeInfo", FaturaServiceHandlers::getBarcodeInfo);
        r.secured(S, "masrafHesapla", FaturaServiceHandlers::masrafHesapla);
        r.secured(S, "faturaOde", FaturaServiceHandlers::faturaOde);
        r.secured(S, "getLimitMessage", FaturaServiceHandlers::getLimitMessage);
    }

    static List<KurumTip> getKurumTipList(Call call) {
        return kurumTips(call.bank().getPaymentRefs().institutionTypes);
    }

    static List<KurumTip> kurumTips(List<Payments.Type> types) {
        List<KurumTip> list = new ArrayList<>();
        for (Payments.Type t : types) {
            KurumTip k = new KurumTip();
            k.setKurumTipNo(t.no);
            k.setLabel(t.label);
            list.add(k);
        }
        return list;
    }

    /** Params kurumTipNo → the utility institutions of that type. */
    static List<KurumOdeme> fetchKurumList(Call call) throws BankError {
        int type = PaymentSupport.toInt(call.need("kurumTipNo"), "institution type");
        return institutions(call.bank(), type, false);
    }

    static List<KurumOdeme> institutions(Bank bank, int type, boolean collector) {
        List<KurumOdeme> list = new ArrayList<>();
        int order = 0;
        for (Payments.Institution i : bank.getPaymentRefs().institutions) {
            if (i.collector == collector && i.typeNo == type) {
                KurumOdeme k = new KurumOdeme();
                k.setFatKurumNo(i.no);
                k.setKod(i.code);
                k.setAd(i.name);
                k.setKisaAd(i.shortName);
                k.setAciklama(i.description);
                k.setRefnoOnek(i.refPrefix);
                k.setRefnoZorunluEH(i.refRequired ? "E" : "H");
                k.setSira(String.valueOf(++order));
                list.add(k);
            }
        }
        return list;
    }

    /** Params paraKodu (may be empty) → the customer's accounts in that currency. */
    static List<KullaniciHesap> fetchHesapList(Call call) throws BankError {
        return PaymentSupport.accounts(call.bank(), call.customer(), call.str("paraKodu"));
    }

    static List<KrediKart> fetchKrediKartList(Call call) throws BankError {
        return KartlarimServiceHandlers.cards(call.bank(), call.customer());
    }

    /**
     * Params barcodeData → the institution, reference and amount the barcode stands for. Open
     * utility bills and unpaid police fines carry barcodes; a police fine answers kurumNo "220",
     * which the app routes to the collector payment.
     */
    static BarcodeData getBarcodeInfo(Call call) throws BankError {
        String code = call.need("barcodeData").trim();
        Payments.Refs refs = call.bank().getPaymentRefs();
        for (Payments.Bill b : refs.bills) {
            if (code.equals(b.barcode)) {
                if (b.remaining <= 0) {
                    throw new BankError("This bill has already been paid.");
                }
                return barcode(institution(call.bank(), b.institutionNo), b.reference, b.remaining, b.customerName);
            }
        }
        for (Payments.PoliceFine f : refs.policeFines) {
            if (code.equals(f.barcode)) {
                if (f.paid) {
                    throw new BankError("This fine has already been paid.");
                }
                return barcode(institution(call.bank(), CollectorPaymentServiceHandlers.POLICE), f.reference, f.amount, f.name);
            }
        }
        throw new BankError("The barcode is not recognised. Please enter the bill details yourself.");
    }

    private static BarcodeData barcode(Payments.Institution inst, String reference, double amount, String name) {
        BarcodeData d = new BarcodeData();
        d.setKurumNo(inst.no);
        d.setKurumTip(String.valueOf(inst.typeNo));
        d.setOdemeRefNo(reference);
        d.setTutar(amount);
        d.setFormKodu(inst.code);
        d.setHesap(name);
        return d;
    }

    /**
     * Params referansNo, faturaKurumNo, hesapNo, subeNo, krediKartNo, odemeSekli ("H" account /
     * "C" card), taksitSay, tutar → the fee. The bill must be open and the amount no more than
     * what is due; the quote is kept for faturaOde.
     */
    static FaturaMasraf masrafHesapla(Call call) throws BankError {
        return quote(call).keep(call, QUOTE);
    }

    /**
     * Params as masrafHesapla plus kartHamiliAdi, sonKullanmaTarihi, aciklama → pays the bill:
     * the account or card is charged amount + fee, the bill's due amount goes down.
     */
    static Islem faturaOde(Call call) throws BankError {
        Quote q = quote(call);
        q.confirm(call, QUOTE);
        call.session().remove(QUOTE);
        double total = Bank.round(q.amount + q.bankFee + q.installmentFee);
        String description = "Bill payment - " + q.institution.shortName + " " + q.bill.reference;
        Islem islem = PaymentSupport.charge(call.bank(), q.source, total, q.installments, description, "BILL", "05",
                PaymentSupport.TYPE_BILL, "Your payment of " + Transfers.money(q.amount) + " EUR to "
                        + q.institution.shortName + " has been made.",
                PaymentSupport.details(q.institution.name, q.bill.reference, q.amount, q.totalFee()));
        q.bill.remaining = Bank.round(q.bill.remaining - q.amount);
        return islem;
    }

    /**
     * Params hesapNo, subeNo, toplamTutar → a warning when the total is above the account's
     * balance, else an empty text.
     */
    static String getLimitMessage(Call call) throws BankError {
        Bank.Account a = PaymentSupport.account(call.customer(), call.need("hesapNo"), call.str("subeNo"));
        double total = call.num("toplamTutar");
        if (Bank.round(a.balance - total) < 0) {
            return "The balance of account " + a.number + " (" + Transfers.money(a.balance)
                    + " EUR) is not sufficient for " + Transfers.money(total) + " EUR.";
        }
        return "";
    }

    static Payments.Institution institution(Bank bank, String no) throws BankError {
        for (Payments.Institution i : bank.getPaymentRefs().institutions) {
            if (i.no.equals(no)) {
                return i;
            }
        }
        throw new BankError("Unknown institution: " + no);
    }

    private static Quote quote(Call call) throws BankError {
        Bank bank = call.bank();
        Payments.Refs refs = bank.getPaymentRefs();
        Quote q = new Quote();
        q.institution = institution(bank, call.need("faturaKurumNo"));
        if (q.institution.collector) {
            throw new BankError(q.institution.shortName + " is paid under collector payments.");
        }
        String ref = call.str("referansNo") == null ? "" : call.str("referansNo").trim();
        if (ref.isEmpty()) {
            throw new BankError("Please enter the payment reference number.");
        }
        for (Payments.Bill b : refs.bills) {
            if (b.institutionNo.equals(q.institution.no) && ref.equalsIgnoreCase(b.reference)) {
                q.bill = b;
            }
        }
        if (q.bill == null) {
            throw new BankError(q.institution.shortName + " has no bill with reference number " + ref + ".");
        }
        if (q.bill.remaining <= 0) {
            throw new BankError("This bill has already been paid.");
        }
        q.amount = PaymentSupport.amount(call, "tutar");
        if (q.amount > q.bill.remaining) {
            throw new BankError("The amount is more than the " + Transfers.money(q.bill.remaining)
                    + " EUR due on this bill.");
        }
        q.pay(call, refs);
        PaymentSupport.checkFunds(q.source, Bank.round(q.amount + q.bankFee + q.installmentFee));
        return q;
    }

    static final class Quote extends PaymentSupport.BillQuote {
        Payments.Institution institution;
        Payments.Bill bill;

        @Override
        boolean sameAs(PaymentSupport.BillQuote o) {
            return o instanceof Quote && institution == ((Quote) o).institution && bill == ((Quote) o).bill
                    && samePayment(o);
        }
    }
}
