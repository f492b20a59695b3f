/*
 * Describes six remote operations under this class's simple name. Four form pairs that identify
 * the source either by subeNo and hesapNo or by kartNo: GetMasraf and GetIPKOMasrafForKart return
 * an IpkoOdeme, while OdemeIPKO and OdemeIPKOFromCreditCard return an Islem. GetHesapList returns
 * a List of KullaniciHesap and GetFaturaTipList a List of Referans. Only GetFaturaTipList sets an
 * expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.IpkoOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.List;

public class PrePaidService {

    private static final String SERVICE = PrePaidService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    public static class GetMasraf extends BaseService<IpkoOdeme> {

        public GetMasraf(String kullaniciAdi, String faturaTipNo, String subeNo, String hesapNo) {
            super(getServiceName(), "getMasraf", Types.IPKOODEME, null);

            // Adds the same kullaniciAdi and faturaTipNo as GetIPKOMasrafForKart, but subeNo and
            // hesapNo take the place of kartNo.
            addParam("kullaniciAdi", kullaniciAdi);
            addParam("faturaTipNo", faturaTipNo);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
        }

    }

    public static class GetHesapList extends BaseService<List<KullaniciHesap>> {

        public GetHesapList() {
            super(getServiceName(), "getHesapList", Types.LIST_KULLANICIHESAP, null);

        }
    }

    public static class GetIPKOMasrafForKart extends BaseService<IpkoOdeme> {

        public GetIPKOMasrafForKart(String kullaniciAdi, String faturaTipNo, String kartNo) {
            super(getServiceName(), "getIPKOMasrafForKart", Types.IPKOODEME, null);

            addParam("kullaniciAdi", kullaniciAdi);
            addParam("faturaTipNo", faturaTipNo);
            addParam("kartNo", kartNo);
        }

    }

    public static class OdemeIPKOFromCreditCard extends BaseService<Islem> {

        public OdemeIPKOFromCreditCard(String kullaniciAdi, String faturaTipNo, String kartNo, Double tutar) {
            super(getServiceName(), "odemeIPKOFromCreditCard", Types.ISLEM, null);

            addParam("kullaniciAdi", kullaniciAdi);
            addParam("faturaTipNo", faturaTipNo);
            addParam("kartNo", kartNo);
            // tutar is a boxed Double, added last after the same three keys that
            // GetIPKOMasrafForKart uses.
            addParam("tutar", tutar);
        }

    }

    public static class GetFaturaTipList extends BaseService<List<Referans>> {

        public GetFaturaTipList() {
            // Passes an Expires configured by memory().Never(), unlike the all().AfterDays(7)
            // setting on the MusteriBasvuruService lists. invalidates() follows with no arguments.
            super(getServiceName(), "getFaturaTipList", Types.LIST_REFERANS, new Expires().memory().Never());
            invalidates();
        }

    }

    public static class OdemeIPKO extends BaseService<Islem> {

        public OdemeIPKO(String kullaniciAdi, String faturaTipNo, String subeNo, String hesapNo, Double tutar) {
            super(getServiceName(), "odemeIPKO", Types.ISLEM, null);

            addParam("kullaniciAdi", kullaniciAdi);
            addParam("faturaTipNo", faturaTipNo);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("tutar", tutar);

            // Passes the HesaplarimService and AjandamService classes to invalidates(), unlike
            // every other invalidates() call here, which passes no arguments. It runs after all
            // five addParam calls.
            invalidates(HesaplarimService.class, AjandamService.class);
        }
    }

}
