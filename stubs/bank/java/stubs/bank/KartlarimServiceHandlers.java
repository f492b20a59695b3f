// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.BonusKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.BonusKartHarcama;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreIslemList;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreOzet;
import com.veldavo.mobile.kosova.tebservice.model.KartEsktreDetayRapor;
import com.veldavo.mobile.kosova.tebservice.model.KartHesapEkstre;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * KartlarimService: the customer's credit cards, their statements and transactions, the debt
 * payment of one's own or another person's card and the statement delivery.
 *
 * A card's lines are its transactions (positive spending, negative payments). The statements
 * (newest first) cut them into periods: a statement holds the lines after the previous statement's
 * date up to its own; lines after the last statement are "since the last statement". A line with
 * installments n > 1 is the first installment; the others follow on the next statements.
 */
public class KartlarimServiceHandlers {

    static final String S = "KartlarimService";
    /** Bonus points earned per EUR spent. */
    static final double BONUS_RATE = 0.005;

    public static void register(Registry r) {
        r.secured(S, "getKartlarimList", KartlarimServiceHandlers::getKartlarimList);
        r.secured(S, "getKrediKartName", KartlarimServiceHandlers::getKrediKartName);
        r.secured(S, "getKartDetay", KartlarimServiceHandlers::getKartDetay);
        r.secured(S, "getKrediKartDetay", KartlarimServiceHandlers::getKrediKartDetay);
        r.secured(S, "getKartOdemeDurumu", KartlarimServiceHandlers::getKartOdemeDurumu);
        r.secured(S, "getKrediKartOdemeListesi", KartlarimServiceHandlers::getKrediKartOdemeListesi);
        r.secured(S, "getKartImagePath", KartlarimServiceHandlers::getKartImagePath);
        r.secured(S, "getMobilKartName", KartlarimServiceHandlers::getMobilKartName);
        r.secured(S, "getHesapList", KartlarimServiceHandlers::getHesapList);
        r.secured(S, "getBonusDetay", KartlarimServiceHandlers::getBonusDetay);
        r.secured(S, "getDonemIciIslemList", KartlarimServiceHandlers::getDonemIciIslemList);
        r.secured(S, "getSonrakiDonemIslemList", KartlarimServiceHandlers::getSonrakiDonemIslemList);
        r.secured(S, "getEkstreList", KartlarimServiceHandlers::getEkstreList);
        r.secured(S, "getEkstreIslemList", KartlarimServiceHandlers::getEkstreIslemList);
        r.secured(S, "getEkstreOzetRapor", KartlarimServiceHandlers::getEkstreRapor);
        r.secured(S, "getEkstreDetay", KartlarimServiceHandlers::getEkstreRapor);
        r.secured(S, "getHesapEkstreList", KartlarimServiceHandlers::getHesapEkstreList);
        r.secured(S, "ekstreGetir", KartlarimServiceHandlers::ekstreGetir);
        r.secured(S, "getBakiyeKontrolMesaj", KartlarimServiceHandlers::getBakiyeKontrolMesaj);
        r.secured(S, "teyidKartSahip", KartlarimServiceHandlers::teyidKartSahip);
        r.secured(S, "performKartOdeme", KartlarimServiceHandlers::performKartOdeme);
        r.secured(S, "performTarafKartOdeme", KartlarimServiceHandlers::performTarafKartOdeme);
        r.secured(S, "updateStatementDeliveryMethod", KartlarimServiceHandlers::updateStatementDeliveryMethod);
    }

    // ---- card lists and details ------------------------------------------------------------

    static List<KrediKart> getKartlarimList(Call call) throws BankError {
        return cards(call.bank(), call.customer());
    }

    static ArrayList<KrediKart> getKrediKartName(Call call) throws BankError {
        return new ArrayList<>(cards(call.bank(), call.customer()));
    }

