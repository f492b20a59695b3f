/*
 * Builds one request for the load operation with no parameters, no result type and no cache
 * expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class TarihService {
    private static final String SERVICE = "TarihService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class Load extends BaseService<Void> {
        public Load() {
            super(getServiceName(), "load", null, null);
        }
    }
}
