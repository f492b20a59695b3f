/*
 * Groups the bill-payment requests. Each nested class extends BaseService with its result type and
 * does all its setup in its constructor. It passes BaseService the shared service name, a remote
 * method name, a Types token that matches the generic result, and either an Expires policy or
 * null. It then adds its arguments with addParam. No state is kept beyond the SERVICE constant,
 * and only FetchKurumList and GetKurumTipList are given an Expires policy.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.BarcodeData;
import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;

import java.util.List;

public class FaturaService {

    /**
     * Passed as the first argument of every super call in this file, so all the nested requests
     * carry the same service name.
     */
    private static final String SERVICE = "FaturaService";

    public static class FetchKurumList extends BaseService<List<KurumOdeme>> {
        public FetchKurumList(String kurumTipNo) {
            // This is one of two requests here that get an Expires policy (memory().Never())
            // instead of null; invalidates() is then called with no classes.
            super(SERVICE, "fetchKurumList", Types.LIST_KURUMODEME, new Expires().memory().Never());
            addParam("kurumTipNo", kurumTipNo);
            invalidates();
        }
    }

    public static class FetchKrediKartList extends BaseService<List<KrediKart>> {
        public FetchKrediKartList() {
            super(SERVICE, "fetchKrediKartList", Types.LIST_KREDIKART, null);
        }
    }

    public static class FetchHesapList extends BaseService<List<KullaniciHesap>> {
        public FetchHesapList(String paraKodu) {
            super(SERVICE, "fetchHesapList", Types.LIST_KULLANICIHESAP, null);
            addParam("paraKodu", paraKodu);
        }
    }

    /**
     * Every account field (hesapNo, subeNo) and every card field (krediKartNo, kartHamiliAdi,
     * sonKullanmaTarihi, taksitSay) is always added, whatever odemeSekli holds. The group that
     * odemeSekli does not use still goes out with whatever values the caller supplied.
     */
    public static class FaturaOde extends BaseService<Islem> {
        public FaturaOde(String faturaKurumNo, String referansNo, String odemeSekli, String hesapNo, int subeNo, String krediKartNo, String kartHamiliAdi, String sonKullanmaTarihi, int taksitSay, Double tutar, String aciklama) {
            super(SERVICE, "faturaOde", Types.ISLEM, null);
            addParam("faturaKurumNo", faturaKurumNo);
            addParam("referansNo", referansNo);
            addParam("odemeSekli", odemeSekli);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("krediKartNo", krediKartNo);
            addParam("kartHamiliAdi", kartHamiliAdi);
            addParam("sonKullanmaTarihi", sonKullanmaTarihi);
            addParam("taksitSay", taksitSay);
            // tutar is a boxed Double, so a null amount reaches addParam as null instead of
            // failing on unboxing here.
            addParam("tutar", tutar);
            addParam("aciklama", aciklama);
            // Passes the same five service classes as DoHesabaHavale and
            // DoHesabaHavaleKrediKartindan in HavaleService.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    public static class MasrafHesapla extends BaseService<FaturaMasraf> {
        /**
         * Takes the FaturaOde payment fields minus kartHamiliAdi, sonKullanmaTarihi and aciklama,
         * but starts with referansNo and then faturaKurumNo, the reverse of FaturaOde's order, so
         * positional calls must not be copied between the two.
         */
        public MasrafHesapla(String referansNo, String faturaKurumNo, String hesapNo, int subeNo, String krediKartNo, String odemeSekli, int taksitSay, Double tutar) {
            super(SERVICE, "masrafHesapla", Types.FATURAMASRAF, null);
            addParam("referansNo", referansNo);
            addParam("faturaKurumNo", faturaKurumNo);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("krediKartNo", krediKartNo);
            addParam("odemeSekli", odemeSekli);
            addParam("taksitSay", taksitSay);
            addParam("tutar", tutar);
        }
    }

    public static class GetLimitMessage extends BaseService<String> {
        /**
         * hesapNo is an int here, while FaturaOde and MasrafHesapla take it as a String.
         */
        public GetLimitMessage(int hesapNo, int subeNo, double toplamTutar) {
            super(SERVICE, "getLimitMessage", Types.STRING, null);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("toplamTutar", toplamTutar);
        }
    }

    public static class GetKurumTipList extends BaseService<List<KurumTip>> {
        public GetKurumTipList() {
            // Uses the same memory().Never() Expires policy and no-argument invalidates() as
            // FetchKurumList, and sends no parameters.
            super(SERVICE, "getKurumTipList", Types.LIST_KURUMTIP, new Expires().memory().Never());
            invalidates();
        }
    }

    public static class GetBarcodeInfo extends BaseService<BarcodeData> {
        /**
         * The barcodeData string is sent exactly as given; nothing is parsed or checked on this
         * side.
         */
        public GetBarcodeInfo(String barcodeData) {
            super(SERVICE, "getBarcodeInfo", Types.BARCODEDATA, null);
            addParam("barcodeData", barcodeData);
        }
    }

}
