/*
 * Builds one parameterless request for the doAuthentication operation, passing null for both the
 * result type and the expiry to match its Void type argument.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class TimeoutService {
    private static final String SERVICE = "TimeoutService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class DoAuthentication extends BaseService<Void> {
        public DoAuthentication() {
            super(getServiceName(), "doAuthentication", null, null);
        }
    }
}
