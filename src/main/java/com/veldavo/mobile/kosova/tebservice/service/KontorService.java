/*
 * Builds request objects for the Kontor operations: listing operators, phone codes, amounts and
 * accounts, computing charges and limit messages, and loading credit from an account or a card.
 * Each constructor passes this class's simple name, an operation name and a Types descriptor to
 * BaseService, then adds named values. The reference-list reads supply an Expires from
 * memory().Never() and call invalidates() with no arguments. The two load requests pass five
 * service classes to invalidates. The card variants send kartNo where the account variants send
 * subeNo and hesapNo.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.List;

public class KontorService {
    /**
     * Derived from the class's simple name, so renaming the class changes the service name sent by
     * every nested request.
     */
    private static final String SERVICE = KontorService.class.getSimpleName();
    static String getServiceName() {
        return SERVICE;
    }

    public static class GetLimitKontrolMessage extends BaseService<String> {
        /**
         * subeNo, hesapNo and tutar are numeric here, whereas GetMasraf and KontorYukle take the
         * same keys as Strings.
         */
        public GetLimitKontrolMessage(int subeNo, int hesapNo, double tutar) {
            super(getServiceName(), "getLimitKontrolMessage", Types.STRING, null);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("tutar", tutar);
        }
    }

    public static class GetMasraf extends BaseService<Double> {
        /**
         * All six values are Strings, so any numeric formatting of tutar, subeNo or hesapNo is up
         * to the caller; the result comes back as a Double.
         */
        public GetMasraf(String opNo, String cepKodu, String cepTel, String subeNo, String hesapNo, String tutar){
            super(getServiceName(), "getMasraf", Types.DOUBLE, null);
            addParam("opNo", opNo);
            addParam("cepKodu", cepKodu);
            addParam("cepTel", cepTel);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("tutar", tutar);
        }
    }

    public static class GetKurumList extends BaseService<List<KurumTip>> {
        public GetKurumList() {
            // One of three reads in this file that supply an Expires; each of them is followed by
            // a no-argument invalidates() call.
            super(getServiceName(), "getKurumList", Types.LIST_KURUMTIP, (new Expires()).memory().Never());
            invalidates();
        }
    }

    public static class GetHesapList extends BaseService<List<KullaniciHesap>> {
        /**
         * Uses the same operation name as KartlarimService.GetHesapList but a different service
         * name and no paraKodu parameter.
         */
        public GetHesapList() {
            super(getServiceName(), "getHesapList", Types.LIST_KULLANICIHESAP, null);
        }
    }

    public static class KarttanKontorYukle extends BaseService<Islem> {
        /**
         * Registers kartNo in place of subeNo and hesapNo, and otherwise sends the same keys as
         * KontorYukle.
         */
        public KarttanKontorYukle(String opNo, String cepKodu, String cepTel, String kartNo, String tutar) {
            super(getServiceName(), "karttanKontorYukle", Types.ISLEM, null);
            addParam("opNo", opNo);
            addParam("cepKodu", cepKodu);
            addParam("cepTel", cepTel);
            addParam("kartNo", kartNo);
            addParam("tutar", tutar);
            // Passes the same five service classes as the card payment requests in
            // KartlarimService, this service's own class not among them.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    public static class GetCepTelKodList extends BaseService<List<Referans>> {

        public GetCepTelKodList(String opNo) {
            // opNo is the only parameter, so responses for different opNo values differ only by
            // that value.
            super(getServiceName(), "getCepTelKodList", Types.LIST_REFERANS, (new Expires()).memory().Never());
            addParam("opNo", opNo);
            invalidates();
        }
    }

    public static class KontorYukle extends BaseService<Islem> {

        /**
         * Registers the same six keys in the same order as GetMasraf, so a charge preview and the
         * load can be built from the same inputs.
         */
        public KontorYukle(String opNo, String cepKodu, String cepTel, String subeNo, String hesapNo, String tutar) {
            super(getServiceName(), "kontorYukle", Types.ISLEM, null);
            addParam("opNo", opNo);
            addParam("cepKodu", cepKodu);
            addParam("cepTel", cepTel);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("tutar", tutar);
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    public static class GetTutarList extends BaseService<List<Referans>> {

        public GetTutarList(String opNo) {
            super(getServiceName(), "getTutarList", Types.LIST_REFERANS, (new Expires()).memory().Never());
            addParam("opNo", opNo);
            invalidates();
        }
    }

    public static class GetMasrafForKart extends BaseService<Double> {

        /**
         * The card counterpart of GetMasraf: it sends kartNo in place of subeNo and hesapNo and
         * also expects a Double.
         */
        public GetMasrafForKart(String opNo, String cepKodu, String cepTel, String kartNo, String tutar) {
            super(getServiceName(), "getMasrafForKart", Types.DOUBLE, null);
            addParam("opNo", opNo);
            addParam("cepKodu", cepKodu);
            addParam("cepTel", cepTel);
            addParam("kartNo", kartNo);
            addParam("tutar", tutar);
        }
    }
}
