/*
 * A single parameterless request, getBorclarim, typed to Borclarim through Types.BORCLARIM. It is
 * built with an Expires of memory().Never() followed by invalidates(), the same pattern as the
 * requests in BireyselKrediService.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Borclarim;

public class BorclarimService {

    private static final String SERVICE = "BorclarimService";

    static String getService() {
        return SERVICE;
    }

    public static class GetBorclarim extends BaseService<Borclarim> {

        public GetBorclarim() {
            super(getService(), "getBorclarim", Types.BORCLARIM, new Expires().memory().Never());
            invalidates();
        }
    }
}
