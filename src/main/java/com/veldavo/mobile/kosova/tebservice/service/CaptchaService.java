/*
 * Two requests for CaptchaService. generateCaptcha takes nothing and returns a String, and
 * validateCaptcha sends the entered code and returns a Boolean. Neither sets an Expires policy.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;

public class CaptchaService {

    private static final String SERVICE = "CaptchaService";

    static String getService() {
        return SERVICE;
    }

    public static class ValidateCaptcha extends BaseService<Boolean> {

        public ValidateCaptcha(String code) {
            super(getService(), "validateCaptcha", Types.BOOLEAN, null);
            // The code goes out under the key code exactly as received, with no trimming or case
            // change here.
            addParam("code", code);
        }
    }

    public static class GenerateCaptcha extends BaseService<String> {

        public GenerateCaptcha() {
            super(getService(), "generateCaptcha", Types.STRING, null);
        }
    }
}
