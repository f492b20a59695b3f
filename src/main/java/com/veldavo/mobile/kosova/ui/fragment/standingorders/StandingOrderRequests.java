/*
 * Issues the standing order and transfer service calls for the standing order screens and collects
 * each returned promise in one PromiseHolder. Every method builds a request object, starts it with
 * execute and registers the resulting promise. Replies are not returned to the caller; screens
 * receive them elsewhere, as the quick transfer fragment's event handlers do. fetchUpdateAccounts
 * and fetchAccounts also group all collected promises under tag 0, so the order in which a screen
 * calls this instance's methods decides what tag 0 waits for.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdeme;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeDetay;
import com.veldavo.mobile.kosova.tebservice.model.EFTConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.service.DuzenliOdemeService;
import com.veldavo.mobile.kosova.tebservice.service.EFTService;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;

import java.util.List;

public class StandingOrderRequests {
    /**
     * The holder is shared by every method. Nothing in this class removes a registered promise, so
     * it holds every request this instance has started.
     */
    PromiseHolder promiseHolder = new PromiseHolder();

    public void cancelOrder(String duzenliOdemeCode, String[] emriIptalAlanKarakterList) {
        BaseService<Islem> service = new DuzenliOdemeService.CancelDuzenliOdeme(duzenliOdemeCode, emriIptalAlanKarakterList);
        // alert(false) is set before execute here, as in most action and detail calls. confirmEft,
        // confirmHavale, both quick transfer fetches and both account fetches start without it.
        promiseHolder.register(service.alert(false).execute());
    }

    public void confirmEft(int fromAccount, int toAccount, double amount, String description, String relatedParty) {
        BaseService<EFTConfirmation> service = new EFTService.ConfirmEFT(fromAccount, toAccount, amount,
                description, relatedParty, "", "");
        // The two trailing arguments to ConfirmEFT are fixed and not taken from the caller.
        promiseHolder.register(service.execute());
    }

    public void confirmHavale(int fromAccount, int toAccount, String relatedParty, double amount, String description,
                              int bankCode, String relatedPartyID, String purpose) {
        // Arguments are passed straight through in the caller's order. Unlike confirmEft, this
        // sends the bank code, related party ID and purpose as well.
        promiseHolder.register(new HavaleService.ConfirmHavale(fromAccount, toAccount, relatedParty,
                amount, description, bankCode, relatedPartyID, purpose).execute());
    }

    public void doEft(String hesabaEFTCode, String istekId, String islem, String srKod, String mesajKodu, String text,
                      double islemTutari, int kaynakHesabinNumarasi, int paraTuru, String personelUsername, String userName,
                      String userPhone, Integer confirmationNumber, String confirmationType) {
        // All fourteen parameters are forwarded in order, followed by two fixed trailing
        // arguments.
        BaseService<Islem> service = new EFTService.DoHesabaEFT(hesabaEFTCode, istekId, islem, srKod, mesajKodu, text, islemTutari,
                kaynakHesabinNumarasi, paraTuru,
                personelUsername, userName, userPhone, confirmationNumber, confirmationType, "", "");
        promiseHolder.register(service.alert(false).execute());
    }

    public void doHavale(double amount, int cardId, int paymentType, String personelUsername, String senderName,
                         String senderPhone, String receiverIBAN, String receiverName, String relatedPartyID,
                         String description, String purpose, String _3DSKod, String _3DSIslemID, Integer confirmationNumber,
                         String confirmationType) {
        BaseService<Islem> service = new HavaleService.DoHesabaHavale(amount, cardId, paymentType,
                personelUsername, senderName, senderPhone,
                receiverIBAN, receiverName, "", "", "",
                _3DSKod, _3DSIslemID, confirmationNumber, confirmationType);
        promiseHolder.register(service.alert(false).execute());
    }

    public void doHavaleFromCreditCard(double amount, String senderCreditCardNumber, String senderCreditCardShortName,
                                       String senderCVV, String senderTRID, String username, String senderPhone, String receiverIBAN,
                                       String receiverName, String relatedPartyID, String description, String purpose, Integer confirmationNumber,
                                       String confirmationType) {
        // All fourteen parameters, card details included, are forwarded in the same order they are
        // received.
        BaseService<Islem> service = new HavaleService.DoHesabaHavaleKrediKartindan(amount, senderCreditCardNumber, senderCreditCardShortName,
                senderCVV, senderTRID, username, senderPhone,
                receiverIBAN, receiverName, relatedPartyID,
                description, purpose, confirmationNumber, confirmationType);
        promiseHolder.register(service.alert(false).execute());
    }

    public void fetchDetails(String duzenliOdemeCode) {
        BaseService<List<DuzenliOdemeDetay>> service = new DuzenliOdemeService.FetchDuzenliOdemeDetayList(duzenliOdemeCode);
        promiseHolder.register(service.alert(false).execute());
    }

    public void fetchHavaleQuickTransfers() {
        // QuickTransferSelectionFragment calls this together with fetchEftQuickTransfers and
        // counts on getting one reply from each.
        promiseHolder.register(new HavaleService.FetchHavaleHizliIslemList().execute());
    }

    public void fetchEftQuickTransfers() {
        // The fragment does not rely on which of the two quick transfer replies arrives first.
        promiseHolder.register(new EFTService.FetchHesabaEFTHizliIslemList().execute());
    }

    public void fetchTransferOrdersToOtherBanks() {
        BaseService<List<DuzenliOdeme>> service = new DuzenliOdemeService.FetchTransferOrdersToOtherBanks();
        promiseHolder.register(service.alert(false).execute());
    }

    public void fetchTransferOrders() {
        BaseService<List<DuzenliOdeme>> service = new DuzenliOdemeService.FetchTransferOrders();
        promiseHolder.register(service.alert(false).execute());
    }

    public void fetchUpdateAccounts(String duzenliOdemeCode) {
        // The request is registered first so that the tag 0 group built just below includes it.
        promiseHolder.register(new DuzenliOdemeService.FetchUpdateHesapList(duzenliOdemeCode).execute());
        // Passes every promise registered on this holder so far, not only the one just added, so
        // earlier requests from the same instance are included. The screens wait for tag 0.
        Promise.when(0, promiseHolder.promises);
    }

    public void fetchAccounts() {
        // Registering before the tag 0 group is built makes the account list part of that group.
        promiseHolder.register(new HesaplarimService.GetAllHesapLists().execute());
        // As in fetchUpdateAccounts, this covers all promises collected so far by this instance.
        // NewStandingOrderFragment shows its form when the PromiseEvent of tag 0 succeeds.
        Promise.when(0, promiseHolder.promises);
    }

    public void updateOrder(String duzenliOdemeCode, int fromAccount, int toAccount) {
        BaseService<Islem> service = new DuzenliOdemeService.UpdateDuzenliOdeme(duzenliOdemeCode, fromAccount, toAccount);
        promiseHolder.register(service.alert(false).execute());
    }

}
