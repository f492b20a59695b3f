/*
 * Describes two remote operations under this class's simple name that take identical inputs: the
 * same five string keys in the same order, with no result type and no expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class PinPasswordResetService {

    private static final String SERVICE = PinPasswordResetService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    public static class PasswordReset extends BaseService<Void> {

        public PasswordReset(String musKimlikNo, String kartNo, String kartPin,
                             String telNo, String email) {
            // The operation string is resetUserPassword, not derived from the class name.
            // CreateNewUser differs from this class only in its operation name, createNewUser.
            super(getServiceName(), "resetUserPassword", null, null);

            addParam("musKimlikNo", musKimlikNo);
            addParam("kartNo", kartNo);
            addParam("kartPin", kartPin);
            addParam("telNo", telNo);
            addParam("email", email);
        }
    }

    public static class CreateNewUser extends BaseService<Void> {

        public CreateNewUser(String musKimlikNo, String kartNo, String kartPin,
                             String telNo, String email) {
            super(getServiceName(), "createNewUser", null, null);

            addParam("musKimlikNo", musKimlikNo);
            addParam("kartNo", kartNo);
            addParam("kartPin", kartPin);
            addParam("telNo", telNo);
            addParam("email", email);
        }
    }

}
