/*
 * Builds three parameterless list requests, two returning List<Kanal> and one returning List<ATM>.
 * Each gets a seven-day cache expiry built by new Expires().all().AfterDays(7) and calls
 * invalidates() right after the superclass constructor.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.ATM;
import com.veldavo.mobile.kosova.tebservice.model.Kanal;

import java.util.List;

public class SubeAtmBulucuService {
    private static final String SERVICE = "SubeAtmBulucuService";

    static String getServiceName() {
        return SERVICE;
    }

    /**
     * GetKanalList and GetSubeList share the LIST_KANAL type token and differ only in their
     * operation name.
     */
    public static class GetKanalList extends BaseService<List<Kanal>> {
        public GetKanalList() {
            super(getServiceName(), "getKanalList", Types.LIST_KANAL, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetSubeList extends BaseService<List<Kanal>> {
        public GetSubeList() {
            super(getServiceName(), "getSubeList", Types.LIST_KANAL, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetATMList extends BaseService<List<ATM>> {
        public GetATMList() {
            super(getServiceName(), "getATMList", Types.LIST_ATM, new Expires().all().AfterDays(7));
            invalidates();
        }
    }
}
