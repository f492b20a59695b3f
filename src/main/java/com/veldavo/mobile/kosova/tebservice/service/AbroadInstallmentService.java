/*
 * Builds request objects for two AbroadInstallmentService operations. getKampanya reads an
 * AbroadInstallmentBilgi for a card number, and executeKampanya sends an islem value with that
 * card number and has no typed result. Each nested class only fixes the service name, operation,
 * result type and parameters in its constructor.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.AbroadInstallmentBilgi;

public class AbroadInstallmentService {

    private static final String SERVICE = "AbroadInstallmentService";

    static String getService() {
        return SERVICE;
    }

    public static class GetKampanya extends BaseService<AbroadInstallmentBilgi> {

        public GetKampanya(String kartNo) {
            super(getService(), "getKampanya", Types.ABROADINSTALLMENTBILGI, null);
            addParam("kartNo", kartNo);
        }
    }

    public static class ExecuteKampanya extends BaseService<Void> {

        public ExecuteKampanya(String islem, String kartNo) {
            super(getService(), "executeKampanya", null, null);
            addParam("islem", islem);
            addParam("kartNo", kartNo);
        }
    }
}
