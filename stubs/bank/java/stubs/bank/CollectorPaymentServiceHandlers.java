// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.PolisOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.TahsilatKurum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * CollectorPaymentService: payments to collectors whose form the app builds from the collector's
 * items (item numbers: 10 reference, 6 amount, 4 name, 58 offence date, 30 fee code ...). The tax
 * office (200) and IPKO (666) look up the open bill first, the police (220) the fine; the fee is
 * quoted (masrafHesapla) and kept in the session for faturaOde.
 */
public class CollectorPaymentServiceHandlers {

    static final String S = "CollectorPaymentService";
    static final String TAX_OFFICE = "200";
    static final String POLICE = "220";
    static final String IPKO = "666";
    static final String QUOTE = "collector.quote";

    public static void register(Registry r) {
        r.secured(S, "getCollectorKurumTipList", CollectorPaymentServiceHandlers::getCollectorKurumTipList);
        r.secured(S, "fetchCollectorKurumList", CollectorPaymentServiceHandlers::fetchCollectorKurumList);
        r.secured(S, "fetchCollectorCizilecekItemList", CollectorPaymentServiceHandlers::fetchItems);
        r.secured(S, "fetchStaticFormFields", CollectorPaymentServiceHandlers::fetchItems);
        r.secured(S, "fetchOtherItemList", CollectorPaymentServiceHandlers::fetchOtherItemList);
        r.secured(S, "fetchComboBarkodList", CollectorPaymentServiceHandlers::fetchComboBarkodList);
        r.secured(S, "fetchTaksitSayisi", CollectorPaymentServiceHandlers::fetchTaksitSayisi);
        r.secured(S, "fetchPoliceKontrolGun", CollectorPaymentServiceHandlers::fetchPoliceKontrolGun);
        r.secured(S, "fetchKosovaPolisSorgu", CollectorPaymentServiceHandlers::fetchKosovaPolisSorgu);
        r.secured(S, "fetchAtkSonuc", CollectorPaymentServiceHandlers::fetchAtkSonuc);
        r.secured(S, "fetchIpkoSonuc", CollectorPaymentServiceHandlers::fetchIpkoSonuc);
        r.secured(S, "masrafHesapla", CollectorPaymentServiceHandlers::masrafHesapla);
        r.secured(S, "faturaOde", CollectorPaymentServiceHandlers::faturaOde);
    }

    static List<KurumTip> getCollectorKurumTipList(Call call) {
        return FaturaServiceHandlers.kurumTips(call.bank().getPaymentRefs().collectorTypes);
    }

    /** Params kurumTipNo → the collectors of that type. */
    static List<KurumOdeme> fetchCollectorKurumList(Call call) throws BankError {
        int type = PaymentSupport.toInt(call.need("kurumTipNo"), "collector type");
        return FaturaServiceHandlers.institutions(call.bank(), type, true);
    }

    /** Params fatKurumNo → the collector's form items. */
    static List<TahsilatKurum> fetchItems(Call call) throws BankError {
        Payments.Institution inst = collector(call.bank(), call.need("fatKurumNo"));
        List<TahsilatKurum> list = new ArrayList<>();
        for (Payments.Item i : inst.items) {
            list.add(item(inst, i));
        }
        return list;
    }

    /** Params fatKurumNo → the items that need not be filled. */
    static List<TahsilatKurum> fetchOtherItemList(Call call) throws BankError {
        Payments.Institution inst = collector(call.bank(), call.need("fatKurumNo"));
        List<TahsilatKurum> list = new ArrayList<>();
        for (Payments.Item i : inst.items) {
            if (!"E".equals(i.required)) {
                list.add(item(inst, i));
            }
        }
        return list;
    }

    private static TahsilatKurum item(Payments.Institution inst, Payments.Item i) {
        TahsilatKurum t = new TahsilatKurum();
        t.setFatKurumNo(inst.no);
        t.setItemNo(i.itemNo);
        t.setAciklama(i.label);
        t.setDataTip(i.dataType);
        t.setUzunluk(i.length);
        t.setZorunlulukDrm(i.required);
        return t;
    }

