/*
 * Groups one BaseService subclass per operation under the shared name "CollectorPaymentService".
 * Each class is configured entirely in its constructor. The superclass receives the service name,
 * an operation string, a Types constant named after the generic result type, and either null or an
 * Expires. Named values are then added with addParam, and some constructors call invalidates. The
 * nested classes share only the static SERVICE constant and declare no methods besides their
 * constructors.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.PolisOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.TahsilatKurum;

import java.util.List;

public class CollectorPaymentService {

    /**
     * Every nested class passes this constant as its first superclass argument, and getServiceName
     * returns it.
     */
    private static final String SERVICE = "CollectorPaymentService";

    /**
     * This accessor is package-private, so only classes in this package can read the name. Each
     * service class shown here declares the same accessor over its own constant.
     */
    static String getServiceName() {
        return CollectorPaymentService.SERVICE;
    }

    public static class FetchKosovaPolisSorgu extends BaseService<PolisOdeme> {

        public FetchKosovaPolisSorgu(String uniref) {
            super(SERVICE, "fetchKosovaPolisSorgu", Types.POLISODEME, null);
            // Each key is a literal separate from the Java parameter name. This class and
            // FetchAtkSonuc use "uniref", while FaturaOde and MasrafHesapla use "uniRef". Renaming
            // a parameter therefore leaves the key unchanged.
            addParam("uniref", uniref);
        }
    }

    public static class FetchPoliceKontrolGun extends BaseService<String> {

        public FetchPoliceKontrolGun() {
            super(SERVICE, "fetchPoliceKontrolGun", Types.STRING, null);
        }
    }

    public static class FetchComboBarkodList extends BaseService<List<Referans>> {

        public FetchComboBarkodList(String fatKurumNo) {
            super(SERVICE, "fetchComboBarkodList", Types.LIST_REFERANS, null);
            // Six classes here send "fatKurumNo", but FaturaOde and MasrafHesapla send
            // "faturaKurumNo" instead, so the keys are not interchangeable.
            addParam("fatKurumNo", fatKurumNo);
        }
    }

    public static class FetchOtherItemList extends BaseService<List<TahsilatKurum>> {

        public FetchOtherItemList(String fatKurumNo) {
            // FetchOtherItemList, FetchCollectorCizilecekItemList and FetchStaticFormFields share
            // the same argument, key and result type. They differ only in the operation string.
            super(SERVICE, "fetchOtherItemList", Types.LIST_TAHSILATKURUM, null);
            addParam("fatKurumNo", fatKurumNo);
        }
    }

    public static class FetchTaksitSayisi extends BaseService<List<Referans>> {

        public FetchTaksitSayisi() {
            super(SERVICE, "fetchTaksitSayisi", Types.LIST_REFERANS, null);
        }
    }

    public static class FetchCollectorCizilecekItemList extends BaseService<List<TahsilatKurum>> {

        public FetchCollectorCizilecekItemList(String fatKurumNo) {
            super(SERVICE, "fetchCollectorCizilecekItemList", Types.LIST_TAHSILATKURUM, null);
            addParam("fatKurumNo", fatKurumNo);
        }
    }

    public static class FetchCollectorKurumList extends BaseService<List<KurumOdeme>> {

        public FetchCollectorKurumList(String kurumTipNo) {
            // This class supplies an Expires built with memory().Never() rather than null.
            // GetCollectorKurumTipList is set up the same way.
            super(SERVICE, "fetchCollectorKurumList", Types.LIST_KURUMODEME,
                    new Expires().memory().Never());
            addParam("kurumTipNo", kurumTipNo);
            // This call passes no arguments, unlike the five-class call in FaturaOde. Every class
            // shown in this package that supplies an Expires also makes this no-argument call.
            invalidates();
        }
    }

    public static class FetchStaticFormFields extends BaseService<List<TahsilatKurum>> {

        public FetchStaticFormFields(String fatKurumNo) {
            super(SERVICE, "fetchStaticFormFields", Types.LIST_TAHSILATKURUM, null);
            addParam("fatKurumNo", fatKurumNo);
        }
    }

    public static class GetCollectorKurumTipList extends BaseService<List<KurumTip>> {

        public GetCollectorKurumTipList() {
            super(SERVICE, "getCollectorKurumTipList", Types.LIST_KURUMTIP,
                    new Expires().memory().Never());
            invalidates();
        }
    }

    public static class FaturaOde extends BaseService<Islem> {

        /**
         * The constructor takes sixteen positional arguments, with runs of the same type
         * (faturaKurumNo and odemeSekli are both Strings, hesapNo and subeNo are both ints), so a
         * swapped pair still compiles. taksitSay, hesapNo and subeNo are primitive ints and
         * topMasraf is a primitive double, so none of them can be null. tutar and IPKOtopBorc are
         * boxed Double and accept null.
         */
        public FaturaOde(String faturaKurumNo, String odemeSekli, int hesapNo, int subeNo, String krediKartNo,
                         String kartHamiliAdi, String sonKullanmaTarihi, int taksitSay, double topMasraf, Double tutar,
                         String aciklama, String IPKOuniqueKey, Double IPKOtopBorc, String musAd, String uniRef,
                         List<KeyValuePair> allItems) {
            super(SERVICE, "faturaOde", Types.ISLEM, null);
            addParam("faturaKurumNo", faturaKurumNo);
            addParam("odemeSekli", odemeSekli);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("krediKartNo", krediKartNo);
            addParam("kartHamiliAdi", kartHamiliAdi);
            addParam("sonKullanmaTarihi", sonKullanmaTarihi);
            addParam("taksitSay", taksitSay);
            addParam("topMasraf", topMasraf);
            addParam("tutar", tutar);
            addParam("aciklama", aciklama);
            addParam("IPKOuniqueKey", IPKOuniqueKey);
            addParam("IPKOtopBorc", IPKOtopBorc);
            addParam("musAd", musAd);
            addParam("uniRef", uniRef);
            addParam("allItems", allItems);
            // The same five classes, in the same order, are passed by
            // DovizService.PerformDovizSatis, DovizService.PerformDovizAlis and
            // EFTService.DoHesabaEFT.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class,
                    KartlarimService.class);
        }
    }

    public static class MasrafHesapla extends BaseService<FaturaMasraf> {

        /**
         * This constructor takes hesapNo and subeNo as Strings, where FaturaOde takes them as
         * ints, and it puts krediKartNo before odemeSekli. Values gathered for one call must be
         * converted and reordered for the other. It also calls no invalidates.
         */
        public MasrafHesapla(String faturaKurumNo, String hesapNo, String subeNo, String krediKartNo,
                             String odemeSekli, int taksitSay, Double tutar, String uniRef) {
            super(SERVICE, "masrafHesapla", Types.FATURAMASRAF, null);
            addParam("faturaKurumNo", faturaKurumNo);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("krediKartNo", krediKartNo);
            addParam("odemeSekli", odemeSekli);
            addParam("taksitSay", taksitSay);
            addParam("tutar", tutar);
            addParam("uniRef", uniRef);
        }
    }

    public static class FetchIpkoSonuc extends BaseService<TahsilatKurum> {

        public FetchIpkoSonuc(String fatKurumNo, String customerId, String invoiceNo) {
            super(SERVICE, "fetchIpkoSonuc", Types.TAHSILATKURUM, null);
            addParam("fatKurumNo", fatKurumNo);
            addParam("customerId", customerId);
            addParam("invoiceNo", invoiceNo);
        }
    }

    public static class FetchAtkSonuc extends BaseService<TahsilatKurum> {

        public FetchAtkSonuc(String fatKurumNo, String uniref) {
            super(SERVICE, "fetchAtkSonuc", Types.TAHSILATKURUM, null);
            addParam("fatKurumNo", fatKurumNo);
            addParam("uniref", uniref);
        }
    }
}
