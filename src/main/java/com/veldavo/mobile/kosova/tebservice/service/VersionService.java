/*
 * Builds two requests under SERVICE. GetVersionInfo sends appVersion and platform and returns one
 * VersionInfo. GetVersion sends nothing and returns a map from String keys to VersionInfo values.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.VersionInfo;

import java.util.Map;

public class VersionService {


    private static final String SERVICE = "VersionService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class GetVersionInfo extends BaseService<VersionInfo> {

        public GetVersionInfo(String appVersion, String platform) {
            super(getServiceName(), "getVersionInfo", Types.VERSIONINFO, null);
            addParam("appVersion", appVersion);
            addParam("platform", platform);
        }
    }

    /**
     * Types.MAP_STRING_VERSIONINFO pairs with the Map<String,VersionInfo> type argument, and like
     * GetVersionInfo it passes no cache expiry.
     */
    public static class GetVersion extends BaseService<Map<String,VersionInfo>> {

        public GetVersion() {
            super(getServiceName(), "getVersion", Types.MAP_STRING_VERSIONINFO, null);
        }
    }
}