    /** Params fatKurumNo → the codes of the collector's code list (item 30). */
    static List<Referans> fetchComboBarkodList(Call call) throws BankError {
        Payments.Institution inst = collector(call.bank(), call.need("fatKurumNo"));
        return PaymentSupport.codes("COLLECTOR_CODE", inst.codes);
    }

    static List<Referans> fetchTaksitSayisi(Call call) {
        return PaymentSupport.codes("TAKSIT", call.bank().getPaymentRefs().installmentOptions);
    }

    /** How many days after the offence a police fine may be paid here. */
    static String fetchPoliceKontrolGun(Call call) {
        return String.valueOf(call.bank().getPaymentRefs().policeFineValidityDays);
    }

    /**
     * Params uniref → the police fine with that reference; sonuc "0" with no details when the
     * police has none registered (the customer then types the details).
     */
    static PolisOdeme fetchKosovaPolisSorgu(Call call) throws BankError {
        String ref = call.need("uniref").trim();
        PolisOdeme p = new PolisOdeme();
        Payments.PoliceFine f = fine(call.bank(), ref);
        if (f == null) {
            p.setSonuc("0");
            return p;
        }
        if (f.paid) {
            throw new BankError("The fine " + ref + " has already been paid.");
        }
        p.setSonuc("1");
        p.setAdSoyad(f.name);
        p.setBelediye(f.municipality);
        p.setCeza(f.fine);
        p.setOdenecekTutar(f.amount);
        p.setOlayTarihi(offenceDate(f));
        p.setStatu(f.status);
        return p;
    }

    /** Params fatKurumNo, uniref → the open tax bill with that ATK number. */
    static TahsilatKurum fetchAtkSonuc(Call call) throws BankError {
        Payments.Institution inst = collector(call.bank(), call.need("fatKurumNo"));
        String ref = call.need("uniref").trim();
        Payments.Bill bill = null;
        for (Payments.Bill b : call.bank().getPaymentRefs().bills) {
            if (b.institutionNo.equals(inst.no) && ref.equalsIgnoreCase(b.reference)) {
                bill = b;
            }
        }
        if (bill == null) {
            throw new BankError(inst.shortName + " has no payment with number " + ref + ".");
        }
        return billResult(inst, bill, bill.invoiceNo);
    }

    /** Params fatKurumNo, customerId, invoiceNo → the customer's open IPKO invoice. */
    static TahsilatKurum fetchIpkoSonuc(Call call) throws BankError {
        Payments.Institution inst = collector(call.bank(), call.need("fatKurumNo"));
        String customerId = call.need("customerId").trim();
        String invoiceNo = call.need("invoiceNo").trim();
        for (Payments.Bill b : call.bank().getPaymentRefs().bills) {
            if (b.institutionNo.equals(inst.no) && customerId.equalsIgnoreCase(b.customerId)
                    && invoiceNo.equalsIgnoreCase(b.invoiceNo)) {
                return billResult(inst, b, inst.shortName);
            }
        }
        throw new BankError(inst.shortName + " has no invoice " + invoiceNo + " for customer " + customerId + ".");
    }

    private static TahsilatKurum billResult(Payments.Institution inst, Payments.Bill b, String company) throws BankError {
        if (b.remaining <= 0) {
            throw new BankError("This bill has already been paid.");
        }
        TahsilatKurum t = new TahsilatKurum();
        t.setFatKurumNo(inst.no);
        t.setMusAd(b.customerName);
        t.setId(b.serialNo);
        t.setSerialNo(b.serialNo);
        t.setCompany(company);
        t.setPeriyod(b.period);
        t.setToplamBorc(b.remaining);
        t.setTutar(b.remaining);
        t.setUniqueKey(b.reference);
        return t;
    }

