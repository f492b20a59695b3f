/*
 * Defines the account requests: account lists and details, movement history, assets, emailing a
 * transaction document, time ranges, and account opening with a fee calculation and a check. Each
 * nested class extends BaseService with its result type and sets itself up only in its
 * constructor, passing a service name, a remote method name, a Types token or null, and an Expires
 * policy or null, then calling addParam. HesapDetay and GetHesapHareketList are the only ones
 * given memory().Never(), and both call remote methods whose names end in Joint.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.AccountOpeningBundle;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareketList;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.model.MusteriVarlik;
import com.veldavo.mobile.kosova.tebservice.model.ZamanAralik;

import java.util.ArrayList;
import java.util.List;

public class HesaplarimService {
    /**
     * First argument of every super call in this file.
     */
    private static final String SERVICE = "HesaplarimService";

    public static class GetAllHesapLists extends BaseService<KullaniciHesapLists> {
        public GetAllHesapLists() {
            super(SERVICE, "getAllHesapLists", Types.KULLANICIHESAPLISTS, null);
            // Calls invalidates() with no classes even though no Expires policy is set.
            invalidates();
        }
    }

    public static class HesapDetay extends BaseService<ArrayList<KeyValuePair>> {

        public HesapDetay(int urunNo, int hesNo, String tip) {
            // The remote method is hesapDetayJoint rather than a name matching the class, so any
            // search by method name must use this string.
            super(SERVICE, "hesapDetayJoint", Types.ARRAYLIST_KEYVALUEPAIR, new Expires().memory().Never());
            addParam("urunNo", urunNo);
            addParam("hesNo", hesNo);
            addParam("tip", tip);
            invalidates();
        }
    }

    public static class GetHesaplarimList extends BaseService<List<KullaniciHesap>> {

        public GetHesaplarimList() {
            super(SERVICE, "getHesaplarimList", Types.LIST_KULLANICIHESAP, null);
        }
    }

    public static class GetVarliklarim extends BaseService<MusteriVarlik> {

        public GetVarliklarim() {
            super(SERVICE, "getVarliklarim", Types.MUSTERIVARLIK, null);
        }
    }

    public static class EmailDekont extends BaseService<String> {

        /**
         * Identifies the transaction by islemNo and islemTarihi together with the account's subeNo
         * and hesapNo. It also adds the target address under the key email.
         */
        public EmailDekont(int islemNo, String islemTarihi, int subeNo, int hesapNo, String email) {
            super(SERVICE, "emailDekont", Types.STRING, null);
            addParam("islemNo", islemNo);
            addParam("islemTarihi", islemTarihi);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("email", email);
        }
    }

    public static class GetHesapHareketList extends BaseService<ArrayList<HesapHareketList>> {

        /**
         * filter is a whole ArrayList given to addParam as a single value. tarihBaslangic and
         * tarihBitis are Strings in whatever format the caller builds.
         */
        public GetHesapHareketList(int urunNo, String tarihBaslangic, String tarihBitis, ArrayList<String> filter, int hesNo, String hesapTipi) {
            // The remote name is getHesapHareketListJoint, and it uses memory().Never() like
            // HesapDetay.
            super(SERVICE, "getHesapHareketListJoint", Types.ARRAYLIST_HESAPHAREKETLIST, new Expires().memory().Never());
            addParam("urunNo", urunNo);
            addParam("tarihBaslangic", tarihBaslangic);
            addParam("tarihBitis", tarihBitis);
            addParam("filter", filter);
            addParam("hesNo", hesNo);
            addParam("hesapTipi", hesapTipi);
            invalidates();
        }
    }

    public static class GetDovizHesapList extends BaseService<List<KullaniciHesap>> {

        public GetDovizHesapList(List<KullaniciHesap> dovizliHesapList) {
            super(SERVICE, "getDovizHesapList", Types.LIST_KULLANICIHESAP, null);
            addParam("null", null);
        }
    }

    public static class GetZamanAralikList extends BaseService<List<ZamanAralik>> {

        public GetZamanAralikList() {
            super(SERVICE, "getZamanAralikList", Types.LIST_ZAMANARALIK, null);
        }
    }

    public static class GetAccountOpeningBundle extends BaseService<AccountOpeningBundle> {

        public GetAccountOpeningBundle() {
            super(SERVICE, "getAccountOpeningBundle", Types.ACCOUNT_OPENING_BUNDLE, null);
        }
    }

    public static class CalculateHesapIslemUcret extends BaseService<Double> {

        public CalculateHesapIslemUcret(String accountType, int addOperation, String paraKodu) {
            // Returns a Double through Types.DOUBLE and takes the same three arguments as
            // DoHesapAc, without the email.
            super(SERVICE, "calculateHesapIslemUcret", Types.DOUBLE, null);
            addParam("accountType", accountType);
            addParam("subeNo", addOperation);
            addParam("paraKod", paraKodu);
        }
    }

    public static class DoHesapAc extends BaseService<String> {

        public DoHesapAc(String accountType, int addOperation, String paraKodu, String emailVal) {
            // Sends the same three keys, in the same order, as CalculateHesapIslemUcret, then adds
            // email.
            super(SERVICE, "doHesapAc", Types.STRING, null);
            addParam("accountType", accountType);
            addParam("subeNo", addOperation);
            addParam("paraKod", paraKodu);
            addParam("email", emailVal);
        }
    }

    public static class HesapKontrol extends BaseService<Void> {

        public HesapKontrol(String accountType, String herhangiBirParaKodu) {
            // The result is Void, so null is passed as the Types token; only accountType and one
            // currency code are sent.
            super(SERVICE, "hesapKontrol", null, null);
            addParam("accountType", accountType);
            addParam("paraKod", herhangiBirParaKodu);
        }
    }

}
