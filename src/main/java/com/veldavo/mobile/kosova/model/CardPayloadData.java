/*
 * Loan-payment form data that adds nothing to Step2KKLogUI.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class CardPayloadData extends Step2KKLogUI {

    /**
     * All fifteen arguments go to the Step2KKLogUI constructor in the same order and unchanged, so
     * any change to that constructor's parameter order must be mirrored here.
     */
    public CardPayloadData(String accountNo, boolean periodicPayment, Referans periodicPaymentType, Double periodicPaymentAmount, int maturity,
            String email, Referans bankAccount, String paymentAmount, EftBanka bank,
            Referans paymentDay, String eftBankaName, String eftIBAN, String fatura, String cardNo, Referans accountOfPayment){
        super(accountNo,
                periodicPayment,
                periodicPaymentType,
                periodicPaymentAmount,
                maturity,
                email,
                bankAccount,
                paymentAmount,
                bank, paymentDay,
                eftBankaName,
                eftIBAN,
                fatura,
                cardNo,
                accountOfPayment

        );
    }

}