    /**
     * Params faturaKurumNo, hesapNo, subeNo, krediKartNo, odemeSekli, taksitSay, tutar, uniRef (the
     * reference of item 10) → bank fee (faturaMasrafi), the collector's own fee
     * (fee_for_collector), the installment fee and their total (toplamMasraf).
     */
    static FaturaMasraf masrafHesapla(Call call) throws BankError {
        Quote q = quote(call);
        FaturaMasraf m = q.keep(call, QUOTE);
        m.setFee_for_collector(q.collectorFee);
        return m;
    }

    /**
     * Params faturaKurumNo, odemeSekli, hesapNo, subeNo, krediKartNo, kartHamiliAdi,
     * sonKullanmaTarihi, taksitSay, topMasraf, tutar, aciklama, IPKOuniqueKey, IPKOtopBorc, musAd,
     * uniRef, allItems (the form's item number / value pairs) → pays: the account or card is
     * charged amount + fees, the bill or fine is settled.
     */
    static Islem faturaOde(Call call) throws BankError {
        Quote q = quote(call);
        q.confirm(call, QUOTE);
        if (call.has("topMasraf") && Math.abs(call.num("topMasraf") - q.totalFee()) > 0.005) {
            throw new BankError("The fee has changed. Please confirm the payment details again.");
        }
        Map<String, String> items = items(call);
        Bank bank = call.bank();
        Payments.Institution inst = q.institution;
        String ref = first(call.str("uniRef"), items.get("10"));
        Payments.Bill bill = null;
        Payments.PoliceFine fine = null;
        if (IPKO.equals(inst.no)) {
            String key = call.str("IPKOuniqueKey");
            for (Payments.Bill b : bank.getPaymentRefs().bills) {
                if (b.institutionNo.equals(inst.no) && b.reference.equals(key)) {
                    bill = b;
                }
            }
            if (bill == null) {
                throw new BankError("Please look up the IPKO invoice first.");
            }
        } else if (TAX_OFFICE.equals(inst.no)) {
            for (Payments.Bill b : bank.getPaymentRefs().bills) {
                if (b.institutionNo.equals(inst.no) && ref != null && ref.trim().equalsIgnoreCase(b.reference)) {
                    bill = b;
                }
            }
            if (bill == null) {
                throw new BankError("Please look up the ATK payment first.");
            }
        } else if (POLICE.equals(inst.no)) {
            if (ref == null || ref.trim().isEmpty()) {
                throw new BankError("Please enter the fine reference number.");
            }
            fine = fine(bank, ref.trim());
            if (fine != null && fine.paid) {
                throw new BankError("The fine " + ref + " has already been paid.");
            }
            if (fine != null && Math.abs(fine.amount - q.amount) > 0.005) {
                throw new BankError("The fine " + ref + " is " + Transfers.money(fine.amount) + " EUR.");
            }
            checkOffenceDate(bank, fine != null ? offenceDate(fine) : items.get("58"));
        } else if (!inst.codes.isEmpty()) {
            String code = items.get("30");
            boolean known = false;
            for (Payments.Code c : inst.codes) {
                known |= c.kodu.equals(code);
            }
            if (!known) {
                throw new BankError("Please choose the fee code.");
            }
        }
        if (bill != null) {
            if (bill.remaining <= 0) {
                throw new BankError("This bill has already been paid.");
            }
            if (q.amount > bill.remaining) {
                throw new BankError("The amount is more than the " + Transfers.money(bill.remaining)
                        + " EUR due.");
            }
        }
        call.session().remove(QUOTE);
        double total = Bank.round(q.amount + q.totalFee());
        String what = ref != null && !ref.trim().isEmpty() ? " " + ref.trim() : bill != null ? " " + bill.reference : "";
        Islem islem = PaymentSupport.charge(bank, q.source, total, q.installments,
                "Collector payment - " + inst.shortName + what, "BILL", "05", PaymentSupport.TYPE_COLLECTOR,
                "Your payment of " + Transfers.money(q.amount) + " EUR to " + inst.shortName + " has been made.",
                PaymentSupport.details(inst.name, what, q.amount, q.totalFee()));
        if (bill != null) {
            bill.remaining = Bank.round(bill.remaining - q.amount);
        }
        if (fine == null && POLICE.equals(inst.no)) {
            // A fine the police had not registered yet: it is now on record as paid.
            fine = new Payments.PoliceFine();
            fine.reference = ref.trim();
            fine.name = call.customer().fullName();
            fine.municipality = items.get("62");
            fine.fine = items.get("60") == null ? 0 : (int) Math.round(parse(items.get("60")));
            fine.amount = q.amount;
            fine.daysAgo = daysAgo(items.get("58"));
            bank.getPaymentRefs().policeFines.add(fine);
        }
        if (fine != null) {
            fine.paid = true;
            fine.status = "Paid";
        }
        return islem;
    }

