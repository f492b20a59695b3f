/*
 * Issues this screen's service calls. Each method builds one service request, executes it and
 * registers the returned promise with the single PromiseHolder created for this requester. Nothing
 * is returned here; results arrive as events of the same request types and are handled by the
 * fragment's onEventMainThread methods.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit;

import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.KontorLimit;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.tebservice.service.KontorLimitService;
import com.veldavo.mobile.kosova.tebservice.service.KontorService;

public class MobileTopupLimitRequester {
    /**
     * Holds the promises of every request sent through this requester.
     */
    PromiseHolder promiseHolder;

    public MobileTopupLimitRequester() {
        promiseHolder = new PromiseHolder();
    }

    public void addKontorLimit(String mobileNo, int subeNo, int hesapNo, String kartNo, String odemeSecli, double limit) {
        promiseHolder.register(new KontorLimitService.AddKontorLimit(mobileNo, subeNo, hesapNo, kartNo, odemeSecli, limit).execute());
    }

    public void cancelKontorLimit(KontorLimit kontorLimit, String aciklama) {
        // Built entirely from the stored limit. The phone code falls back to a fixed default when
        // it is null, and the limit is truncated to an int, e.g. 7.9 becomes 7.
        promiseHolder.register(new KontorLimitService.CancelKontorLimit(
                kontorLimit.getSmsBasvuruDetayNo(),
                (kontorLimit.getCepTelKod() != null ? kontorLimit.getCepTelKod() : "49") + kontorLimit.getTel(),
                kontorLimit.getSube(),
                kontorLimit.getHesapNo(),
                kontorLimit.getKartNo(),
                (int) kontorLimit.getLimit(),
                kontorLimit.getOdemeSekli(), aciklama
        ).execute());
    }

    public void loadCepTelKodList(KurumTip kurumTip) {
        // The operator type number is sent as a string, so kurumTip must be non-null.
        promiseHolder.register(new KontorService.GetCepTelKodList(String.valueOf(kurumTip.getKurumTipNo())).execute());
    }

    public void loadDailyLimitList() {
        promiseHolder.register(new KontorLimitService.GetDailyLimitList().execute());
    }

    public void loadAllAccounts() {
        promiseHolder.register(new HesaplarimService.GetAllHesapLists().execute());
    }

    public void loadCards() {
        promiseHolder.register(new KartlarimService.GetKartlarimList().execute());
    }

    public void loadKurumList() {
        promiseHolder.register(new KontorService.GetKurumList().execute());
    }

    public void loadKontorLimitList() {
        promiseHolder.register(new KontorLimitService.GetKontorLimitList().execute());
    }

    public void updateKontorLimit(String smsKey, String mobileNo, int subeNo, int hesapNo, String kartNo, String odemeSecli, double limit) {
        promiseHolder.register(new KontorLimitService.UpdateKontorLimit(smsKey, mobileNo, subeNo, hesapNo, kartNo, odemeSecli, limit).execute());
    }
}
