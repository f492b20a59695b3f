/*
 * Declares a single request class, SendIslemDekont, which adds islemNo, islemTarih, sube and email
 * under keys of the same names.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class DekontService {

    private static final String SERVICE = "DekontService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class SendIslemDekont extends BaseService<Void> {

        public SendIslemDekont(int islemNo, String islemTarih, int sube, String email) {
            // Passing null for the Types argument pairs with BaseService<Void>. Every other class
            // shown supplies a Types constant here.
            super(SERVICE, "sendIslemDekont", null, null);
            addParam("islemNo", islemNo);
            addParam("islemTarih", islemTarih);
            addParam("sube", sube);
            addParam("email", email);
        }
    }
}
