/*
 * Builds request objects for the KontorLimit remote operations: listing daily limits and existing
 * entries, and adding, updating or cancelling one. Each nested class passes this class's simple
 * name, an operation name and a Types descriptor to BaseService. None of them supplies an Expires
 * or calls invalidates. Callers construct one instance per call, and only the static service name
 * is shared.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KontorLimit;
import com.veldavo.mobile.kosova.tebservice.model.Pair;

import java.util.List;

public class KontorLimitService {
    /**
     * Derived from the class's simple name, so a rename changes the service name every nested
     * request sends.
     */
    private static final String SERVICE = KontorLimitService.class.getSimpleName();
    static String getServiceName(){
        return SERVICE;
    }

    /**
     * Takes no arguments and expects a list of Pair values described by Types.LIST_PAIR.
     */
    public static class GetDailyLimitList extends BaseService<List<Pair>> {

        public GetDailyLimitList() {
            super(getServiceName(), "getDailyLimitList", Types.LIST_PAIR, null);
        }
    }

    public static class CancelKontorLimit extends BaseService<Islem> {

        /**
         * Unlike UpdateKontorLimit, this registers aciklama and adds kontorLimit before
         * odemeSekli.
         */
        public CancelKontorLimit(String smsBasvuruDtyno, String tel, int subeNo, int hesapNo, String kartNo, double kontorLimit, String odemeSekli, String aciklama) {
            super(getServiceName(), "cancelKontorLimit", Types.ISLEM, null);
            addParam("smsBasvuruDtyno", smsBasvuruDtyno);
            addParam("tel", tel);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("kartNo", kartNo);
            addParam("kontorLimit", kontorLimit);
            addParam("odemeSekli", odemeSekli);
            addParam("aciklama", aciklama);
        }
    }

    public static class UpdateKontorLimit extends BaseService<Islem> {
        /**
         * The primitive int and double arguments are autoboxed by addParam, so they cannot arrive
         * as null.
         */
        public UpdateKontorLimit(String smsBasvuruDtyno, String tel, int subeNo, int hesapNo, String kartNo, String odemeSekli, double kontorLimit) {
            super(getServiceName(), "updateKontorLimit", Types.ISLEM, null);
            addParam("smsBasvuruDtyno", smsBasvuruDtyno);
            addParam("tel", tel);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("kartNo", kartNo);
            addParam("odemeSekli", odemeSekli);
            addParam("kontorLimit", kontorLimit);
        }
    }

    public static class GetKontorLimitList extends BaseService<List<KontorLimit>> {

        public GetKontorLimitList() {
            super(getServiceName(), "getKontorLimitList", Types.LIST_KONTORLIMIT, null);
        }
    }

    public static class AddKontorLimit extends BaseService<Islem> {

        /**
         * Sends the same values as UpdateKontorLimit except smsBasvuruDtyno, which update and
         * cancel register first.
         */
        public AddKontorLimit(String tel, int subeNo, int hesapNo, String kartNo, String odemeSekli, double kontorLimit) {
            super(getServiceName(), "addKontorLimit", Types.ISLEM, null);
            addParam("tel", tel);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
            addParam("kartNo", kartNo);
            addParam("odemeSekli", odemeSekli);
            addParam("kontorLimit", kontorLimit);
        }
    }
}