    static List<KrediKart> cards(Bank bank, Bank.Customer c) {
        List<KrediKart> list = new ArrayList<>();
        for (Bank.Card card : c.cards) {
            list.add(kart(c, card));
        }
        return list;
    }

    /** Params kartNo → the card with its limits and payment state. */
    static KrediKart getKartDetay(Call call) throws BankError {
        Bank.Customer c = call.customer();
        return kart(c, own(call, "kartNo"));
    }

    static KrediKartDetay getKrediKartDetay(Call call) throws BankError {
        Bank.Customer c = call.customer();
        return detay(c, own(call, "kartNo"));
    }

    static KrediKartOdeme getKartOdemeDurumu(Call call) throws BankError {
        return odeme(own(call, "kartNo"));
    }

    /** The payment summary of every card of the customer. */
    static List<KrediKartOdemeLW> getKrediKartOdemeListesi(Call call) throws BankError {
        List<KrediKartOdemeLW> list = new ArrayList<>();
        for (Bank.Card card : call.customer().cards) {
            KrediKartOdemeLW o = new KrediKartOdemeLW();
            double remaining = Math.max(0, Bank.round(card.statementBalance - card.paidSinceStatement));
            o.setKartNo(card.number);
            o.setKartTur(card.name);
            o.setParaKod(card.currency);
            o.setHesapKesimBakiyesi(card.statementBalance);
            o.setEnAzOdemeTutari(Math.max(0, Bank.round(card.minimumPayment - card.paidSinceStatement)));
            o.setKalanToplamBorc(remaining);
            o.setKalanToplamBorcTLDegeri(remaining);
            o.setSonOdemeTarihi(card.dueDate);
            o.setBorcMu(remaining > 0);
            list.add(o);
        }
        return list;
    }

    /** Params kartNo, tur, kartTipi, kartGrupTipi → the card's image name. */
    static String getKartImagePath(Call call) throws BankError {
        return imagePath(own(call, "kartNo"));
    }

    /**
     * The app sends no card or phone number here (its two params go out under the key "null"),
     * so this answers the name of the customer's first card.
     */
    static String getMobilKartName(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (c.cards.isEmpty()) {
            throw new BankError("You have no credit card.");
        }
        return c.cards.get(0).name;
    }

    static List<KullaniciHesap> getHesapList(Call call) throws BankError {
        return PaymentSupport.accounts(call.bank(), call.customer(), call.str("paraKodu"));
    }

    /** Params kartNo → bonus earned on the card's spending, spent and usable. */
    static BonusKartDetay getBonusDetay(Call call) throws BankError {
        Bank.Card card = own(call, "kartNo");
        double earned = 0;
        for (Bank.CardLine l : card.lines) {
            earned += bonus(l);
        }
        earned = Bank.round(earned);
        BonusKartDetay b = new BonusKartDetay();
        b.setAlisverisBonusu(earned);
        b.setBirikmisBonus(earned);
        b.setToplamBonus(earned);
        b.setHarcananBonus(card.bonusSpent);
        b.setKullanilabilirBonus(Bank.round(earned - card.bonusSpent));
        return b;
    }

    static KrediKart kart(Bank.Customer c, Bank.Card card) {
        KrediKart k = new KrediKart();
        k.setKrediKartNo(card.number);
        k.setMobilKartAd(card.name);
        k.setLabel(card.name + " " + Transfers.maskCard(card.number));
        k.setSahip(c.fullName());
        k.setFirmaAdi("");
        k.setSonKullanmaTarihi(card.expiry);
        k.setLimit(card.limit);
        k.setTur(card.tur != null ? card.tur : card.cardType);
        k.setUrunKodu(References.productCodeOfCardType(card.cardType));
        k.setAsilEk(card.mainOrSupplementary);
        k.setAsilEkDisplay("E".equals(card.mainOrSupplementary) ? "Supplementary card" : "Main card");
        k.setAnaKartMustNo(c.customerNo);
        k.setMusteriNo(c.customerNo);
        k.setImagePath(imagePath(card));
        k.setEkstreKodu(card.statements.isEmpty() ? null : card.statements.get(0).code);
        k.setEkstreYollamaTipi(card.statementDelivery);
        k.setEkstreYollamaAdresi(card.statementEmail);
        k.setKartYenilemeTarihi(card.renewalDate);
        k.setKartDetay(detay(c, card));
        k.setOdemeDetay(odeme(card));
        return k;
    }

