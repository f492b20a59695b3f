/*
 * Builds one parameterless request for getHesapList, whose result is typed by
 * Types.LIST_KULLANICIHESAP as a List<KullaniciHesap>, and passes null so no cache expiry is set.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.List;

public class YatirimService {

    private static final String SERVICE = "YatirimService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class GetHesapList extends BaseService<List<KullaniciHesap>> {
        public GetHesapList() {
            super(getServiceName(), "getHesapList", Types.LIST_KULLANICIHESAP, null);
        }
    }
}
