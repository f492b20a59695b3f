/*
 * Declares request objects for the operations registered under the service name in SERVICE, none
 * of which sets a cache expiry. Most take no arguments and fetch reference lists typed as
 * List<Referans>, one fetches a List<Country>, and the rest return a String. setMusteriData is the
 * only request here that sends data, splitting its input between a regular parameter and two extra
 * parameters. getMusteriData reads the same kind of customer data back as a String.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.List;

public class ReviewService {
    private static final String SERVICE = "ReviewService";

    static String getServiceName() {
        return SERVICE;
    }

    /**
     * Takes no parameters, and its result is typed as a String rather than a number.
     */
    public static class getFileMaxSize extends BaseService<String> {
        public getFileMaxSize() {
            super(getServiceName(), "getFileMaxSize", Types.STRING, null);
        }
    }

    /**
     * Each parameterless list request below has this shape: only the operation name changes, and
     * Types.LIST_REFERANS pairs with the List<Referans> type argument.
     */
    public static class getBankList extends BaseService<List<Referans>> {
        public getBankList() {
            super(getServiceName(), "getBankList", Types.LIST_REFERANS, null);
        }
    }

    public static class KisitKontrol extends BaseService<String> {
        public KisitKontrol() {
            super(getServiceName(), "kisitKontrol", Types.STRING, null);
        }
    }

    public static class getDistricts extends BaseService<List<Referans>> {
        public getDistricts() {
            super(getServiceName(), "getDistricts", Types.LIST_REFERANS, null);
        }
    }

    public static class getCities extends BaseService<List<Referans>> {
        public getCities() {
            super(getServiceName(), "getCities", Types.LIST_REFERANS, null);
        }
    }

    public static class getReceivesOtherIncomes extends BaseService<List<Referans>> {
        public getReceivesOtherIncomes() {
            super(getServiceName(), "getReceivesOtherIncomes", Types.LIST_REFERANS, null);
        }
    }

    public static class getFieldOfOperation extends BaseService<List<Referans>> {
        public getFieldOfOperation() {
            super(getServiceName(), "getFieldOfOperation", Types.LIST_REFERANS, null);
        }
    }

    public static class getFieldOfActivity extends BaseService<List<Referans>> {
        public getFieldOfActivity() {
            super(getServiceName(), "getFieldOfActivity", Types.LIST_REFERANS, null);
        }
    }

    public static class getRefIsyerindeUnvan extends BaseService<List<Referans>> {
        public getRefIsyerindeUnvan() {
            super(getServiceName(), "getRefIsyerindeUnvan", Types.LIST_REFERANS, null);
        }
    }

    public static class getRefMeslek extends BaseService<List<Referans>> {
        public getRefMeslek() {
            super(getServiceName(), "getRefMeslek", Types.LIST_REFERANS, null);
        }
    }

    public static class getRefCalismaSekli extends BaseService<List<Referans>> {
        public getRefCalismaSekli() {
            super(getServiceName(), "getRefCalismaSekli", Types.LIST_REFERANS, null);
        }
    }

    public static class getRefEgitim extends BaseService<List<Referans>> {
        public getRefEgitim() {
            super(getServiceName(), "getRefEgitim", Types.LIST_REFERANS, null);
        }
    }

    public static class getYurtIcDis extends BaseService<List<Referans>> {
        public getYurtIcDis() {
            super(getServiceName(), "getYurtIcDis", Types.LIST_REFERANS, null);
        }
    }

    /**
     * Unlike its neighbours, it uses Types.COUNTRIES, so the list holds Country values rather than
     * Referans.
     */
    public static class getUlke extends BaseService<List<Country>> {
        public getUlke() {
            super(getServiceName(), "getUlke", Types.COUNTRIES, null);
        }
    }

    public static class getRefKimlikTur extends BaseService<List<Referans>> {
        public getRefKimlikTur() {
            super(getServiceName(), "getRefKimlikTur", Types.LIST_REFERANS, null);
        }
    }

    public static class getMedeniDrm extends BaseService<List<Referans>> {
        public getMedeniDrm() {
            super(getServiceName(), "getMedeniDrm", Types.LIST_REFERANS, null);
        }
    }

    /**
     * Sends the same operation name, "hasAnyFlow", as the class below, and the two classes differ
     * only in their Java name. Renaming the remote operation therefore means editing both
     * constructors.
     */
    public static class hasAnyFlowForDashboard extends BaseService<String> {
        public hasAnyFlowForDashboard() {
            super(getServiceName(), "hasAnyFlow", Types.STRING, null);
        }
    }

    public static class hasAnyFlow extends BaseService<String> {
        public hasAnyFlow() {
            super(getServiceName(), "hasAnyFlow", Types.STRING, null);
        }
    }

    /**
     * data goes through addParam, while kimlik and ikametgah go through addExtraParam, so
     * BaseService receives them through two separate methods.
     */
    public static class setMusteriData extends BaseService<String> {
        public setMusteriData(String data, String kimlik, String ikametgah) {
            super(getServiceName(), "setMusteriData", Types.STRING, null);
            addParam("data", data);
            addExtraParam("kimlik", kimlik);
            addExtraParam("ikametgah", ikametgah);
        }
    }

    /**
     * The parameterless read counterpart of setMusteriData; the customer data comes back as a
     * single String.
     */
    public static class getMusteriData extends BaseService<String> {
        public getMusteriData() {
            super(getServiceName(), "getMusteriData", Types.STRING, null);
        }
    }
}
