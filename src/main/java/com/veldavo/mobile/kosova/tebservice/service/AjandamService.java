/*
 * Request objects for AjandamService: two list reads, one of KrediKartOdemeLW and one of
 * DuzenliOdemeLW, plus getAll returning an AjandamServiceResult. The two list requests pass null
 * where getAll passes an Expires policy.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.AjandamServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;

import java.util.ArrayList;

public class AjandamService {

    private static final String SERVICE = "AjandamService";

    static String getService() {
        return SERVICE;
    }

    public static class GetKartOdemeList extends BaseService<ArrayList<KrediKartOdemeLW>> {

        public GetKartOdemeList() {
            super(getService(), "getKartOdemeList", Types.ARRAYLIST_KREDIKARTODEMELW, null);
        }
    }

    public static class GetDuzenliOdemeList extends BaseService<ArrayList<DuzenliOdemeLW>> {

        public GetDuzenliOdemeList() {
            super(getService(), "getDuzenliOdemeList", Types.ARRAYLIST_DUZENLIODEMELW, null);
        }
    }

    public static class GetAll extends BaseService<AjandamServiceResult> {

        public GetAll() {
            // getAll is the only request here given an Expires policy, memory().Never(), and the
            // only one calling invalidates(). That call can only follow super(), since Java
            // requires super() as the first statement.
            super(getService(), "getAll", Types.AJANDAMSERVICERESULT, new Expires().memory().Never());
            invalidates();
        }
    }
}
