/*
 * Starts phone-number verification requests: each method builds one CepTelDogrulamaService request
 * from its arguments, executes it at once and passes the value that execute returns to the one
 * shared PromiseHolder. The methods shown enforce no call order between them.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.service.CepTelDogrulamaService;

public class CepTelVerificationManager {

    PromiseHolder promiseHolder = new PromiseHolder();

    public void checkOtp(String otp) {
        promiseHolder.register(new CepTelDogrulamaService.CheckOtp(otp).execute());
    }

    public void fetchVerificationInfo() {
        promiseHolder.register(new CepTelDogrulamaService.FetchCepTelDogrulamaBilgi().execute());
    }

    public void verifyNumber(String cepTelToTxt, String s, String s1) {
        promiseHolder.register(new CepTelDogrulamaService.VerifyNumber(cepTelToTxt, s, s1).execute());
    }
}
