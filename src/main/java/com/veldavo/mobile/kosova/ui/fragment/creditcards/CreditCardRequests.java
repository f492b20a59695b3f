/*
 * Starts card-related service requests: each method builds an AbroadInstallmentService or
 * KartlarimService request from its arguments, calls execute(), and registers the returned object
 * with this instance's PromiseHolder. Nothing is returned to the caller; AbroadInstallmentFragment
 * handles outcomes in event methods typed on the same request classes.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.service.AbroadInstallmentService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;

public class CreditCardRequests {

    PromiseHolder promiseHolder = new PromiseHolder();

    public void executeCampaign(final String operation, final String selectedKartNo) {
        promiseHolder.register(new AbroadInstallmentService.ExecuteKampanya(operation, selectedKartNo).execute());
    }

    public void getCampaign(final String selectedKartNo) {
        promiseHolder.register(new AbroadInstallmentService.GetKampanya(selectedKartNo).execute());
    }

    public void updateStatementDeliveryMethod(final String selectedCardNo, final String account, final String sendType) {
        promiseHolder.register(new KartlarimService.UpdateStatementDeliveryMethod(selectedCardNo, account, sendType).execute());
    }
}
