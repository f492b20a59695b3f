/*
 * Request objects for CalculatorService: a daily list of DovizOran, plus two calculators taking
 * numeric arguments. faizHesapla returns a List of BireyselKrediHesap and mevduatHesapla a
 * MevduatGetiriResult, and none of the three uses an Expires policy.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesap;
import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.model.MevduatGetiriResult;

import java.util.List;

public class CalculatorService {

    private static final String SERVICE = "CalculatorService";

    static String getService() {
        return SERVICE;
    }

    public static class FetchGunlukDovizKurList extends BaseService<List<DovizOran>> {

        public FetchGunlukDovizKurList() {
            super(getService(), "fetchGunlukDovizKurList", Types.LIST_DOVIZORAN, null);
        }
    }

    public static class FaizHesapla extends BaseService<List<BireyselKrediHesap>> {

        public FaizHesapla(double faizOran, double krediMiktar, double taksitSayisi) {
            // The keys differ from the Java argument names: pFaizOran, pKrdMiktar and
            // pTaksitSayisi. Renaming the arguments leaves the request unchanged, but renaming the
            // keys does not. taksitSayisi is a double, so a count of 12 reaches addParam as 12.0.
            super(getService(), "faizHesapla", Types.LIST_BIREYSELKREDIHESAP, null);
            addParam("pFaizOran", faizOran);
            addParam("pKrdMiktar", krediMiktar);
            addParam("pTaksitSayisi", taksitSayisi);
        }
    }

    public static class MevduatHesapla extends BaseService<MevduatGetiriResult> {

        public MevduatHesapla(double tutar, int vade) {
            super(getService(), "mevduatHesapla", Types.MEVDUATGETIRIRESULT, null);
            addParam("tutar", tutar);
            addParam("vade", vade);
        }
    }
}
