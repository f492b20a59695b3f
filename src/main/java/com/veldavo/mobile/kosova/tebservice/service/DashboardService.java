/*
 * Declares two request classes under "DashboardService". One takes no parameters and is typed to
 * String. The other sends hesapNo and subeNo for a DashboardHesapList result.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.DashboardHesapList;

public class DashboardService {

    private static final String SERVICE = "DashboardService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class DetermineFirstPopUp extends BaseService<String> {

        public DetermineFirstPopUp() {
            super(SERVICE, "determineFirstPopUp", Types.STRING, null);
        }
    }

    public static class GetAysonuBakiyeList extends BaseService<DashboardHesapList> {

        /**
         * Both values are Strings here, while EFTService takes hesapNo and subeNo as ints. Callers
         * holding ints must convert them before constructing this class.
         */
        public GetAysonuBakiyeList(String hesapNo, String subeNo) {
            super(SERVICE, "getAysonuBakiyeList", Types.DASHBOARDHESAPLIST, null);
            addParam("hesapNo", hesapNo);
            addParam("subeNo", subeNo);
        }
    }
}
