/*
 * Builds the dekontGetir request, which sends four named values and expects its result as a String
 * with no cache expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;

public class TransferSlipService {
    private static final String SERVICE = "TransferSlipService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class DekontGetir extends BaseService<String> {
        /**
         * islemNo, subeNo and hesapNo are primitive ints, so callers cannot pass null for them.
         * islemTarihi is passed as a String in whatever format the caller supplies.
         */
        public DekontGetir(int islemNo,
                           String islemTarihi,
                           int subeNo,
                           int hesapNo) {

            super(getServiceName(), "dekontGetir", Types.STRING, null);
            addParam("islemNo", islemNo);
            addParam("islemTarihi", islemTarihi);
            addParam("subeNo", subeNo);
            addParam("hesapNo", hesapNo);
        }
    }
}