    static KrediKartDetay detay(Bank.Customer c, Bank.Card card) {
        KrediKartDetay d = new KrediKartDetay();
        d.setKartSahibi(c.fullName());
        d.setHarcamaLimiti(card.limit);
        d.setToplamLimit(card.limit);
        d.setKullanilabilirHarcamaLimiti(Math.max(0, Bank.round(card.available() - pendingInstallments(card))));
        d.setNakitAvansLimiti(card.cashLimit);
        d.setKullanilabilirNakitLimiti(Math.max(0, Math.min(card.cashLimit, d.getKullanilabilirHarcamaLimiti())));
        return d;
    }

    static KrediKartOdeme odeme(Bank.Card card) {
        KrediKartOdeme o = new KrediKartOdeme();
        o.setBorcYurtIci(card.statementBalance);
        o.setBorcMinYurtIci(card.minimumPayment);
        o.setOdemeIadeYI(card.paidSinceStatement);
        o.setKalanBorcYI(Math.max(0, Bank.round(card.statementBalance - card.paidSinceStatement)));
        o.setKalanMinBorcYI(Math.max(0, Bank.round(card.minimumPayment - card.paidSinceStatement)));
        o.setGuncelBorcYI(card.debt);
        double since = 0;
        for (Bank.CardLine l : sinceStatement(card)) {
            if (l.amount > 0) {
                since += l.amount;
            }
        }
        o.setDonemIciToplamYI(Bank.round(since));
        double next = 0;
        for (Bank.CardLine l : nextPeriod(card)) {
            if (l.amount > 0) {
                next += l.amount;
            }
        }
        o.setSonrakiDonemBorc(Bank.round(next));
        o.setSonEkstraKesimTarihi(card.statementDate);
        o.setSonOdemeTarihi(card.dueDate);
        o.setSonrakiEkstraKesimTarihi(plusMonth(card.statementDate));
        o.setSonrakiSonOdemeTarihi(plusMonth(card.dueDate));
        return o;
    }

    static String imagePath(Bank.Card card) {
        String t = card.tur != null ? card.tur : card.cardType;
        switch (t == null ? "" : t) {
            case "GOLD":
                return "2";
            case "BUSINESS":
                return "3";
            case "AGRO":
                return "4";
            case "PREMIUM":
                return "5";
            case "INFINITE":
                return "6";
            default:
                return "1";
        }
    }

    // ---- transactions and statements -------------------------------------------------------

    /** Params kartNo, paraKodu → the lines since the last statement, by day, newest first. */
    static List<KartEkstreIslemList> getDonemIciIslemList(Call call) throws BankError {
        Bank.Card card = own(call, "kartNo");
        return byDay(card, sinceStatement(card));
    }

    /**
     * Params kartNo, asilEk, anaKartMusNo → what the next statement will hold: the lines since the
     * last statement and the next installment of each purchase still running.
     */
    static List<KartEkstreIslemList> getSonrakiDonemIslemList(Call call) throws BankError {
        Bank.Card card = own(call, "kartNo");
        return byDay(card, nextPeriod(card));
    }

