// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.AjandamServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * AjandamService: the payment calendar. Keys are dd/MM/yyyy days; the days hold the standing
 * order runs, the credit card due dates and the loan instalments, paid or not, from the first day
 * of last month to the last day of next month (the calendar's range).
 */
public class AjandamServiceHandlers {

    public static void register(Registry r) {
        r.secured("AjandamService", "getAll", AjandamServiceHandlers::getAll);
    }

    static AjandamServiceResult getAll(Call call) throws BankError {
        Bank bank = call.bank();
        Bank.Customer c = call.customer();
        Transfers.processDue(bank, c);

        Calendar min = Calendar.getInstance();
        min.add(Calendar.MONTH, -1);
        min.set(Calendar.DAY_OF_MONTH, 1);
        Date from = Transfers.startOfDay(min.getTime());
        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 1);
        max.set(Calendar.DAY_OF_MONTH, max.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date to = Transfers.startOfDay(max.getTime());

        AjandamServiceResult r = new AjandamServiceResult();
        ArrayList<KullaniciHesap> current = new ArrayList<>();
        ArrayList<KullaniciHesap> savings = new ArrayList<>();
        ArrayList<KullaniciHesap> all = new ArrayList<>();
        double currentEur = 0;
        double savingsEur = 0;
        for (Bank.Account a : c.accounts) {
            KullaniciHesap h = Transfers.model(bank, a);
            all.add(h);
            if (Transfers.isCurrent(a)) {
                current.add(h);
                currentEur += h.getEurBakiye();
            } else {
                savings.add(h);
                savingsEur += h.getEurBakiye();
            }
        }
        r.setHesapList(all);
        r.setVadesizHesapList(current);
        r.setVadeliHesapList(savings);
        r.setVadesizHesapEUR(Bank.round(currentEur));
        r.setVadeliHesapEUR(Bank.round(savingsEur));
        r.setSumEUR(Bank.round(currentEur + savingsEur));
        if (!c.accounts.isEmpty()) {
            r.setSubeNo(c.accounts.get(0).branchNo);
            r.setSubeAd(c.accounts.get(0).branchName);
        }

        // Standing orders.
        HashMap<String, ArrayList<DuzenliOdemeLW>> orders = new HashMap<>();
        double ordersDue = 0;
        for (Orders.StandingOrder o : c.standingOrders) {
            Bank.Account payer = c.account(o.fromAccount);
            for (Orders.Run run : o.runs) {
                if ("CANCELLED".equals(run.status) || !inRange(run.date, from, to)) {
                    continue;
                }
                boolean paid = "PAID".equals(run.status);
                DuzenliOdemeLW lw = new DuzenliOdemeLW();
                lw.setAciklama(o.description == null || o.description.isEmpty()
                        ? "Standing order to " + o.receiverName : o.description);
                lw.setBorcMu(!paid);
                lw.setDurum(paid ? "2" : "1");
                lw.setHesap(o.fromAccount);
                lw.setSube(payer == null ? "" : payer.branchName);
                lw.setParaKodu(o.currency);
                lw.setTarih(run.date);
                lw.setTutar(run.amount);
                lw.setTutarEURDegeri(Bank.round(Transfers.eur(bank, run.amount, o.currency)));
                if (!paid) {
                    ordersDue += lw.getTutarEURDegeri();
                }
                orders.computeIfAbsent(run.date, k -> new ArrayList<>()).add(lw);
            }
        }
        r.setDuzenliOdemeler(orders);
        r.setDuzenliOdemeBorc(Bank.round(ordersDue));

        // Credit card due dates.
        HashMap<String, ArrayList<KrediKartOdemeLW>> cards = new HashMap<>();
        ArrayList<KrediKart> cardList = new ArrayList<>();
        double cardDue = 0;
        for (Bank.Card card : c.cards) {
            KrediKart k = new KrediKart();
            k.setKrediKartNo(card.number);
            k.setLabel(card.name);
            k.setMobilKartAd(card.name);
            k.setTur(card.cardType);
            k.setLimit(card.limit);
            k.setSonKullanmaTarihi(card.expiry);
            k.setAsilEk("A");
            cardList.add(k);
            if (card.dueDate == null || !inRange(card.dueDate, from, to)) {
                continue;
            }
            KrediKartOdemeLW lw = new KrediKartOdemeLW();
            lw.setKartNo(Transfers.maskCard(card.number));
            lw.setKartTur(card.name);
            lw.setParaKod(card.currency);
            lw.setSonOdemeTarihi(card.dueDate);
            lw.setHesapKesimBakiyesi(card.debt);
            lw.setKalanToplamBorc(card.debt);
            lw.setKalanToplamBorcTLDegeri(Bank.round(Transfers.eur(bank, card.debt, card.currency)));
            lw.setEnAzOdemeTutari(card.minimumPayment);
            lw.setBorcMu(card.debt > 0);
            if (card.debt > 0) {
                cardDue += lw.getKalanToplamBorcTLDegeri();
            }
            cards.computeIfAbsent(card.dueDate, k2 -> new ArrayList<>()).add(lw);
        }
        r.setKrediKartList(cardList);
        r.setKrediKartOdemeler(cards);
        r.setKrediKartOdemeBorc(Bank.round(cardDue));

        // Loan instalments: instalment paidInstallments + 1 is due on nextDueDate, the others a
        // month apart.
        HashMap<String, ArrayList<BireyselKrediTaksit>> loans = new HashMap<>();
        for (Bank.Loan loan : c.loans) {
            if (loan.nextDueDate == null) {
                continue;
            }
            Date next = Transfers.date(loan.nextDueDate);
            for (int k = 1; k <= loan.installments; k++) {
                Calendar due = Calendar.getInstance();
                due.setTime(next);
                due.add(Calendar.MONTH, k - loan.paidInstallments - 1);
                String day = Transfers.format(due.getTime());
                if (!inRange(day, from, to)) {
                    continue;
                }
                boolean paid = k <= loan.paidInstallments;
                BireyselKrediTaksit t = new BireyselKrediTaksit();
                t.setIsno(String.valueOf(k));
                t.setKrediTur(loan.type);
                t.setSube(loan.branchNo);
                t.setParaKod(loan.currency);
                t.setTaksitTut(loan.installmentAmount);
                t.setVade(day);
                t.setIstar(day);
                t.setDurumKod(paid ? 2 : 1);
                t.setDurum(paid ? "Paid" : "Unpaid");
                t.setKalanTaksitTutari(paid ? 0 : loan.installmentAmount);
                loans.computeIfAbsent(day, k2 -> new ArrayList<>()).add(t);
            }
        }
        r.setKrediTaksitOdemeler(loans);
        return r;
    }

    private static boolean inRange(String day, Date from, Date to) {
        try {
            Date d = Transfers.date(day);
            return !d.before(from) && !d.after(to);
        } catch (BankError e) {
            return false;
        }
    }

}
