/*
 * Holds the request envelope that BaseService.build fills in: app id, installation id, device
 * number, locale, a yyyyMMddHHmmss time, and the service and method names with their params.
 * BaseService.post converts it to JSON with GsonUtil.gson and sends it as the form field
 * "service". The params map is stored as given, so later changes to the caller's map show up in
 * this model until it is serialized.
 */
package com.veldavo.mobile.kosova.service.model;

import java.util.HashMap;

public class ServiceModel {
    private String appId;
    private String deviceNo;
    private String installationId;
    private String locale;
    private String methodName;
    private HashMap<String, Object> params;
    private String serviceName;
    private String time;

    public String getAppId() {
        return appId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getLocale() {
        return locale;
    }

    public String getMethodName() {
        return methodName;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTime() {
        return time;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