    /** Params kartNo → the card's statements, newest first. */
    static List<KartEkstreOzet> getEkstreList(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Card card = own(call, "kartNo");
        List<KartEkstreOzet> list = new ArrayList<>();
        for (Payments.Statement s : card.statements) {
            KartEkstreOzet o = new KartEkstreOzet();
            o.setKrediKartNo(card.number);
            o.setBanksoftMusteriNo(c.customerNo);
            o.setEkstreKodu(s.code);
            o.setEkstreTipi("N");
            o.setHesapKesimTarihi(s.date);
            o.setHesapKesimBakiye(s.balance);
            o.setMinOdemeTutar(s.minimumPayment);
            o.setSonOdemeTarihi(s.dueDate);
            list.add(o);
        }
        return list;
    }

    /** Params kartNo, donem (a statement code) → the statement's lines by day. */
    static List<KartEkstreIslemList> getEkstreIslemList(Call call) throws BankError {
        Bank.Card card = own(call, "kartNo");
        Payments.Statement s = statement(card, call.need("donem"));
        return byDay(card, statementLines(card, s));
    }

    /** Params ekstreKodu, kartNo, ekstreTipi → the statement's lines one by one. */
    static List<KartEsktreDetayRapor> getEkstreRapor(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Card card = own(call, "kartNo");
        Payments.Statement s = statement(card, call.need("ekstreKodu"));
        List<KartEsktreDetayRapor> list = new ArrayList<>();
        for (Bank.CardLine l : statementLines(card, s)) {
            KartEsktreDetayRapor r = new KartEsktreDetayRapor();
            String[] d = l.date.split("/");
            r.setGun(d[0]);
            r.setAy(d[1]);
            r.setYil(d[2]);
            r.setKartNo(card.number);
            r.setAdSoyad(c.fullName());
            r.setAciklama(l.description);
            r.setMerchantName(l.description);
            r.setMerchantCategory(l.category);
            r.setTutar(l.amount);
            r.setOrjinalTutar(l.amount);
            r.setOrjinalParaBirimi(l.currency);
            r.setHareketTipi(l.amount < 0 ? "A" : "B");
            r.setIslemKodu(l.amount < 0 ? "ODEME" : "HARCAMA");
            int left = l.installments > 1 ? Math.max(0, l.installments - billedInstallments(card, l)) : 0;
            r.setKalanTaksitSayisi(left);
            r.setKalanTaksitTutari(Bank.round(left * l.amount));
            list.add(r);
        }
        return list;
    }

    /** Params kartNo → the statements whose PDF can be fetched (ekstre_tar "yyyy-MM-dd HH:mm:ss"). */
    static List<KartHesapEkstre> getHesapEkstreList(Call call) throws BankError {
        Bank.Card card = own(call, "kartNo");
        List<KartHesapEkstre> list = new ArrayList<>();
        for (Payments.Statement s : card.statements) {
            KartHesapEkstre e = new KartHesapEkstre();
            e.setBelgeno(s.code);
            Date d = PaymentSupport.parse(s.date);
            e.setEkstreTar(PaymentSupport.format(d, "yyyy-MM-dd") + " 00:00:00");
            list.add(e);
        }
        return list;
    }

    /** Params belgeNo (statement code), kartNo → the statement as a base64 PDF. */
    static String ekstreGetir(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Card card = own(call, "kartNo");
        Payments.Statement s = statement(card, call.need("belgeNo"));
        List<String> text = new ArrayList<>();
        text.add("Credit card statement");
        text.add("");
        text.add("Card holder: " + c.fullName());
        text.add("Card: " + card.name + " " + Transfers.maskCard(card.number));
        text.add("Statement date: " + s.date + "    Payment due: " + s.dueDate);
        text.add("");
        Payments.Statement previous = previous(card, s);
        text.add("Previous balance: " + Transfers.money(previous == null ? 0 : previous.balance) + " EUR");
        for (Bank.CardLine l : statementLines(card, s)) {
            String inst = l.installments > 1 ? "  (" + (l.installments - Math.max(0, l.installments
                    - billedInstallments(card, l))) + "/" + l.installments + ")" : "";
            text.add(l.date + "  " + l.description + inst + "  " + Transfers.money(l.amount) + " " + l.currency);
        }
        text.add("");
        text.add("Statement balance: " + Transfers.money(s.balance) + " EUR");
        text.add("Minimum payment: " + Transfers.money(s.minimumPayment) + " EUR");
        text.add("Credit limit: " + Transfers.money(card.limit) + " EUR");
        return Pdf.base64("Statement " + s.code, text);
    }

