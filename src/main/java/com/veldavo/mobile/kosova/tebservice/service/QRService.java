/*
 * Builds a single request for the validQR operation, sending a QR code, amount, IBAN and location
 * as String parameters, with a null result type and no cache expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class QRService {
    private static final String SERVICE = "QRService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class ValidQR extends BaseService<Void> {
        public ValidQR(String qrCode, String amount, String iban, String latitude, String longitude) {
            super(getServiceName(), "validQR", null, null);
            addParam("qrCode", qrCode);
            addParam("amount", amount);
            addParam("iban", iban);
            addParam("latitude", latitude);
            addParam("longitude", longitude);
        }
    }
}
