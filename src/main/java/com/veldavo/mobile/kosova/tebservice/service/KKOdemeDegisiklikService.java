/*
 * Defines the credit card payment-setting requests: two Referans list lookups, a String info
 * query, and two change requests. Each change request takes the card number and one new setting,
 * has a Void result with null as its Types token, and calls invalidates with
 * KartlarimService.class. The Java parameter names differ from the wire keys; for example,
 * krediKartNo is always sent as kartNo.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.List;

public class KKOdemeDegisiklikService {

    /**
     * Shared service name passed to every super call in this file.
     */
    private static final String SERVICE = "KKOdemeDegisiklikService";

    public static class GetEkstreOdemeTipList extends BaseService<List<Referans>> {
        public GetEkstreOdemeTipList() {
            // Takes no parameters and returns a Referans list, as GetEkstreDonemList does under a
            // different remote name.
            super(SERVICE, "getEkstreOdemeTipList", Types.LIST_REFERANS, null);
        }
    }

    public static class GetEkstreDonemList extends BaseService<List<Referans>> {
        public GetEkstreDonemList() {
            super(SERVICE, "getEkstreDonemList", Types.LIST_REFERANS, null);
        }
    }

    public static class GetOdemeBilgi extends BaseService<String> {
        public GetOdemeBilgi(String krediKartNo, String odemeTip) {
            super(SERVICE, "getOdemeBilgi", Types.STRING, null);
            // Here the odemeTip argument goes out under the key bilgiTip, whereas
            // DoKKOdemeTipDegisiklik sends its type under odemeTip.
            addParam("kartNo", krediKartNo);
            addParam("bilgiTip", odemeTip);
        }
    }

    public static class DoKKOdemeHaftaDegisiklik extends BaseService<Void> {
        public DoKKOdemeHaftaDegisiklik(String krediKartNo, String ekstreOdemeDonem) {
            super(SERVICE, "doKKOdemeHaftaDegisiklik", null, null);
            addParam("kartNo", krediKartNo);
            // ekstreOdemeDonem is sent under the key odemePeriyod.
            addParam("odemePeriyod", ekstreOdemeDonem);
            invalidates(KartlarimService.class);
        }
    }

    public static class DoKKOdemeTipDegisiklik extends BaseService<Void> {
        public DoKKOdemeTipDegisiklik(String krediKartNo, String ekstreOdemeTip) {
            super(SERVICE, "doKKOdemeTipDegisiklik", null, null);
            addParam("kartNo", krediKartNo);
            // ekstreOdemeTip is sent under the key odemeTip, unlike GetOdemeBilgi, which uses
            // bilgiTip.
            addParam("odemeTip", ekstreOdemeTip);
            invalidates(KartlarimService.class);
        }
    }

}
