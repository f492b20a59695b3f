/*
 * Builds requests for the logging operations of one remote service, named by this class's simple
 * name. Each nested class passes BaseService that name, a fixed operation name, a null result type
 * and a null expiry. It then adds its single string argument as a named parameter.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class LoggingService {

    /**
     * getSimpleName() yields "LoggingService", so renaming the class changes the service name that
     * every request below hands to BaseService.
     */
    private static final String SERVICE = LoggingService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    /**
     * The four SetLoggingUI classes differ only in operation name, from setLoggingUI4 down to
     * setLoggingUI1, and all four add the same basvuruDetay key.
     */
    public static class SetLoggingUI4 extends BaseService<Void> {

        public SetLoggingUI4(String basvuruDetay) {
            super(getServiceName(), "setLoggingUI4", null, null);

            addParam("basvuruDetay", basvuruDetay);
        }
    }

    public static class SetLoggingUI3 extends BaseService<Void> {

        public SetLoggingUI3(String basvuruDetay) {
            super(getServiceName(), "setLoggingUI3", null, null);

            addParam("basvuruDetay", basvuruDetay);
        }
    }

    public static class SetLoggingUI2 extends BaseService<Void> {

        public SetLoggingUI2(String basvuruDetay) {
            super(getServiceName(), "setLoggingUI2", null, null);

            addParam("basvuruDetay", basvuruDetay);
        }
    }

    public static class SetLoggingUI1 extends BaseService<Void> {

        public SetLoggingUI1(String basvuruDetay) {
            super(getServiceName(), "setLoggingUI1", null, null);

            addParam("basvuruDetay", basvuruDetay);
        }
    }

    public static class SetTokenID extends BaseService<Void> {

        public SetTokenID(String tokenID) {
            super(getServiceName(), "setTokenID", null, null);

            addParam("tokenID", tokenID);
        }
    }


}
