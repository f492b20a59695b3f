/*
 * Sends the SmartKey service calls. Each public method packs its arguments into a name-to-value
 * map, and SdkSetup.sendWithParams wraps that map with the service name "SmartKeyService", the
 * action name and the caller's serviceId. It serialises the result to JSON and posts it
 * asynchronously to this instance's url. No method waits for or reads the reply: OkHttp hands it
 * to the callback on a worker thread, and SdkSetup.parseBytes can turn the body into a
 * ServiceResult. SdkSetup.initClient or initSslClient must build the shared HTTP client before any
 * call.
 */
package com.veldavo.mobile.smartkey.service;

import com.veldavo.mobile.smartkey.model.DeviceInfo;

import java.util.HashMap;

import okhttp3.Callback;

public class ApiClient extends SdkSetup {

    /**
     * Only the endpoint belongs to the instance; the HTTP client that requests go through is
     * static and shared by all instances.
     */
    public ApiClient(String url) {
        this.url = url;
    }

    /**
     * The deviceInfo object goes into the map as an object, not a string, so Gson serialises its
     * fields as a nested part of the request JSON.
     */
    public void createSmartKey(String publicKey, String publicKeyEC, String deviceId, String googlePushId, String platform,
            String pin, DeviceInfo deviceInfo, String customerId, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("publicKey", publicKey);
        params.put("publicKeyEC", publicKeyEC);
        params.put("deviceId", deviceId);
        params.put("pushId", googlePushId);
        params.put("platform", platform);
        params.put("pin", pin);
        params.put("deviceInfo", deviceInfo);
        params.put("duration", customerId);
        sendWithParams("SmartKeyService", "createSmartKey", serviceId, params, callback);
    }

    public void validatePin(String clientKeyId, String trxId, String encPin, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientKeyId", clientKeyId);
        params.put("trxId", trxId);
        params.put("pin", encPin);
        sendWithParams("SmartKeyService", "validatePin", serviceId, params, callback);
    }

    public void rejectTransaction(String trxId, String clientKeyId, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trxId", trxId);
        params.put("clientKeyId", clientKeyId);
        sendWithParams("SmartKeyService", "rejectTransaction", serviceId, params, callback);
    }

    /**
     * The signed and otp values are sent exactly as passed, so the caller must already have done
     * any signing or encoding.
     */
    public void verifyTransaction(String trxId, String signed, String otp, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trxId", trxId);
        params.put("signed", signed);
        params.put("otp", otp);
        sendWithParams("SmartKeyService", "verifyTransaction", serviceId, params, callback);
    }

    public void waitingTransaction(String clientKeyId, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientKeyId", clientKeyId);
        sendWithParams("SmartKeyService", "waitingTransaction", serviceId, params, callback);
    }

    public void updatePushId(String keyId, String clientKeyId, String pushId, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyId", keyId);
        params.put("clientKeyId", clientKeyId);
        params.put("pushId", pushId);
        sendWithParams("SmartKeyService", "updatePushId", serviceId, params, callback);
    }

    public void cancelSmartKey(String clientKeyId, String serviceId, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyId", clientKeyId);
        sendWithParams("SmartKeyService", "cancelSmartKey", serviceId, params, callback);
    }

}
