/*
 * Declares the request classes of "EFTService". ConfirmEFT and DoHesabaEFT share hesapNo, subeNo,
 * tutar, alacakliLokalHesapNo, tarih, itrsCode and itrsReason. Only DoHesabaEFT returns Islem and
 * invalidates five other services. GetEftMasrafi and GetLimitKontrolMessage take overlapping
 * account and amount values, and the remaining classes take at most one parameter.
 * GetEFTOdemeTurList is the only class here that supplies an Expires.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.EFTConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.EFTMasraf;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;

import java.util.List;

public class EFTService {

    private static final String SERVICE = "EFTService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class IsAliciHesapKisitiVarMi extends BaseService<Boolean> {

        public IsAliciHesapKisitiVarMi() {
            super(SERVICE, "isAliciHesapKisitiVarMi", Types.BOOLEAN, null);
        }
    }

    public static class GetLimitKontrolMessage extends BaseService<String> {

        /**
         * toplamTutar is sent under its own key, not the "tutar" key used by ConfirmEFT,
         * DoHesabaEFT and GetEftMasrafi. tarih is passed as an unparsed String.
         */
        public GetLimitKontrolMessage(int hesapNo, int subeNo, double toplamTutar, String tarih) {
            super(SERVICE, "getLimitKontrolMessage", Types.STRING, null);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("toplamTutar", toplamTutar);
            addParam("tarih", tarih);
        }
    }

    public static class GetEFTOdemeTurList extends BaseService<List<Referans>> {

        public GetEFTOdemeTurList() {
            // This class uses the all().AfterDays(7) expiry, the same as
            // CommonService.GetKartImagesLink; every other class in EFTService passes null.
            super(SERVICE, "getEFTOdemeTurList", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class IsHizliIslemAdExists extends BaseService<Boolean> {

        public IsHizliIslemAdExists(String hizliIslemAd) {
            super(SERVICE, "isHizliIslemAdExists", Types.BOOLEAN, null);
            // The name is passed exactly as given, with no trimming or null check in the
            // constructor.
            addParam("hizliIslemAd", hizliIslemAd);
        }
    }

    public static class GetBankaAdi extends BaseService<String> {

        public GetBankaAdi(String alacakliLokalHesapNo) {
            super(SERVICE, "getBankaAdi", Types.STRING, null);
            addParam("alacakliLokalHesapNo", alacakliLokalHesapNo);
        }
    }

    public static class FetchHesabaEFTHizliIslemList extends BaseService<List<WebHizliIslem>> {

        public FetchHesabaEFTHizliIslemList() {
            super(SERVICE, "fetchHesabaEFTHizliIslemList", Types.LIST_WEBHIZLIISLEM, null);
        }
    }

    public static class FetchBorcluHesapList extends BaseService<List<KullaniciHesap>> {

        public FetchBorcluHesapList() {
            super(SERVICE, "fetchBorcluHesapList", Types.LIST_KULLANICIHESAP, null);
        }
    }

    public static class DoHesabaEFT extends BaseService<Islem> {

        /**
         * The constructor takes sixteen positional arguments, and the first six are all Strings,
         * so swapping any two of them still compiles. tutar is a primitive double and hesapNo and
         * subeNo are ints, so none of them can be null. odemeSayisi is a boxed Integer and may be
         * null.
         */
        public DoHesabaEFT(String aciklama, String alacakliAd, String alacakliLokalHesapNo,
                           String hizliIslemAdi, String hizliIslemNo, String tarih, double tutar,
                           int hesapNo, int subeNo, String transferTipi, String period, String gun,
                           Integer odemeSayisi, String oncekiSonraki, String itrsCode, String itrsReason) {
            super(SERVICE, "doHesabaEFT", Types.ISLEM, null);
            addParam("aciklama", aciklama);
            addParam("alacakliAd", alacakliAd);
            addParam("alacakliLokalHesapNo", alacakliLokalHesapNo);
            addParam("hizliIslemAdi", hizliIslemAdi);
            addParam("hizliIslemNo", hizliIslemNo);
            addParam("tarih", tarih);
            addParam("tutar", tutar);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("transferTipi", transferTipi);
            addParam("period", period);
            addParam("gun", gun);
            addParam("odemeSayisi", odemeSayisi);
            addParam("oncekiSonraki", oncekiSonraki);
            addParam("itrsCode", itrsCode);
            addParam("itrsReason", itrsReason);
            // The same five classes, in the same order, are passed by
            // CollectorPaymentService.FaturaOde and the two Perform classes in DovizService.
            // ConfirmEFT sends a subset of these fields but invalidates nothing.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class,
                    KartlarimService.class);
        }
    }

    public static class ConfirmEFT extends BaseService<EFTConfirmation> {

        /**
         * The account and amount come first here but later in DoHesabaEFT, so arguments cannot be
         * forwarded positionally between the two constructors.
         */
        public ConfirmEFT(int hesapNo, int subeNo, double tutar, String alacakliLokalHesapNo,
                          String tarih, String itrsCode, String itrsReason) {
            super(SERVICE, "confirmEFT", Types.EFTCONFIRMATION, null);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("tutar", tutar);
            addParam("alacakliLokalHesapNo", alacakliLokalHesapNo);
            addParam("tarih", tarih);
            addParam("itrsCode", itrsCode);
            addParam("itrsReason", itrsReason);
        }
    }

    public static class FetchEftBankList extends BaseService<List<EftBanka>> {

        public FetchEftBankList() {
            super(SERVICE, "fetchEftBankList", Types.LIST_EFTBANKA, null);
        }
    }

    public static class GetEftMasrafi extends BaseService<EFTMasraf> {

        /**
         * tutar comes first here, followed by hesapNo and subeNo, and all three are primitives, so
         * none can be null.
         */
        public GetEftMasrafi(double tutar, int hesapNo, int subeNo) {
            super(SERVICE, "getEftMasrafi", Types.EFTMASRAF, null);
            addParam("tutar", tutar);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
        }
    }
}
