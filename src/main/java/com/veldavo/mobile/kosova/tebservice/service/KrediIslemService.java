/*
 * Builds request objects for loan operations: listing loans and applications, tracking
 * applications, reference lists, interest and term checks, document upload and loan applications.
 * Each constructor passes this class's simple name, an operation name and a result descriptor to
 * BaseService, then adds named values. No request here supplies an Expires or calls invalidates.
 * Four requests are typed Void and pass null as the result descriptor: GetPreAggrement,
 * GetPaymentPlan, GetVadeTutKont and SetSessionProjectID.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.DateModalType;
import com.veldavo.mobile.kosova.tebservice.model.Kredi;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruDtyItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizTur;
import com.veldavo.mobile.kosova.tebservice.model.MusteriBireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.List;

public class KrediIslemService {
    /**
     * Derived from the class's simple name, so a rename changes the service name sent with every
     * nested request.
     */
    private static final String SERVICE = KrediIslemService.class.getSimpleName();
    static String getServiceName(){
        return SERVICE;
    }

    public static class GetKrediList extends BaseService<List<MusteriBireyselKredi>> {

        public GetKrediList() {
            super(getServiceName(), "getKrediList", Types.LIST_MUSTERIBIREYSELKREDI, null);
        }
    }

    public static class GetOdemePlaniPDF extends BaseService<String> {
        /**
         * krediNo is an int and is autoboxed by addParam; the result is a String described by
         * Types.STRING.
         */
        public GetOdemePlaniPDF(int krediNo) {
            super(getServiceName(), "getOdemePlaniPDF", Types.STRING, null);
            addParam("krediNo", krediNo);
        }
    }

    public static class GetCalismaSekli extends BaseService<String> {
        public GetCalismaSekli() {
            super(getServiceName(), "getCalismaSekli", Types.STRING, null);
        }
    }

    public static class getFileMaxSize extends BaseService<String> {
        public getFileMaxSize() {
            super(getServiceName(), "getFileMaxSize", Types.STRING, null);
        }
    }

    public static class GetPreAggrement extends BaseService<Void> {
        public GetPreAggrement(int subeKod) {
            // The null third argument matches the Void type parameter, since there is no result to
            // describe.
            super(getServiceName(), "getPreAggrement", null, null);
            addParam("subeKod", subeKod);
        }
    }

    public static class GetPaymentPlan extends BaseService<Void> {
        public GetPaymentPlan(int subeKod) {
            // Same shape as GetPreAggrement, with a subeKod parameter and no result descriptor;
            // only the operation name differs.
            super(getServiceName(), "getPaymentPlan", null, null);
            addParam("subeKod", subeKod);
        }
    }

    public static class getDateList extends BaseService<List<DateModalType>> {
        public getDateList() {
            // The list result is described by Types.DATE_TYPE, not by a LIST_ constant as the
            // other list reads in these services are.
            super(getServiceName(), "getDateList", Types.DATE_TYPE, null);
        }
    }

    public static class GetVadeTutKont extends BaseService<Void> {
        public GetVadeTutKont() {
            super(getServiceName(), "getVadeTutKont", null, null);
        }
    }

    public static class UploadBelge extends BaseService<Integer> {

        public UploadBelge(String belge, String belgeIndex, String siraNo, String belgeType, String bankakod){
            super(getServiceName(), "uploadBelge", Types.INTEGER, null);
            // belge, belgeIndex, siraNo and belgeType are registered through addExtraParam, while
            // bankakod goes through addParam like every other request's values.
            addExtraParam("belge", belge);
            addExtraParam("belgeIndex", belgeIndex);
            addExtraParam("siraNo", siraNo);
            addExtraParam("belgeType", belgeType);
            addParam("bankakod", bankakod);
        }
    }

    public static class DoApplyLoan extends BaseService<Integer> {

        /**
         * Every argument except subeKod is a String, so values such as maasTut are sent as the
         * caller formats them; subeKod is an int and is autoboxed.
         */
        public DoApplyLoan(String refBasvuruTur, String maasTut, String gelirTur, String bankakod, String pzrIzin, String crkIzin, String email, String calismaSekli, String kapanacakKrediEH, String krediId, int subeKod) {
            super(getServiceName(), "doApplyLoan", Types.INTEGER, null);
            addParam("refBasvuruTur", refBasvuruTur);
            addParam("maasTut", maasTut);
            addParam("gelirTur", gelirTur);
            addParam("bankakod", bankakod);
            addParam("pzrIzin", pzrIzin);
            addParam("crkIzin", crkIzin);
            addParam("email", email);
            addParam("calismaSekli", calismaSekli);
            addParam("kapanacakKrediEH", kapanacakKrediEH);
            addParam("krediId", krediId);
            addParam("subeKod", subeKod);
        }
    }

    public static class GetYasKontrol extends BaseService<Integer> {
        public GetYasKontrol() {
            // The operation string is yasKontrol, without the get prefix the class name carries,
            // so the string, not the class name, selects the remote operation.
            super(getServiceName(), "yasKontrol", Types.INTEGER, null);
        }
    }

    public static class LoanAkisKontrol extends BaseService<String> {
        public LoanAkisKontrol() {
            super(getServiceName(), "loanAkisKontrol", Types.STRING, null);
        }
    }

    public static class GetVadeLimitKontrol extends BaseService<KrediFaizTur> {

        /**
         * talepTaksitAdet is an int and is autoboxed; the result is a single KrediFaizTur.
         */
        public GetVadeLimitKontrol(String sektorKod, int talepTaksitAdet, String islemTipi) {
            super(getServiceName(), "getVadeLimitKontrol", Types.KREDIFAIZTUR, null);
            addParam("sektorKod", sektorKod);
            addParam("talepTaksitAdet", talepTaksitAdet);
            addParam("islemTipi", islemTipi);
        }
    }

    public static class GetSektorList extends BaseService<List<Referans>> {

        public GetSektorList() {
            super(getServiceName(), "getSektorList", Types.LIST_REFERANS, null);
        }
    }

    public static class FetchTrackingDty extends BaseService<List<KrediBasvuruDtyItem>> {

        public FetchTrackingDty(String krediId) {
            // krediId is a String here, the same key and type DoApplyLoan uses.
            super(getServiceName(), "fetchTrackingDty", Types.LIST_KREDI_BASVURU_DTY, null);
            addParam("krediId", krediId);
        }
    }

    public static class FetchTracking extends BaseService<List<KrediBasvuruItem>> {

        /**
         * drm and tarih are sent as given Strings, and the result is a list of KrediBasvuruItem.
         */
        public FetchTracking(String drm, String tarih) {
            super(getServiceName(), "fetchTracking", Types.LIST_KREDI_BASVURU, null);
            addParam("drm", drm);
            addParam("tarih", tarih);
        }
    }

    public static class AktifBasvurularim extends BaseService<List<Kredi>> {
        public AktifBasvurularim() {
            super(getServiceName(), "aktifBasvurularim", Types.LIST_KREDI, null);
        }
    }

    public static class GetKrediAmacList extends BaseService<List<Referans>> {
        public GetKrediAmacList() {
            super(getServiceName(), "getKrediAmacList", Types.LIST_REFERANS, null);
        }
    }

    public static class SetSessionProjectID extends BaseService<Void> {
        public SetSessionProjectID() {
            // The operation string ends in Id while the class name ends in ID; the string is what
            // gets sent.
            super(getServiceName(), "setSessionProjectId", null, null);
        }
    }

    public static class FaizHesapla extends BaseService<KrediFaizHesap> {
        /**
         * talepTut is a String, so the caller fixes its number format; the result is a single
         * KrediFaizHesap.
         */
        public FaizHesapla(String refBasvuruTur, String talepTut, String krediAmac) {
            super(getServiceName(), "faizHesapla", Types.KREDIFAIZHESAP, null);
            addParam("refBasvuruTur", refBasvuruTur);
            addParam("talepTut", talepTut);
            addParam("krediAmac", krediAmac);
        }
    }
}
