/*
 * Declares one parameterless request class, getFaqList, whose List<String> result is paired with
 * Types.LIST_STRING.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;

import java.util.List;

public class FaqService {

    private static final String SERVICE = "FaqService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class getFaqList extends BaseService<List<String>> {

        public getFaqList() {
            // This class passes null where some classes in other services supply an Expires.
            super(SERVICE, "getFaqList", Types.LIST_STRING, null);
        }
    }
}
