/*
 * Describes two remote operations under this class's simple name. One adds six string fields and
 * expects no result; the other returns a Portfolio and adds no parameters. Neither passes an
 * expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Portfolio;

public class NPSService {

    private static final String SERVICE = NPSService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    public static class AddNPSScore extends BaseService<Void> {

        /**
         * All six values, skorNumber included, are strings, added under keys equal to the
         * constructor's parameter names in order.
         */
        public AddNPSScore(String refServiceNo, String faturaKurumNo, String skorChr, String skorNumber, String skorSecenek, String comment) {
            super(getServiceName(), "addNPSScore", null, null);

            addParam("refServiceNo", refServiceNo);
            addParam("faturaKurumNo", faturaKurumNo);
            addParam("skorChr", skorChr);
            addParam("skorNumber", skorNumber);
            addParam("skorSecenek", skorSecenek);
            addParam("comment", comment);
        }

    }

    public static class GetCustomerBanker extends BaseService<Portfolio> {

        public GetCustomerBanker() {
            super(getServiceName(), "getCustomerBanker", Types.PORTFOLIO, null);
        }

    }
}