    // ---- debt payment ----------------------------------------------------------------------

    /**
     * Params hesapNo, subeNo, tutar, isUcuncuKisi, paraKodu, kartNo → a warning when the account
     * cannot pay the amount, else empty.
     */
    static String getBakiyeKontrolMesaj(Call call) throws BankError {
        Bank.Account a = PaymentSupport.account(call.customer(), call.need("hesapNo"), call.str("subeNo"));
        double amount = call.num("tutar");
        if (Bank.round(a.balance - amount) < 0) {
            return "The balance of account " + a.number + " is not sufficient for " + Transfers.money(amount) + " EUR.";
        }
        return "";
    }

    /**
     * Params kkNo, isUcuncuKisi ("H" own card, "E" another person's) → the card holder's name,
     * masked for another person's card.
     */
    static String teyidKartSahip(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String no = cardNumber(call.str("kkNo"));
        Bank bank = call.bank();
        Bank.Customer holder = bank.cardHolder(no);
        if (holder == null) {
            throw new BankError("No credit card with this number was found.");
        }
        boolean third = "E".equals(call.str("isUcuncuKisi"));
        if (!third) {
            if (holder != c) {
                throw new BankError("This card is not one of your cards.");
            }
            return holder.fullName();
        }
        if (holder == c) {
            throw new BankError("This is your own card. Please pay it under \"My card\".");
        }
        return PaymentSupport.maskedName(holder.fullName());
    }

    /** Params kartNo, hesapNo, subeNo, tutar, paraKodu, ucuncuKisiEH → pays the own card's debt. */
    static Islem performKartOdeme(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Card card = own(call, "kartNo");
        return pay(call, c, c, card, false);
    }

    /** As performKartOdeme, for another customer's card. */
    static Islem performTarafKartOdeme(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String no = cardNumber(call.str("kartNo"));
        Bank.Customer holder = call.bank().cardHolder(no);
        if (holder == null) {
            throw new BankError("No credit card with this number was found.");
        }
        if (holder == c && !"E".equals(call.str("ucuncuKisiEH"))) {
            return pay(call, c, holder, holder.card(no), false);
        }
        if (holder == c) {
            throw new BankError("This is your own card. Please pay it under \"My card\".");
        }
        return pay(call, c, holder, holder.card(no), true);
    }

    private static Islem pay(Call call, Bank.Customer payer, Bank.Customer holder, Bank.Card card, boolean third)
            throws BankError {
        Bank bank = call.bank();
        PaymentSupport.Source s = PaymentSupport.fromAccount(call);
        String currency = call.str("paraKodu");
        if (currency != null && !currency.trim().isEmpty() && !currency.trim().equalsIgnoreCase(card.currency)) {
            throw new BankError("The card's debt is in " + card.currency + ".");
        }
        double amount = PaymentSupport.amount(call, "tutar");
        if (card.debt <= 0) {
            throw new BankError("The card has no debt to pay.");
        }
        if (amount > card.debt) {
            throw new BankError("The amount is more than the card's debt of " + Transfers.money(card.debt) + " EUR.");
        }
        String cardText = Transfers.maskCard(card.number);
        Islem islem = PaymentSupport.charge(bank, s, amount, 0, "Credit card payment - " + cardText
                + (third ? " (" + PaymentSupport.maskedName(holder.fullName()) + ")" : ""), "CARD_PAYMENT", null,
                PaymentSupport.TYPE_CARD_PAYMENT, Transfers.money(amount) + " EUR has been paid to card " + cardText + ".");
        Bank.CardLine line = Bank.CardLine.of(Transfers.today(), third ? "Payment - " + payer.fullName()
                : "Payment - thank you", -amount, card.currency);
        line.category = "08";
        line.merchantId = "";
        card.lines.add(line);
        card.debt = Bank.round(card.debt - amount);
        card.paidSinceStatement = Bank.round(card.paidSinceStatement + amount);
        return islem;
    }

