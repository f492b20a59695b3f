/*
 * Defines the transfer requests: account and branch lookups, a limit check, a confirmation step,
 * two transfer submissions (one sourced from an account, one from a credit card), and upkeep of
 * hizliIslem entries. Each nested class does all its setup in its constructor. It passes
 * BaseService the shared service name, a remote method name, a Types token (null for the two Void
 * results) and an Expires policy or null, then adds its arguments with addParam. FetchITRSList is
 * the only request here given an Expires policy.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.HavaleConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Secim;
import com.veldavo.mobile.kosova.tebservice.model.Sube;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;

import java.util.List;

public class HavaleService {

    /**
     * Shared first argument of every super call below.
     */
    private static final String SERVICE = "HavaleService";

    /**
     * Takes no parameters; it and GetHavaleBorcHesapList both return KullaniciHesap lists and
     * differ only in the remote method name.
     */
    public static class GetHavaleAlacakHesapList extends BaseService<List<KullaniciHesap>> {
        public GetHavaleAlacakHesapList() {
            super(SERVICE, "getHavaleAlacakHesapList", Types.LIST_KULLANICIHESAP, null);
        }
    }

    public static class GetHavaleBorcHesapList extends BaseService<List<KullaniciHesap>> {
        public GetHavaleBorcHesapList() {
            super(SERVICE, "getHavaleBorcHesapList", Types.LIST_KULLANICIHESAP, null);
        }
    }

    public static class FetchSubeList extends BaseService<List<Sube>> {
        public FetchSubeList() {
            super(SERVICE, "fetchSubeList", Types.LIST_SUBE, null);
        }
    }

    public static class FetchITRSList extends BaseService<List<Secim>> {
        public FetchITRSList() {
            // The only request in this file given an Expires policy, all().AfterDays(7), instead
            // of null.
            super(SERVICE, "fetchITRSList", Types.LIST_SECIM, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class FetchHizliIslemList extends BaseService<List<WebHizliIslem>> {
        public FetchHizliIslemList() {
            super(SERVICE, "fetchHizliIslemList", Types.LIST_WEBHIZLIISLEM, null);
            // Calls invalidates() with no classes like FetchITRSList, but passes null where
            // FetchITRSList passes an Expires policy.
            invalidates();
        }
    }

    public static class GetLimitKontrolMessage extends BaseService<String> {
        /**
         * tarih is a plain String, so its date format is whatever the caller builds; nothing here
         * checks it.
         */
        public GetLimitKontrolMessage(int borcluHesapNo, int borcluSubeNo, double tutar, String tarih) {
            super(SERVICE, "getLimitKontrolMessage", Types.STRING, null);
            addParam("borcluHesapNo", borcluHesapNo);
            addParam("borcluSubeNo", borcluSubeNo);
            addParam("tutar", tutar);
            addParam("tarih", tarih);
        }
    }

    public static class ConfirmHavale extends BaseService<HavaleConfirmation> {
        /**
         * Carries both an account source (hesapNo, subeNo) and a card source (krediKartNo) in one
         * request, matching the inputs of both transfer classes below. aliciHesapNo is a String
         * while aliciSubeNo is an int.
         */
        public ConfirmHavale(int hesapNo, int subeNo, String krediKartNo, double tutar, String aliciHesapNo, int aliciSubeNo, String paraKodu, String tarih) {
            super(SERVICE, "confirmHavale", Types.HAVALECONFIRMATION, null);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
            addParam("krediKartNo", krediKartNo);
            addParam("tutar", tutar);
            addParam("aliciHesapNo", aliciHesapNo);
            addParam("aliciSubeNo", aliciSubeNo);
            addParam("paraKodu", paraKodu);
            addParam("tarih", tarih);
        }
    }

    public static class DoHesabaHavale extends BaseService<Islem> {
        /**
         * Besides the amount, source account and recipient, it sends hizliIslemAdi and
         * hizliIslemNo, the ITRS code and reason, and the fields havaleOdemeTur, period, gun,
         * odemeSayisi and oncekiSonraki. Each of these is added unconditionally, so null values
         * are passed on as they are.
         */
        public DoHesabaHavale(double tutar, int borcluHesapNo, int borcluSubeNo, String aliciLokalHesapNo, String hizliIslemAdi, String hizliIslemNo, String aciklama, String tarih, String itrsCode, String itrsReason, String havaleOdemeTur, String period, String gun, Integer odemeSayisi, String oncekiSonraki) {
            super(SERVICE, "doHesabaHavale", Types.ISLEM, null);
            addParam("tutar", tutar);
            addParam("borcluHesapNo", borcluHesapNo);
            addParam("borcluSubeNo", borcluSubeNo);
            addParam("aliciLokalHesapNo", aliciLokalHesapNo);
            addParam("hizliIslemAdi", hizliIslemAdi);
            addParam("hizliIslemNo", hizliIslemNo);
            addParam("aciklama", aciklama);
            addParam("tarih", tarih);
            addParam("itrsCode", itrsCode);
            addParam("itrsReason", itrsReason);
            addParam("havaleOdemeTur", havaleOdemeTur);
            addParam("period", period);
            addParam("gun", gun);
            // odemeSayisi is a boxed Integer, so a null count reaches addParam unchanged rather
            // than throwing on unboxing.
            addParam("odemeSayisi", odemeSayisi);
            addParam("oncekiSonraki", oncekiSonraki);
            // Same five service classes as FaturaOde and DoHesabaHavaleKrediKartindan.
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    public static class DoHesabaHavaleKrediKartindan extends BaseService<Islem> {
        /**
         * Matches DoHesabaHavale parameter for parameter, except that krediKartNo replaces
         * borcluHesapNo and borcluSubeNo. A change to any shared field has to be made in both
         * classes.
         */
        public DoHesabaHavaleKrediKartindan(double tutar, String krediKartNo, String aliciLokalHesapNo, String hizliIslemAdi, String hizliIslemNo, String aciklama, String tarih, String itrsCode, String itrsReason, String havaleOdemeTur, String period, String gun, Integer odemeSayisi, String oncekiSonraki) {
            super(SERVICE, "doHesabaHavaleKrediKartindan", Types.ISLEM, null);
            addParam("tutar", tutar);
            addParam("krediKartNo", krediKartNo);
            addParam("aliciLokalHesapNo", aliciLokalHesapNo);
            addParam("hizliIslemAdi", hizliIslemAdi);
            addParam("hizliIslemNo", hizliIslemNo);
            addParam("aciklama", aciklama);
            addParam("tarih", tarih);
            addParam("itrsCode", itrsCode);
            addParam("itrsReason", itrsReason);
            addParam("havaleOdemeTur", havaleOdemeTur);
            addParam("period", period);
            addParam("gun", gun);
            addParam("odemeSayisi", odemeSayisi);
            addParam("oncekiSonraki", oncekiSonraki);
            invalidates(HesaplarimService.class, AjandamService.class, HavaleService.class, BorclarimService.class, KartlarimService.class);
        }
    }

    public static class FetchHavaleHizliIslemList extends BaseService<List<WebHizliIslem>> {
        public FetchHavaleHizliIslemList() {
            // Differs from FetchHizliIslemList only in its remote method name and in not calling
            // invalidates().
            super(SERVICE, "fetchHavaleHizliIslemList", Types.LIST_WEBHIZLIISLEM, null);
        }
    }

    public static class hizliIslemEFTModify extends BaseService<Void> {
        /**
         * Sends the EFT-side fields for the entry keyed by webhizliislemno. The result is Void, so
         * null is passed where other classes pass a Types token.
         */
        public hizliIslemEFTModify(String alacakliBanka, String alacakliAd, String aciklama, String alacakliHesap, String webhizliislemno, String hizliIslemAd) {
            super(SERVICE, "hizliIslemEFTModify", null, null);
            addParam("alacakliBanka", alacakliBanka);
            addParam("alacakliAd", alacakliAd);
            addParam("aciklama", aciklama);
            addParam("alacakliHesap", alacakliHesap);
            addParam("webhizliislemno", webhizliislemno);
            addParam("hizliIslemAd", hizliIslemAd);
        }
    }

    public static class hizliIslemHavaleModify extends BaseService<Void> {
        /**
         * Same shape as hizliIslemEFTModify, except that alacakliSubeNo and alacakliHesapNo
         * replace alacakliBanka and alacakliHesap. Every value is a String, including the branch
         * number.
         */
        public hizliIslemHavaleModify(String alacakliSubeNo, String alacakliHesapNo, String alacakliAd, String aciklama, String webhizliislemno, String hizliIslemAd) {
            super(SERVICE, "hizliIslemHavaleModify", null, null);
            addParam("alacakliSubeNo", alacakliSubeNo);
            addParam("alacakliHesapNo", alacakliHesapNo);
            addParam("alacakliAd", alacakliAd);
            addParam("aciklama", aciklama);
            addParam("webhizliislemno", webhizliislemno);
            addParam("hizliIslemAd", hizliIslemAd);
        }
    }

    public static class hizliIslemIptal extends BaseService<String> {
        /**
         * Unlike the two Modify requests, this one returns a String through Types.STRING and sends
         * only webhizliislemno.
         */
        public hizliIslemIptal(String webhizliislemno) {
            super(SERVICE, "hizliIslemIptal", Types.STRING, null);
            addParam("webhizliislemno", webhizliislemno);
        }
    }

    public static class IsHizliIslemAdExists extends BaseService<Boolean> {
        /**
         * Returns a Boolean for the given hizliIslemAd through Types.BOOLEAN.
         */
        public IsHizliIslemAdExists(String hizliIslemAd) {
            super(SERVICE, "isHizliIslemAdExists", Types.BOOLEAN, null);
            addParam("hizliIslemAd", hizliIslemAd);
        }
    }

    public static class GetSubeAdi extends BaseService<String> {
        /**
         * Keyed only by aliciLokalHesapNo, the same String field that both transfer requests send.
         */
        public GetSubeAdi(String aliciLokalHesapNo) {
            super(SERVICE, "getSubeAdi", Types.STRING, null);
            addParam("aliciLokalHesapNo", aliciLokalHesapNo);
        }
    }

    public static class GetAliciAdi extends BaseService<String> {
        /**
         * Needs the sender's borcluSubeNo as well as the recipient's account, branch and currency
         * code.
         */
        public GetAliciAdi(int borcluSubeNo, String aliciHesapNo, int aliciSubeNo, String paraKodu) {
            super(SERVICE, "getAliciAdi", Types.STRING, null);
            addParam("borcluSubeNo", borcluSubeNo);
            addParam("aliciHesapNo", aliciHesapNo);
            addParam("aliciSubeNo", aliciSubeNo);
            addParam("paraKodu", paraKodu);
        }
    }

    public static class IsAliciHesapKisitiVarMi extends BaseService<Boolean> {
        /**
         * Sends no parameters, so the Boolean it returns depends on nothing the client supplies.
         */
        public IsAliciHesapKisitiVarMi() {
            super(SERVICE, "isAliciHesapKisitiVarMi", Types.BOOLEAN, null);
        }
    }
}
