/*
 * Request objects for CepTelDogrulamaService. fetchCepTelDogrulamaBilgi reads a
 * CepTelDogrulamaBilgi, and verifyNumber sends an erisimBilgiId, an operator code and the phone
 * number and returns an IslemOTP. checkOtp sends a single sifre value and returns an Islem.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.CepTelDogrulamaBilgi;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.IslemOTP;

public class CepTelDogrulamaService {

    private static final String SERVICE = "CepTelDogrulamaService";

    static String getService() {
        return SERVICE;
    }

    public static class FetchCepTelDogrulamaBilgi extends BaseService<CepTelDogrulamaBilgi> {

        public FetchCepTelDogrulamaBilgi() {
            super(getService(), "fetchCepTelDogrulamaBilgi", Types.CEPTELDOGRULAMABILGI, null);
        }
    }

    public static class VerifyNumber extends BaseService<IslemOTP> {

        public VerifyNumber(String erisimBilgiId, String operatorCode, String otpTel) {
            super(getService(), "verifyNumber", Types.ISLEMOTP, null);
            addParam("erisimBilgiId", erisimBilgiId);
            addParam("operatorCode", operatorCode);
            addParam("otpTel", otpTel);
        }
    }

    public static class CheckOtp extends BaseService<Islem> {

        public CheckOtp(String sifre) {
            // Only sifre is sent, and nothing from verifyNumber's IslemOTP is passed in, so any
            // link between the two calls lies outside this request object.
            super(getService(), "checkOtp", Types.ISLEM, null);
            addParam("sifre", sifre);
        }
    }
}
