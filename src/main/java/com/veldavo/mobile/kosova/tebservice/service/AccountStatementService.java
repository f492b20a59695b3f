/*
 * Defines request objects for AccountStatementService. getBelge asks for a String given lang and
 * tip values, and sendBelge sends to an email address with no typed result. Neither request passes
 * an Expires policy, so both give null as their last constructor argument.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;

public class AccountStatementService {

    private static final String SERVICE = "AccountStatementService";

    static String getService() {
        return SERVICE;
    }

    public static class sendBelge extends BaseService<Void> {

        public sendBelge(String email) {
            super(getService(), "sendBelge", null, null);
            addParam("email", email);
        }
    }

    public static class getBelge extends BaseService<String> {

        public getBelge(String lang, String tip) {
            super(getService(), "getBelge", Types.STRING, null);
            addParam("lang", lang);
            addParam("tip", tip);
        }
    }
}