    /**
     * Params kartNo, gonMetod ("S" e-mail), email → where the statements are sent.
     */
    static Islem updateStatementDeliveryMethod(Call call) throws BankError {
        Bank.Card card = own(call, "kartNo");
        String method = call.str("gonMetod");
        if (!"S".equals(method)) {
            throw new BankError("Statements can only be sent by e-mail.");
        }
        String email = call.str("email") == null ? "" : call.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankError("Please enter a valid e-mail address.");
        }
        card.statementDelivery = method;
        card.statementEmail = email;
        return PaymentSupport.change(call.bank(), PaymentSupport.TYPE_CARD_CHANGE,
                "The statements of card " + Transfers.maskCard(card.number) + " will be sent to " + email + ".");
    }

    // ---- shared ----------------------------------------------------------------------------

    /** The logged-in customer's card named by the param. */
    static Bank.Card own(Call call, String param) throws BankError {
        return PaymentSupport.card(call.customer(), cardNumber(call.str(param)));
    }

    static String cardNumber(String s) throws BankError {
        String no = s == null ? "" : s.replaceAll("[\\s-]", "");
        if (!no.matches("[0-9]{16}")) {
            throw new BankError("Please enter the 16-digit card number.");
        }
        return no;
    }

    static Payments.Statement statement(Bank.Card card, String code) throws BankError {
        for (Payments.Statement s : card.statements) {
            if (s.code.equals(code.trim())) {
                return s;
            }
        }
        throw new BankError("No statement " + code + " was found for this card.");
    }

    private static Payments.Statement previous(Bank.Card card, Payments.Statement s) {
        int i = card.statements.indexOf(s);
        return i + 1 < card.statements.size() ? card.statements.get(i + 1) : null;
    }

    /** The lines after the previous statement's date up to this statement's date. */
    static List<Bank.CardLine> statementLines(Bank.Card card, Payments.Statement s) {
        Date to = PaymentSupport.parse(s.date);
        Payments.Statement prev = previous(card, s);
        Date from = prev == null ? null : PaymentSupport.parse(prev.date);
        List<Bank.CardLine> list = new ArrayList<>();
        for (Bank.CardLine l : card.lines) {
            Date d = PaymentSupport.parse(l.date);
            if (d != null && !d.after(to) && (from == null || d.after(from))) {
                list.add(l);
            }
        }
        return list;
    }

    static List<Bank.CardLine> sinceStatement(Bank.Card card) {
        Date last = PaymentSupport.parse(card.statementDate);
        List<Bank.CardLine> list = new ArrayList<>();
        for (Bank.CardLine l : card.lines) {
            Date d = PaymentSupport.parse(l.date);
            if (last == null || d == null || d.after(last)) {
                list.add(l);
            }
        }
        return list;
    }

    /** The lines since the statement plus the next installment of every running purchase. */
    static List<Bank.CardLine> nextPeriod(Bank.Card card) {
        List<Bank.CardLine> list = new ArrayList<>(sinceStatement(card));
        String next = plusMonth(card.statementDate);
        for (Bank.CardLine l : new ArrayList<>(card.lines)) {
            if (l.installments > 1 && !list.contains(l)) {
                int billed = billedInstallments(card, l);
                if (billed < l.installments) {
                    Bank.CardLine n = Bank.CardLine.of(next, l.description, l.amount, l.currency);
                    n.installments = l.installments;
                    n.category = l.category;
                    n.merchantId = l.merchantId;
                    list.add(n);
                }
            }
        }
        return list;
    }

    /** Sum of what the running installment purchases will still bill. */
    static double pendingInstallments(Bank.Card card) {
        double sum = 0;
        for (Bank.CardLine l : card.lines) {
            if (l.installments > 1) {
                sum += Math.max(0, l.installments - billedInstallments(card, l)) * l.amount;
            }
        }
        return Bank.round(sum);
    }

    /**
     * How many installments of a purchase the statements have billed: the first with the
     * statement that holds the purchase, one more with every later statement; a purchase since
     * the last statement counts its first installment as booked.
     */
    static int billedInstallments(Bank.Card card, Bank.CardLine l) {
        Date d = PaymentSupport.parse(l.date);
        int n = 0;
        for (Payments.Statement s : card.statements) {
            Date sd = PaymentSupport.parse(s.date);
            if (d != null && sd != null && !sd.before(d)) {
                n++;
            }
        }
        return Math.max(1, Math.min(n, l.installments));
    }

    /** Lines grouped by their day (dd/MM/yyyy), newest day first, as the transaction screens list them. */
    static List<KartEkstreIslemList> byDay(Bank.Card card, List<Bank.CardLine> lines) {
        List<Bank.CardLine> sorted = new ArrayList<>(lines);
        sorted.sort((a, b) -> {
            Date x = PaymentSupport.parse(a.date);
            Date y = PaymentSupport.parse(b.date);
            return x == null || y == null ? 0 : y.compareTo(x);
        });
        Map<String, List<BonusKartHarcama>> days = new LinkedHashMap<>();
        for (Bank.CardLine l : sorted) {
            days.computeIfAbsent(l.date, k -> new ArrayList<>()).add(harcama(card, l));
        }
        List<KartEkstreIslemList> list = new ArrayList<>();
        for (Map.Entry<String, List<BonusKartHarcama>> e : days.entrySet()) {
            KartEkstreIslemList day = new KartEkstreIslemList();
            day.setDate(e.getKey());
            day.setTransactions(e.getValue());
            list.add(day);
        }
        return list;
    }

    static BonusKartHarcama harcama(Bank.Card card, Bank.CardLine l) {
        BonusKartHarcama h = new BonusKartHarcama();
        fill(h, card, l);
        return h;
    }

    /** Fills a transaction row: spending has tip "H", a payment or refund "O" (negative amount). */
    static void fill(BonusKartHarcama h, Bank.Card card, Bank.CardLine l) {
        h.setKrediKartNo(card.number);
        h.setIslemTarihi(l.date);
        h.setIslemValoru(l.date);
        h.setIslemAciklamasi(l.description);
        h.setIslemTutar(l.amount);
        h.setTutar(l.amount);
        h.setParaKod(l.currency);
        h.setTip(l.amount < 0 ? "O" : "H");
        h.setIslemTipi(l.amount < 0 ? "ODEME" : "HARCAMA");
        h.setIslemKodu(l.amount < 0 ? "ODEME" : "HARCAMA");
        h.setKazanilanBonus(bonus(l));
        if (l.installments > 1) {
            int left = Math.max(0, l.installments - billedInstallments(card, l));
            h.setTaksitSayisi(l.installments);
            h.setKalanTaksitSayi(left);
            h.setKalanTaksitTutar(Bank.round(left * l.amount));
            h.setToplamTaksitTutariYI(Bank.round(l.installments * l.amount));
        }
    }

    static double bonus(Bank.CardLine l) {
        return l.amount > 0 ? Bank.round(l.amount * BONUS_RATE) : 0.0;
    }

    /** dd/MM/yyyy plus one month. */
    static String plusMonth(String ddMMyyyy) {
        Date d = PaymentSupport.parse(ddMMyyyy);
        if (d == null) {
            return ddMMyyyy;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MONTH, 1);
        return PaymentSupport.format(c.getTime(), "dd/MM/yyyy");
    }
}
