/*
 * Builds request objects for the remote operations registered under the service name held in
 * SERVICE. Each nested class passes that name, an operation name, a result type and a null expiry
 * to the BaseService constructor, then attaches its arguments as named parameters. UpdateAction
 * and UpdateResult send the same two identifiers and expect no payload, while SaveDevice sends
 * device details and expects a String back.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;

public class PushService {
    private static final String SERVICE = "PushService";

    /**
     * Every nested class calls this, so all requests in this class go to one service name.
     */
    static String getServiceName() {
        return SERVICE;
    }

    public static class UpdateAction extends BaseService<Void> {
        public UpdateAction(String pushMessageNo, String pushDeviceNo) {
            super(getServiceName(), "updateAction", null, null);
            addParam("pushMessageNo", pushMessageNo);
            addParam("pushDeviceNo", pushDeviceNo);
        }
    }

    public static class UpdateResult extends BaseService<Void> {
        public UpdateResult(String pushMessageNo, String pushDeviceNo) {
            super(getServiceName(), "updateResult", null, null);
            addParam("pushMessageNo", pushMessageNo);
            addParam("pushDeviceNo", pushDeviceNo);
        }
    }

    /**
     * Passes Types.STRING to match its String type argument, unlike the two Void requests above,
     * which pass null.
     */
    public static class SaveDevice extends BaseService<String> {
        public SaveDevice(String deviceId, String platform, String pushId, String osVersion,
                          String appVersion, String brand, String model, boolean isUnlocked) {
            super(getServiceName(), "saveDevice", Types.STRING, null);
            addParam("deviceId", deviceId);
            addParam("platform", platform);
            addParam("pushId", pushId);
            addParam("osVersion", osVersion);
            addParam("appVersion", appVersion);
            addParam("brand", brand);
            addParam("model", model);
            // isUnlocked is the only argument here passed as a boolean rather than a String.
            addParam("isUnlocked", isUnlocked);
        }
    }
}
