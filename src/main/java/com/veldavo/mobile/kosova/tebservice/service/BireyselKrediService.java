/*
 * Request objects for BireyselKrediService that read the credit list, the installments of one
 * credit, and the credits with debt. All three pass an Expires built as memory().Never() and call
 * invalidates() after super(), sharing one caching setup.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.KrediBorc;

import java.util.ArrayList;
import java.util.List;

public class BireyselKrediService {

    private static final String SERVICE = "BireyselKrediService";

    static String getService() {
        return SERVICE;
    }

    public static class GetKrediList extends BaseService<List<BireyselKredi>> {

        public GetKrediList() {
            super(getService(), "getKrediList", Types.LIST_BIREYSELKREDI, new Expires().memory().Never());
            invalidates();
        }
    }

    public static class GetKrediTaksitList extends BaseService<List<BireyselKrediTaksit>> {

        public GetKrediTaksitList(String krediId) {
            // Unlike its two siblings, this request carries a parameter, and krediId is added
            // between super() and invalidates().
            super(getService(), "getKrediTaksitList", Types.LIST_BIREYSELKREDITAKSIT, new Expires().memory().Never());
            addParam("krediId", krediId);
            invalidates();
        }
    }

    public static class GetBorcluKrediler extends BaseService<ArrayList<KrediBorc>> {

        public GetBorcluKrediler() {
            // The result type is ArrayList rather than List, matched by the
            // Types.ARRAYLIST_KREDIBORC token.
            super(getService(), "getBorcluKrediler", Types.ARRAYLIST_KREDIBORC, new Expires().memory().Never());
            invalidates();
        }
    }
}