    private static Quote quote(Call call) throws BankError {
        Bank bank = call.bank();
        Payments.Refs refs = bank.getPaymentRefs();
        Quote q = new Quote();
        q.institution = collector(bank, call.need("faturaKurumNo"));
        q.amount = PaymentSupport.amount(call, "tutar");
        q.pay(call, refs);
        q.collectorFee = q.institution.collectorFee;
        PaymentSupport.checkFunds(q.source, Bank.round(q.amount + q.totalFee()));
        return q;
    }

    /** The allItems pairs as item number → value. */
    private static Map<String, String> items(Call call) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonElement e = call.params().get("allItems");
        if (e != null && e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) {
                if (x.isJsonObject()) {
                    JsonObject o = x.getAsJsonObject();
                    JsonElement k = o.get("key");
                    JsonElement v = o.get("value");
                    if (k != null && !k.isJsonNull()) {
                        map.putIfAbsent(k.getAsString(), v == null || v.isJsonNull() ? null : v.getAsString());
                    }
                }
            }
        }
        return map;
    }

    /** The offence date must be a real dd.MM.yyyy date, not in the future, within the validity days. */
    private static void checkOffenceDate(Bank bank, String date) throws BankError {
        if (date == null || date.trim().isEmpty()) {
            throw new BankError("Please enter the offence date.");
        }
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        f.setLenient(false);
        Date d;
        try {
            d = f.parse(date.trim());
        } catch (ParseException e) {
            throw new BankError("The offence date must be written as dd.MM.yyyy.");
        }
        Date now = new Date();
        if (d.after(now)) {
            throw new BankError("The offence date cannot be later than today.");
        }
        Calendar last = Calendar.getInstance();
        last.setTime(d);
        last.add(Calendar.DAY_OF_MONTH, bank.getPaymentRefs().policeFineValidityDays + 1);
        if (now.after(last.getTime())) {
            throw new BankError("This fine can no longer be paid here. Please pay it at the police.");
        }
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whole days from a dd.MM.yyyy date to today (0 when it does not parse). */
    private static int daysAgo(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            f.setLenient(false);
            long ms = new Date().getTime() - f.parse(date.trim()).getTime();
            return (int) Math.max(0, ms / (24L * 60 * 60 * 1000));
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    static String offenceDate(Payments.PoliceFine f) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -f.daysAgo);
        return PaymentSupport.format(c.getTime(), "dd.MM.yyyy");
    }

    private static Payments.PoliceFine fine(Bank bank, String ref) {
        for (Payments.PoliceFine f : bank.getPaymentRefs().policeFines) {
            if (f.reference.equalsIgnoreCase(ref)) {
                return f;
            }
        }
        return null;
    }

    static Payments.Institution collector(Bank bank, String no) throws BankError {
        Payments.Institution inst = FaturaServiceHandlers.institution(bank, no.trim());
        if (!inst.collector) {
            throw new BankError(inst.shortName + " is paid under institution payments.");
        }
        return inst;
    }

    private static String first(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a : b;
    }

    static final class Quote extends PaymentSupport.BillQuote {
        Payments.Institution institution;
        double collectorFee;

        @Override
        double totalFee() {
            return Bank.round(bankFee + collectorFee + installmentFee);
        }

        @Override
        boolean sameAs(PaymentSupport.BillQuote o) {
            return o instanceof Quote && institution == ((Quote) o).institution && samePayment(o);
        }
    }
}
