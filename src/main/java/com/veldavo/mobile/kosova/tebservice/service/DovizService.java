/*
 * Declares the request classes of "DovizService". The two Teyid classes return DovizTeyid and call
 * no invalidates. PerformDovizSatis and PerformDovizAlis return Islem and invalidate five other
 * service classes. The remaining three take no parameters. Values such as ypTutar, apTutar and kur
 * are String parameters, so any number formatting happens before construction. No class here
 * supplies an Expires.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.DovizTeyid;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.ArrayList;

public class DovizService {

    private static final String SERVICE = "DovizService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class PerformDovizSatis extends BaseService<Islem> {

        /**
         * All eight arguments are Strings, so a misordered call still compiles. borcHesapNo comes
         * before borcHesapSubeNo here, whereas PerformDovizSatisTeyid takes borcHesapSubeNo first.
         */
        public PerformDovizSatis(String borcHesapNo, String borcHesapSubeNo, String ypTutar, String alacakHesapNo,
                                 String alacakHesapSubeNo, String apTutar, String kur, String duyuruKur) {
            super(SERVICE, "performDovizSatis", Types.ISLEM, null);
            addParam("borcHesapNo", borcHesapNo);
            addParam("borcHesapSubeNo", borcHesapSubeNo);
            addParam("ypTutar", ypTutar);
            addParam("alacakHesapNo", alacakHesapNo);
            addParam("alacakHesapSubeNo", alacakHesapSubeNo);
            addParam("apTutar", apTutar);
            addParam("kur", kur);
            addParam("duyuruKur", duyuruKur);
            // The same five classes, in the same order, are passed by PerformDovizAlis,
            // CollectorPaymentService.FaturaOde and EFTService.DoHesabaEFT.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class,
                    KartlarimService.class);
        }
    }

    public static class PerformDovizSatisTeyid extends BaseService<DovizTeyid> {

        /**
         * This constructor adds borcHesapSubeAd, borcHesapParaKod and alacakHesapParaKod, which
         * PerformDovizSatis does not take, and omits kur and duyuruKur.
         */
        public PerformDovizSatisTeyid(String borcHesapSubeNo, String borcHesapNo, String borcHesapSubeAd,
                                      String borcHesapParaKod, String ypTutar, String alacakHesapSubeNo,
                                      String alacakHesapNo, String alacakHesapParaKod, String apTutar) {
            super(SERVICE, "performDovizSatisTeyid", Types.DOVIZTEYID, null);
            addParam("borcHesapSubeNo", borcHesapSubeNo);
            addParam("borcHesapNo", borcHesapNo);
            addParam("borcHesapSubeAd", borcHesapSubeAd);
            addParam("borcHesapParaKod", borcHesapParaKod);
            addParam("ypTutar", ypTutar);
            addParam("alacakHesapSubeNo", alacakHesapSubeNo);
            addParam("alacakHesapNo", alacakHesapNo);
            addParam("alacakHesapParaKod", alacakHesapParaKod);
            addParam("apTutar", apTutar);
        }
    }

    public static class PerformDovizAlisTeyid extends BaseService<DovizTeyid> {

        /**
         * Here apTutar comes before ypTutar, as in PerformDovizAlis, which is the reverse of the
         * two Satis classes.
         */
        public PerformDovizAlisTeyid(String borcHesapNo, String borcHesapSubeNo, String borcHesapSubeAd, String alacakHesapNo,
                                     String alacakHesapSubeNo, String alacakHesapParaKod, String bultenTur, String apTutar,
                                     String ypTutar) {
            super(SERVICE, "performDovizAlisTeyid", Types.DOVIZTEYID, null);
            addParam("borcHesapNo", borcHesapNo);
            addParam("borcHesapSubeNo", borcHesapSubeNo);
            addParam("borcHesapSubeAd", borcHesapSubeAd);
            addParam("alacakHesapNo", alacakHesapNo);
            addParam("alacakHesapSubeNo", alacakHesapSubeNo);
            addParam("alacakHesapParaKod", alacakHesapParaKod);
            // The constructor takes bultenTur as given and performs no lookup; GetBultenTur is a
            // separate request with a String result.
            addParam("bultenTur", bultenTur);
            addParam("apTutar", apTutar);
            addParam("ypTutar", ypTutar);
        }
    }

    /**
     * This class pairs ArrayList<KullaniciHesap> with ARRAYLIST_KULLANICIHESAP, while
     * DuzenliOdemeService and EFTService pair List<KullaniciHesap> with LIST_KULLANICIHESAP.
     */
    public static class GetKullaniciHesapList extends BaseService<ArrayList<KullaniciHesap>> {

        public GetKullaniciHesapList() {
            super(SERVICE, "getKullaniciHesapList", Types.ARRAYLIST_KULLANICIHESAP, null);
        }
    }

    public static class GetBultenTur extends BaseService<String> {

        public GetBultenTur() {
            super(SERVICE, "getBultenTur", Types.STRING, null);
        }
    }

    public static class PerformDovizAlis extends BaseService<Islem> {

        public PerformDovizAlis(String borcHesapNo, String borcHesapSubeNo, String alacakHesapNo, String alacakHesapSubeNo,
                                String alacakHesapParaKod, String apTutar, String ypTutar) {
            super(SERVICE, "performDovizAlis", Types.ISLEM, null);
            addParam("borcHesapNo", borcHesapNo);
            addParam("borcHesapSubeNo", borcHesapSubeNo);
            addParam("alacakHesapNo", alacakHesapNo);
            addParam("alacakHesapSubeNo", alacakHesapSubeNo);
            addParam("alacakHesapParaKod", alacakHesapParaKod);
            addParam("apTutar", apTutar);
            addParam("ypTutar", ypTutar);
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class,
                    KartlarimService.class);
        }
    }

    /**
     * The raw ArrayList type with Types.ARRAYLIST leaves the element type unchecked at compile
     * time, so callers must cast each element they read.
     */
    public static class GetDovizKurList extends BaseService<ArrayList> {

        public GetDovizKurList() {
            super(SERVICE, "getDovizKurList", Types.ARRAYLIST, null);
        }
    }
}
