/*
 * Request objects for CRKService. They read the CRK consent as a String, update it with a
 * crkConsentEH value (also returning a String), and call crkPopupGosterEH, which returns a
 * KeyValuePair. None passes an Expires policy, so each gives null as its last argument.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;

public class CRKService {

    private static final String SERVICE = "CRKService";

    static String getService() {
        return SERVICE;
    }

    public static class GetCRKConsent extends BaseService<String> {

        public GetCRKConsent() {
            super(getService(), "getCRKConsent", Types.STRING, null);
        }
    }

    public static class UpdateCRKConsent extends BaseService<String> {

        public UpdateCRKConsent(String crkConsentEH) {
            super(getService(), "updateCRKConsent", Types.STRING, null);
            addParam("crkConsentEH", crkConsentEH);
        }
    }

    public static class crkPopupGosterEH extends BaseService<KeyValuePair> {

        public crkPopupGosterEH() {
            super(getService(), "crkPopupGosterEH", Types.KEY_VALUE_PAIR, null);
        }
    }
}
