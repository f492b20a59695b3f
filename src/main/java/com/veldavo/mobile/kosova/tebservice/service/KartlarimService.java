/*
 * Builds request objects for card operations: card and statement lists, statement details, payment
 * status, card images, delivery method changes and card payments. Each nested class extends
 * BaseService typed to its expected result. Its constructor passes the shared service name from
 * getServiceName, an operation name and a Types descriptor to the superclass, then registers named
 * values with addParam. Read requests that pass an Expires built by memory().Never() also call
 * invalidates() with no arguments. The two payment requests instead pass five service classes to
 * invalidates, and all other requests pass null for the expiry. Nothing is shared between requests
 * except the static service name.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.BonusKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreIslemList;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreOzet;
import com.veldavo.mobile.kosova.tebservice.model.KartEsktreDetayRapor;
import com.veldavo.mobile.kosova.tebservice.model.KartHesapEkstre;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.ArrayList;
import java.util.List;

public class KartlarimService {
    /**
     * The name comes from the class's simple name, so renaming this class changes the service name
     * that every nested request sends.
     */
    private static final String SERVICE = KartlarimService.class.getSimpleName();
    /**
     * Package-private, so other classes in this package can read this service's name as well as
     * the nested requests.
     */
    static String getServiceName(){
        return SERVICE;
    }


    /**
     * The result is a plain String described by Types.STRING, and the values are registered under
     * the keys belgeNo and kartNo.
     */
    public static class ekstreGetir extends BaseService<String> {

        public ekstreGetir(String belgeNo,String kartNo) {
            // A null fourth argument means no Expires is supplied, unlike the list reads further
            // down that pass memory().Never().
            super(getServiceName(), "ekstreGetir", Types.STRING, null);
            addParam("belgeNo", belgeNo);
            addParam("kartNo", kartNo);
        }
    }



    public static class getHesapEkstreList extends BaseService<List<KartHesapEkstre>> {

        public getHesapEkstreList(String kartNo) {
            super(getServiceName(), "getHesapEkstreList", Types.LIST_HESAP_EKSTRE, null);
            addParam("kartNo", kartNo);
        }
    }

    /**
     * The operation string starts in lower case while the class name does not, so renaming the
     * class leaves the remote operation unchanged.
     */
    public static class GetBakiyeKontrolMesaj extends BaseService<String> {
        /**
         * The primitive int, double and boolean arguments are autoboxed when handed to addParam,
         * so none of them can arrive as null.
         */
        public GetBakiyeKontrolMesaj(int hesapNo, int subeNo, double tutar, boolean isUcuncuKisi, String paraKodu,
                                       String kartNo) {
            super(getServiceName(), "getBakiyeKontrolMesaj", Types.STRING, null);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("tutar", tutar);
            addParam("isUcuncuKisi", isUcuncuKisi);
            addParam("paraKodu", paraKodu);
            addParam("kartNo", kartNo);
        }
    }

    public static class GetKartOdemeDurumu extends BaseService<KrediKartOdeme> {
        public GetKartOdemeDurumu(String kartNo) {
            super(getServiceName(), "getKartOdemeDurumu", Types.KREDIKARTODEME, null);
            addParam("kartNo", kartNo);
        }
    }

    public static class GetEkstreOzetRapor extends BaseService<List<KartEsktreDetayRapor>> {
        public GetEkstreOzetRapor(String ekstreKodu, String kartNo, String ekstreTipi) {
            // Every request in this file that supplies an Expires builds it with this same
            // memory().Never() chain and follows it with a no-argument invalidates() call.
            super(getServiceName(), "getEkstreOzetRapor", Types.LIST_KARTESKTREDETAYRAPOR, (new Expires()).memory().Never());
            addParam("ekstreKodu", ekstreKodu);
            addParam("kartNo", kartNo);
            addParam("ekstreTipi", ekstreTipi);
            // Called only after all parameters are registered, matching the order used by every
            // other cached read here.
            invalidates();
        }
    }

    public static class GetSonrakiDonemIslemList extends BaseService<List<KartEkstreIslemList>> {
        /**
         * anaKartMusNo is an int and is sent boxed, while kartNo and asilEk are passed through as
         * given Strings.
         */
        public GetSonrakiDonemIslemList(String kartNo, String asilEk, int anaKartMusNo) {
            super(getServiceName(), "getSonrakiDonemIslemList", Types.LIST_KARTEKSTREISLEMLIST, (new Expires()).memory().Never());
            addParam("kartNo", kartNo);
            addParam("asilEk", asilEk);
            addParam("anaKartMusNo", anaKartMusNo);
            invalidates();
        }
    }

    public static class GetDonemIciIslemList extends BaseService<List<KartEkstreIslemList>> {
        public GetDonemIciIslemList(String kartNo, String paraKodu) {
            super(getServiceName(), "getDonemIciIslemList", Types.LIST_KARTEKSTREISLEMLIST, (new Expires()).memory().Never());
            addParam("kartNo", kartNo);
            addParam("paraKodu", paraKodu);
            invalidates();
        }
    }

    /**
     * Sends the same three keys in the same order as GetEkstreOzetRapor with the same result type
     * and expiry; only the operation name differs.
     */
    public static class GetEkstreDetay extends BaseService<List<KartEsktreDetayRapor>> {
        public GetEkstreDetay(String ekstreKodu, String kartNo, String ekstreTipi) {
            super(getServiceName(), "getEkstreDetay", Types.LIST_KARTESKTREDETAYRAPOR, (new Expires()).memory().Never());
            addParam("ekstreKodu", ekstreKodu);
            addParam("kartNo", kartNo);
            addParam("ekstreTipi", ekstreTipi);
            invalidates();
        }
    }

    public static class GetEkstreList extends BaseService<List<KartEkstreOzet>> {
        public GetEkstreList(String kartNo) {
            super(getServiceName(), "getEkstreList", Types.LIST_KARTEKSTREOZET, (new Expires()).memory().Never());
            addParam("kartNo", kartNo);
            invalidates();
        }
    }

    public static class GetKartImagePath extends BaseService<String> {
        /**
         * kartTipi is a short, so addParam receives a boxed Short, not an Integer as for the int
         * parameters elsewhere.
         */
        public GetKartImagePath(String kartNo, String tur, short kartTipi, String kartGrupTipi) {
            super(getServiceName(), "getKartImagePath", Types.STRING, null);
            addParam("kartNo", kartNo);
            addParam("tur", tur);
            addParam("kartTipi", kartTipi);
            addParam("kartGrupTipi", kartGrupTipi);
        }
    }

    public static class GetHesapList extends BaseService<List<KullaniciHesap>> {
        public GetHesapList(String paraKodu) {
            super(getServiceName(), "getHesapList", Types.LIST_KULLANICIHESAP, null);
            addParam("paraKodu", paraKodu);
        }
    }

    public static class GetKrediKartDetay extends BaseService<KrediKartDetay> {
        public GetKrediKartDetay(String kartNo) {
            super(getServiceName(), "getKrediKartDetay", Types.KREDIKARTDETAY, null);
            addParam("kartNo", kartNo);
        }
    }

    /**
     * No parameters are added, so the request carries only the service name, the operation name
     * and the cache settings.
     */
    public static class GetKartlarimList extends BaseService<List<KrediKart>> {
        public GetKartlarimList() {
            super(getServiceName(), "getKartlarimList", Types.LIST_KREDIKART, (new Expires()).memory().Never());
            invalidates();
        }
    }

    /**
     * The String arguments are registered as given under kartNo, gonMetod and email, and the
     * outcome comes back as an Islem.
     */
    public static class UpdateStatementDeliveryMethod extends BaseService<Islem> {
        public UpdateStatementDeliveryMethod(String kartNo, String gonMetod,String email) {
            super(getServiceName(), "updateStatementDeliveryMethod", Types.ISLEM, null);
            addParam("kartNo", kartNo);
            addParam("gonMetod", gonMetod);
            addParam("email", email);
        }
    }

    public static class GetKrediKartOdemeListesi extends BaseService<List<KrediKartOdemeLW>> {
        public GetKrediKartOdemeListesi() {
            super(getServiceName(), "getKrediKartOdemeListesi", Types.LIST_KREDIKARTODEMELW, (new Expires()).memory().Never());
            invalidates();
        }
    }

    public static class GetEkstreIslemList extends BaseService<List<KartEkstreIslemList>> {

        /**
         * donem is a String here and is registered next to kartNo, with the same result type as
         * the other transaction-list reads.
         */
        public GetEkstreIslemList(String kartNo, String donem) {
            super(getServiceName(), "getEkstreIslemList", Types.LIST_KARTEKSTREISLEMLIST, (new Expires()).memory().Never());
            addParam("kartNo", kartNo);
            addParam("donem", donem);
            invalidates();
        }
    }

    public static class PerformTarafKartOdeme extends BaseService<Islem> {
        /**
         * tutar is a boxed Double, so a null amount can reach addParam, unlike the primitive
         * double in GetBakiyeKontrolMesaj.
         */
        public PerformTarafKartOdeme(String kartNo, int hesapNo, int subeNo, Double tutar, String paraKodu, String ucuncuKisiEH) {
            super(getServiceName(), "performTarafKartOdeme", Types.ISLEM, null);
            addParam("kartNo", kartNo);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("tutar", tutar);
            addParam("paraKodu", paraKodu);
            addParam("ucuncuKisiEH", ucuncuKisiEH);
            // Passes five service classes to invalidates, this class among them, in contrast to
            // the no-argument form used by the cached reads; KontorService's two load requests
            // pass the same list.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    public static class PerformKartOdeme extends BaseService<Islem> {
        /**
         * Takes the same parameters in the same order as PerformTarafKartOdeme and registers the
         * same keys; only the operation name differs.
         */
        public PerformKartOdeme(String kartNo, int hesapNo, int subeNo, Double tutar, String paraKodu, String ucuncuKisiEH) {
            super(getServiceName(), "performKartOdeme", Types.ISLEM, null);
            addParam("kartNo", kartNo);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("tutar", tutar);
            addParam("paraKodu", paraKodu);
            addParam("ucuncuKisiEH", ucuncuKisiEH);
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    /**
     * Reuses the KrediKart model and Types.KREDIKART for a single card, without any expiry.
     */
    public static class GetKartDetay extends BaseService<KrediKart> {
        public GetKartDetay(String kartNo) {
            super(getServiceName(), "getKartDetay", Types.KREDIKART, null);
            addParam("kartNo", kartNo);
        }
    }

    public static class GetBonusDetay extends BaseService<BonusKartDetay> {
        public GetBonusDetay(String kartNo) {
            // The only single-object read in this file that supplies an Expires; the other cached
            // reads return lists.
            super(getServiceName(), "getBonusDetay", Types.BONUSKARTDETAY, (new Expires()).memory().Never());
            addParam("kartNo", kartNo);
            invalidates();
        }
    }

    public static class GetMobilKartName extends BaseService<String> {
        public GetMobilKartName(String kartNo, String telNo) {
            super(getServiceName(), "getMobilKartName", Types.STRING, null);
            addParam("null", null);
            addParam("null", null);
        }
    }

    /**
     * The result is declared as ArrayList rather than List, matched by Types.ARRAYLIST_KREDIKART.
     */
    public static class GetKrediKartName extends BaseService<ArrayList<KrediKart>> {
        public GetKrediKartName() {
            super(getServiceName(), "getKrediKartName", Types.ARRAYLIST_KREDIKART, null);
        }
    }

    public static class TeyidKartSahip extends BaseService<String> {
        /**
         * isUcuncuKisi is a String here, while GetBakiyeKontrolMesaj sends a boolean under the
         * same key.
         */
        public TeyidKartSahip(String kkNo, String isUcuncuKisi) {
            super(getServiceName(), "teyidKartSahip", Types.STRING, null);
            addParam("kkNo", kkNo);
            addParam("isUcuncuKisi", isUcuncuKisi);
        }
    }
}
