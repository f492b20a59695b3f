/*
 * Describes the remote operations of one service as 26 BaseService subclasses under this class's
 * simple name. Constructors pass the service name, an operation name, a Types constant matching
 * the generic result (null for Void), and either null or an Expires from the cache package. They
 * then add named parameters. Every request with an expiry also calls invalidates() after super,
 * and two without one do too. UploadBelge and GetCreditCardFormBelge route some values through
 * addExtraParam instead of addParam.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.Sube;

import java.util.List;

public class MusteriBasvuruService {

    private static final String SERVICE = MusteriBasvuruService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    public static class DoKartBasvuru extends BaseService<Void> {

        public DoKartBasvuru(
                String basvuruTur,
                String kartTip,
                String kartNo,
                String ekKartAdSoyad,
                double talepTut,
                double maasTut,
                String isyeriAd,
                String gelirTur,
                String bankKod,
                int subeKod,
                String pzrIzin,
                String crkIzin,
                int vadeAy,
                int limitKatsayi,
                String adress,
                String dtarihi,
                String telno,
                String idnumber,
                String unvan,
                String vrgNo,
                String email,
                String refOdemeMetod,
                String refOdemeDonem
        ) {
            // Adds all 23 arguments in the constructor's declared order. talepTut and maasTut are
            // doubles, while subeKod, vadeAy and limitKatsayi are ints.
            super(getServiceName(), "doKartBasvuru", null, null);

            addParam("basvuruTur", basvuruTur);
            addParam("kartTip", kartTip);
            addParam("kartNo", kartNo);
            addParam("ekKartAdSoyad", ekKartAdSoyad);
            addParam("talepTut", talepTut);
            addParam("maasTut", maasTut);
            addParam("isyeriAd", isyeriAd);
            addParam("gelirTur", gelirTur);
            addParam("bankKod", bankKod);
            addParam("subeKod", subeKod);
            addParam("pzrIzin", pzrIzin);
            addParam("crkIzin", crkIzin);
            addParam("vadeAy", vadeAy);
            // The key is LimitKatsayi with an upper-case L, unlike the Java parameter and every
            // other key here. Changing its case changes the name passed to addParam.
            addParam("LimitKatsayi", limitKatsayi);
            addParam("adress", adress);
            addParam("dtarihi", dtarihi);
            addParam("telno", telno);
            addParam("idnumber", idnumber);
            addParam("unvan", unvan);
            addParam("vrgNo", vrgNo);
            addParam("email", email);
            addParam("refOdemeMetod", refOdemeMetod);
            addParam("refOdemeDonem", refOdemeDonem);
        }
    }

    public static class DoKrediBasvuru extends BaseService<Void> {

        public DoKrediBasvuru(
                String krediAmac,
                int vadeAy,
                double talepTut,
                double maasTut,
                String isyeriAd,
                String gelirTur,
                String bankKod,
                int subeKod,
                String crkIzin,
                String pzrIzin
        ) {
            // Shares nine of its ten keys with DoKartBasvuru; only krediAmac is its own. crkIzin
            // is added before pzrIzin here, the reverse of DoKartBasvuru's order.
            super(getServiceName(), "doKrediBasvuru", null, null);

            addParam("krediAmac", krediAmac);
            addParam("vadeAy", vadeAy);
            addParam("talepTut", talepTut);
            addParam("maasTut", maasTut);
            addParam("isyeriAd", isyeriAd);
            addParam("gelirTur", gelirTur);
            addParam("bankKod", bankKod);
            addParam("subeKod", subeKod);
            addParam("crkIzin", crkIzin);
            addParam("pzrIzin", pzrIzin);
        }
    }

    public static class GetApplyFee extends BaseService<List<Referans>> {

        public GetApplyFee() {
            // Like GetOdemeDonem and GetOdemeMetod, decodes a List of Referans as the cached lists
            // do, but passes a null expiry and never calls invalidates().
            super(getServiceName(), "getApplyFee", Types.LIST_REFERANS, null);
        }

    }

    public static class GetFileMaxSize extends BaseService<Integer> {

        public GetFileMaxSize() {
            super(getServiceName(), "getFileMaxSize", Types.INTEGER, null);
            // Runs after super(...) returns, so the service and operation names are already handed
            // to BaseService when invalidates() is called.
            invalidates();
        }
    }

    public static class GetBankaList extends BaseService<List<EftBanka>> {

        public GetBankaList() {
            // Unlike the null-expiry requests, passes an Expires configured by all().AfterDays(7).
            // The same setting recurs on six other list requests, down to GetBasvuruTur.
            super(getServiceName(), "getBankaList", Types.LIST_EFTBANKA, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetKrediAmacList extends BaseService<List<Referans>> {

        public GetKrediAmacList() {
            super(getServiceName(), "getKrediAmacList", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class FetchSubeList extends BaseService<List<Sube>> {

        public FetchSubeList() {
            // FetchSubeList and GetBranchList both decode into a List of Sube through
            // Types.LIST_SUBE, but they name different operations.
            super(getServiceName(), "fetchSubeList", Types.LIST_SUBE, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetBranchList extends BaseService<List<Sube>> {

        public GetBranchList() {
            super(getServiceName(), "getBranchList", Types.LIST_SUBE, new Expires().all().AfterDays(7));
            invalidates();
        }
    }


    public static class GetGelirTurList extends BaseService<List<Referans>> {

        public GetGelirTurList() {
            super(getServiceName(), "getGelirTurList", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }


    public static class GetKartUrunList extends BaseService<List<Referans>> {

        public GetKartUrunList() {
            super(getServiceName(), "getKartUrunList", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetBasvuruTur extends BaseService<List<Referans>> {

        public GetBasvuruTur() {
            super(getServiceName(), "getBasvuruTur", Types.LIST_REFERANS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetKartKodList extends BaseService<List<String>> {

        public GetKartKodList() {
            super(getServiceName(), "getKartKodList", Types.LIST_STRING, null);
            // Calls invalidates() like the requests with an expiry, even though its expiry is
            // null, as GetFileMaxSize also does.
            invalidates();
        }
    }

    public static class AkisKontrol extends BaseService<String> {

        public AkisKontrol() {
            super(getServiceName(), "akisKontrol", Types.STRING, null);
        }
    }

    public static class YasKontrol extends BaseService<Integer> {

        public YasKontrol() {
            super(getServiceName(), "yasKontrol", Types.INTEGER, null);
        }
    }

    public static class GetOdemeDonem extends BaseService<List<Referans>> {

        public GetOdemeDonem() {
            super(getServiceName(), "getOdemeDonem", Types.LIST_REFERANS, null);
        }
    }

    public static class GetOdemeMetod extends BaseService<List<Referans>> {

        public GetOdemeMetod() {
            super(getServiceName(), "getOdemeMetod", Types.LIST_REFERANS, null);
        }
    }

    public static class GetMobileCCForm extends BaseService<Void> {

        public GetMobileCCForm(String basvuruNo) {
            super(getServiceName(), "getMobileCCForm", null, null);

            addParam("basvuruNo", basvuruNo);
        }
    }

    public static class GetErisimEmail extends BaseService<String> {

        public GetErisimEmail() {
            super(getServiceName(), "getErisimEmail", Types.STRING, null);
        }
    }

    public static class GetCustomerSalaryInfo extends BaseService<String> {

        public GetCustomerSalaryInfo() {
            // GetCustomerSalaryInfo and GetCustomerCompanyInfo share the getCustomerInfo
            // operation. They differ only in the fixed anksoruno value, 454 here and 196 below, so
            // callers pass nothing.
            super(getServiceName(), "getCustomerInfo", Types.STRING, null);

            addParam("anksoruno", 454);
        }
    }

    public static class GetCustomerCompanyInfo extends BaseService<String> {

        public GetCustomerCompanyInfo() {
            super(getServiceName(), "getCustomerInfo", Types.STRING, null);

            addParam("anksoruno", 196);
        }
    }

    public static class MusteriKontrol extends BaseService<List<Integer>> {

        public MusteriKontrol() {
            // The result is a List of Integer, decoded through Types.LIST_INTEGER.
            super(getServiceName(), "musteriKontrol", Types.LIST_INTEGER, null);
        }
    }

    public static class GetMusHesapKontrol extends BaseService<Boolean> {

        public GetMusHesapKontrol() {
            // The operation string is getMusHesapKont, not the class name with a lower-case first
            // letter.
            super(getServiceName(), "getMusHesapKont", Types.BOOLEAN, null);
        }
    }

    public static class UploadBelge extends BaseService<Integer> {

        /**
         * Only the two checkbox values go through addParam. The belge string, belgeIndex and
         * siraNo are handed to BaseService through the separate addExtraParam method.
         */
        public UploadBelge(String marketingCheckbox, String crkCheckbox, String belge, String belgeIndex, String siraNo) {
            super(getServiceName(), "uploadBelge", Types.INTEGER, null);

            addParam("marketingCheckbox", marketingCheckbox);
            addParam("crkCheckbox", crkCheckbox);

            addExtraParam("belge", belge);
            addExtraParam("belgeIndex", belgeIndex);
            addExtraParam("siraNo", siraNo);
        }
    }

    public static class SetSessionProjectIdCCLimitIncrease extends BaseService<Void> {

        public SetSessionProjectIdCCLimitIncrease() {
            super(getServiceName(), "setSessionProjectIdCCLimitIncrease", null, null);
        }
    }

    public static class SetSessionProjectID extends BaseService<Void> {

        public SetSessionProjectID() {
            // The operation string is setSessionProjectId, with a lower-case d, unlike the class
            // name.
            super(getServiceName(), "setSessionProjectId", null, null);
        }
    }

    public static class GetCreditCardFormBelge extends BaseService<Void> {

        public GetCreditCardFormBelge(String gelir, String kartTip, String talepTut, String odemeMetod, String vade, String email) {
            // kartTip is added before gelir, although the constructor receives gelir first. gelir
            // and talepTut go through addParam as empty strings, while the caller's values for
            // them go through addExtraParam under the same keys. The other four arguments use
            // addParam only.
            super(getServiceName(), "getCreditCardFormBelge", null, null);

            addParam("kartTip", kartTip);
            addParam("gelir", "");
            addParam("talepTut", "");
            addParam("odemeMetod", odemeMetod);
            addParam("vade", vade);
            addParam("email", email);

            addExtraParam("gelir", gelir);
            addExtraParam("talepTut", talepTut);
        }
    }
}
