/*
 * Request objects for BasvuruService. Three are parameterless lookups (getKartList,
 * getKrediAmacList, getIlList), each given an Expires of all() with a day count and followed by
 * invalidates(). Two are submissions (doBasvuru, musteriBasvuru) that carry form fields as String
 * parameters and pass null for both the result type and Expires.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.List;

public class BasvuruService {

    private static final String SERVICE = "BasvuruService";

    static String getService() {
        return SERVICE;
    }

    public static class GetKartList extends BaseService<List<Referans>> {

        public GetKartList() {
            // Seven days here and for getKrediAmacList, against fourteen for getIlList. Changing a
            // lifetime means changing only the AfterDays argument.
            super(getService(), "getKartList", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class DoBasvuru extends BaseService<Void> {

        /**
         * Every field, including tutar and dTarihi, arrives as a String and is handed to addParam
         * unchecked. Each key is spelled exactly as its argument name.
         */
        public DoBasvuru(String basvuruTip, String urun, String ad, String soyad, String ydRefNo, String tel, String tutar, String sehir, String unvan, String adres, String dTarihi, String dYeri, String vrgno) {
            super(getService(), "doBasvuru", null, null);
            addParam("basvuruTip", basvuruTip);
            addParam("urun", urun);
            addParam("ad", ad);
            addParam("soyad", soyad);
            addParam("ydRefNo", ydRefNo);
            addParam("tel", tel);
            addParam("tutar", tutar);
            addParam("sehir", sehir);
            addParam("unvan", unvan);
            addParam("adres", adres);
            addParam("dTarihi", dTarihi);
            addParam("dYeri", dYeri);
            addParam("vrgno", vrgno);
        }
    }

    public static class GetKrediAmacList extends BaseService<List<Referans>> {

        public GetKrediAmacList() {
            super(getService(), "getKrediAmacList", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class MusteriBasvuru extends BaseService<Void> {

        /**
         * Shares the ad, soyad, adres, tel and sehir keys with doBasvuru. Birth data is keyed
         * dogumTarihi and dogumYeri here but dTarihi and dYeri there, so one set of values needs
         * different keys for the two requests.
         */
        public MusteriBasvuru(String ad, String soyad, String dogumTarihi, String dogumYeri, String adres, String idNumber, String tel, String sehir) {
            super(getService(), "musteriBasvuru", null, null);
            addParam("ad", ad);
            addParam("soyad", soyad);
            addParam("dogumTarihi", dogumTarihi);
            addParam("dogumYeri", dogumYeri);
            addParam("adres", adres);
            addParam("idNumber", idNumber);
            addParam("tel", tel);
            addParam("sehir", sehir);
        }
    }

    public static class GetIlList extends BaseService<List<Il>> {

        public GetIlList() {
            super(getService(), "getIlList", Types.LIST_IL, new Expires().all().AfterDays(14));
            invalidates();
        }
    }
}
