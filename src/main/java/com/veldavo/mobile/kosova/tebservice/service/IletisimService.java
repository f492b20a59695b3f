/*
 * Defines a single Void request that sends tur, name, tel, email and mesaj, with name going out
 * under the key adSoyad and tel under cepTel. It passes null for both the Types token and the
 * Expires policy.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;

public class IletisimService {
    private static final String SERVICE = "IletisimService";

    public static class SendMusteriMesaj extends BaseService<Void> {
        public SendMusteriMesaj(String tur, String name, String tel, String email, String mesaj) {
            super(SERVICE, "sendMusteriMesaj", null, null);
            addParam("tur", tur);
            addParam("adSoyad", name);
            addParam("cepTel", tel);
            addParam("email", email);
            addParam("mesaj", mesaj);
        }
    }
}
