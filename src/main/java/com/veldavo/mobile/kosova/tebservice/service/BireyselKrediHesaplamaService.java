/*
 * One request, bireyselKrediHesapla, sends the credit amount, rate and installment count as
 * Strings and expects a BireyselKrediHesaplamaResult, with no Expires policy. CalculatorService's
 * faizHesapla takes similar inputs as doubles under other keys.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesaplamaResult;

public class BireyselKrediHesaplamaService {

    private static final String SERVICE = "BireyselKrediHesaplamaService";

    static String getService() {
        return SERVICE;
    }

    public static class BireyselKrediHesapla extends BaseService<BireyselKrediHesaplamaResult> {

        public BireyselKrediHesapla(String krediMiktari, String faizOrani, String taksitSayisi) {
            super(getService(), "bireyselKrediHesapla", Types.BIREYSELKREDIHESAPLAMARESULT, null);
            addParam("krediMiktari", krediMiktari);
            addParam("faizOrani", faizOrani);
            addParam("taksitSayisi", taksitSayisi);
        }
    }
}
