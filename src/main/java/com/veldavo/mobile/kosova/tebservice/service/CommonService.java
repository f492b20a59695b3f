/*
 * Declares the single request class of "CommonService", GetKartImagesLink, which adds no
 * parameters.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;

public class CommonService {

    private static final String SERVICE = "CommonService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class GetKartImagesLink extends BaseService<String> {

        public GetKartImagesLink() {
            // This class uses an Expires built with all().AfterDays(7), the same setting
            // EFTService.GetEFTOdemeTurList passes.
            super(SERVICE, "getKartImagesLink", Types.STRING, new Expires().all().AfterDays(7));
            invalidates();
        }
    }
}
