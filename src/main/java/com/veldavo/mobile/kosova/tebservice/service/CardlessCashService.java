/*
 * Request objects for CardlessCashService, none with an Expires policy. fetchMonitorCodes lists
 * CardlessCash entries, and cancelCode, sendEmail and sendSMS each act on one entry named by
 * codeId. masrafHesapla returns a KodMasraf for a branch, account and amount, and createCode takes
 * the same three plus an hour and minute and returns a CardlessCash. getKalan and getSysdate take
 * nothing and return an Integer and a String.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.CardlessCash;
import com.veldavo.mobile.kosova.tebservice.model.KodMasraf;

import java.util.List;

public class CardlessCashService {

    private static final String SERVICE = "CardlessCashService";

    static String getService() {
        return SERVICE;
    }

    public static class FetchMonitorCodes extends BaseService<List<CardlessCash>> {

        public FetchMonitorCodes() {
            super(getService(), "fetchMonitorCodes", Types.LIST_CARDLESS_CASH, null);
        }
    }

    public static class CancelCode extends BaseService<Void> {

        public CancelCode(String codeId) {
            super(getService(), "cancelCode", null, null);
            addParam("codeId", codeId);
        }
    }

    public static class SendEmail extends BaseService<Void> {

        public SendEmail(String codeId, String email) {
            super(getService(), "sendEmail", null, null);
            addParam("codeId", codeId);
            addParam("email", email);
        }
    }

    public static class SendSMS extends BaseService<Void> {

        public SendSMS(String codeId, String telNo) {
            super(getService(), "sendSMS", null, null);
            addParam("codeId", codeId);
            addParam("telNo", telNo);
        }
    }

    public static class MasrafHesapla extends BaseService<KodMasraf> {

        public MasrafHesapla(int subeNo, int hesapNo, double tutar) {
            // subeNo, hesapNo and tutar use the same types and keys here as in CreateCode, so one
            // set of values can build both requests.
            super(getService(), "masrafHesapla", Types.KODMASRAF, null);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("tutar", tutar);
        }
    }

    public static class GetKalan extends BaseService<Integer> {

        public GetKalan() {
            super(getService(), "getKalan", Types.INTEGER, null);
        }
    }

    public static class GetSysdate extends BaseService<String> {

        public GetSysdate() {
            super(getService(), "getSysdate", Types.STRING, null);
        }
    }

    public static class CreateCode extends BaseService<CardlessCash> {

        public CreateCode(int subeNo, int hesapNo, double tutar, int saat, int dakika) {
            // saat and dakika go out as separate ints: a time of 14:05 becomes saat 14 and dakika
            // 5. Neither value is range-checked here.
            super(getService(), "createCode", Types.CARDLESS_CASH, null);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("tutar", tutar);
            addParam("saat", saat);
            addParam("dakika", dakika);
        }
    }
}
