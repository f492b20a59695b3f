/*
 * Runs one call to the bank's mobile service and reports the outcome. execute() either serves a
 * fresh cached result or builds a ServiceModel from the service name, method name and params and
 * posts it as form data through a shared OkHttp client with pinning and cookies. The reply comes
 * back on TebCallback, is parsed into a ServiceResult and goes through processResponse and
 * onResult. Those steps set resultCode, resultMessage and result, post the instance as a sticky
 * EventBus event, post ServiceFailureEvent or ServiceRefreshEvent where they apply, and settle the
 * instance's Promise. Subclasses supply the return type and cache expiry and may override onResult
 * or parseResult.
 */
package com.veldavo.mobile.kosova.service.core;

import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.common.util.LocaleUtil;
import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.cache.TEBCache;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.service.event.ServiceRefreshEvent;
import com.veldavo.mobile.kosova.service.model.ServiceModel;
import com.veldavo.mobile.kosova.service.model.ServiceResult;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.sdk.util.BasePreferences;
import com.veldavo.mobile.sdk.util.ConnectionUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;

import device.DeviceIdentity;

import preferences.PreferencesFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseService<T> {

    /**
     * These strings are compared with the resultCode the server sends back and with the code
     * stored on this instance after a call.
     */
    public static final String SUCCESS = "1";
    public static final String USER_ERROR = "0";
    public static final String FAILURE = "-1";
    public static final String SESSION_REQUIRED = "-2";

    /**
     * These local codes travel in ServiceFailureEvent.failureCode, separate from the server's
     * string codes above.
     */
    public static final int ERR_SESSION_REQUIRED = 1;
    public static final int ERR_UNKNOWN_RESPONSE = 2;
    public static final int ERR_NO_CONNECTION = 3;
    public static final int ERR_FAILED_TO_CONNECT = 4;
    public static final int ERR_UNKNOWN_ERROR = 5;
    public static final int ERR_SERVICE_MESSAGE = 6;

    /** System property naming the bank's address; see {@link #getServiceUrl()}. */
    public static final String URL_PROPERTY = "bank.url";
    public static final String DEFAULT_URL = "https://mobile2.bank.example/mobile/service/?";
    private static final MediaType FORM_URLENCODED = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Pinning is checked only for connections to the host named here.
     */
    private static final CertificatePinner certificatePinner =
            new CertificatePinner.Builder()
            .add("mobile.bank.example", "sha1/3YKB3BWsURx/sSzr4KrHiEY2qZk=")
            .build();
    /**
     * Every instance sends through this one client, so all services share its timeouts, pinning
     * and cookie jar.
     */
    protected static final OkHttpClient client;
    private static final CookieManager cookieManager;
    private int tag;
    private boolean alert = true;
    /**
     * Sent as separate form fields after the service JSON and left out of the cache key, so calls
     * differing only here share cached results.
     */
    protected HashMap<String, Object> extraParams;
    protected HashMap<String, Object> params;

    protected Class[] invalidates;

    protected String resultCode;
    protected String resultMessage;
    protected T result;
    /**
     * Each instance has one promise, which execute returns every time it is called.
     */
    protected Promise promise = new Promise();

    protected String serviceName;
    protected String methodName;

    protected Callback callback;

    private Expires expires;
    private Type returnType;

    static {
        // The 15-second limit applies to setting up a connection, while the 150-second limit
        // applies to waiting for reply data.
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        b.connectTimeout(15, unit);
        b.readTimeout(150, unit);
        b.certificatePinner(certificatePinner);

        // All cookies, including any session cookie, are kept here for every service until
        // clearCookies empties the store.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        b.cookieJar(new JavaNetCookieJar(cookieManager));
        client = b.build();
    }

    public BaseService(String serviceName, String methodName, Type returnType, Expires expires) {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.callback = new TebCallback(this);
        this.returnType = returnType;
        this.expires = expires;
    }

    /**
     * Returns null when the body cannot be read or parsed, and processResponse reports that null
     * as ERR_UNKNOWN_RESPONSE.
     */
    static ServiceResult parseResponse(Response response) {
        return getServiceResult(response);
    }

    private static ServiceModel build(String serviceName, String methodName, HashMap<String, Object> params) {
        ServiceModel model = new ServiceModel();
        model.setServiceName(serviceName);
        model.setMethodName(methodName);
        model.setParams(params);
        model.setAppId("YOUR_APP_ID");
        model.setInstallationId(DeviceIdentity.getInstance().getInstallationId());
        model.setLocale(LocaleUtil.getLanguageCode());
        model.setTime(generateTimeStamp());
        model.setDeviceNo(DeviceIdentity.getInstance().getDeviceNo());
        return model;
    }

    public static void clearCookies() {
        cookieManager.getCookieStore().removeAll();
    }

    /**
     * A cached entry is stale when the time stored under serviceName is later than the time it was
     * put. invalidates() writes those times under class simple names, so only a serviceName that
     * equals such a name is affected.
     */
    private boolean doesNeedUpdate(String key) {
        long lastInvalidationTime = TEBCache.getInstance().getPutTime(key);
        return PreferencesFactory.getPreferences(MainApplication.getAppContext())
                .getLong(serviceName, 0) > lastInvalidationTime;
    }

    /**
     * Calendar.MONTH starts at zero, hence the +1. Month index 2 becomes "03", and hour 9, minute
     * 7, second 3 become "090703".
     */
    private static String generateTimeStamp() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        return String.format("%d%02d%02d%02d%02d%02d", year, month + 1, day, hour, minute, second);
    }

    private String getCacheKey() {
        // The key is serviceName.methodName.language, then a dot and the params. For serviceName
        // "S", methodName "m", language "en" and params a=5 and b="x", it is "S.m.en.a=5&b=x&".
        return String.format("%s.%s.%s%s", serviceName, methodName, LocaleUtil.getLanguageCode(), getParamsCacheKey());
    }

    private String getParamsCacheKey() {
        if (params == null || params.size() == 0) {
            return "";
        }
        // Each param is joined as name=value and ended by '&', in HashMap iteration order, so
        // params that split the same text differently give different keys.
        StringBuilder r = new StringBuilder(".");
        for (Map.Entry<String, Object> param : params.entrySet()) {
            r.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        return r.toString();
    }

    /**
     * Any exception, including malformed JSON or an unreadable body, is printed and gives null.
     */
    private static ServiceResult getServiceResult(Response response) {
        ServiceResult r = null;
        try {
            String s = response.body().string();
            r = GsonUtil.gson.fromJson(s, ServiceResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Records the current time under each listed class's simple name, which marks cached results
     * keyed by that name as stale for doesNeedUpdate.
     */
    private void invalidates() {
        if (invalidates != null) {
            BasePreferences p = PreferencesFactory.getPreferences(MainApplication.getAppContext());
            for (Class c : invalidates) {
                p.setLong(c.getSimpleName(), System.currentTimeMillis());
            }
        }
    }

    /**
     * The latest sticky event of each class stays with EventBus, so a later call of the same
     * service class replaces this one for late subscribers.
     */
    private void postEvent(String code, String message, T result) {
        resultCode = code;
        resultMessage = message;
        this.result = result;
        // The fields are set first so that whatever the bus hands this instance to sees the final
        // code, message and result.
        EventBus.getDefault().postSticky(this);

        // ServiceRefreshEvent goes out only for code "1", whether the result came from the server
        // or the cache.
        if (isSuccess()) {
            EventBus.getDefault().post(new ServiceRefreshEvent());
        }
    }

    private void postServiceFailureEvent(int errorCode) {
        postServiceFailureEvent(errorCode, null);
    }

    /**
     * The failure event is posted before the promise fails, and the promise gets no exception.
     */
    private void postServiceFailureEvent(int errorCode, String errorMessage) {
        EventBus.getDefault().post(new ServiceFailureEvent(errorCode, errorMessage));
        promise.onFailure(null);
    }

    public void addExtraParam(String key, Object value) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, value);
    }

    public void addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public BaseService alert(boolean alert) {
        this.alert = alert;
        return this;
    }

    /**
     * When the service has an expiry and its cached entry is not marked stale, a non-null cached
     * value is returned without touching the network. Otherwise the request is enqueued if a
     * connection exists, and the promise settles later on the callback thread.
     */
    public Promise execute() {
        if (expires != null) {
            String cacheKey = getCacheKey();
            if (!doesNeedUpdate(cacheKey)) {
                Object o = TEBCache.getInstance().get(cacheKey, returnType);
                if (o != null) {
                    // On a cache hit the promise succeeds before the sticky event carries the
                    // result.
                    promise.onSuccess();
                    postEvent(SUCCESS, null, (T) o);
                    return promise;
                }
            }
        }
        if (ConnectionUtil.isConnected(MainApplication.getAppContext())) {
            // send the request
            post(build(serviceName, methodName, params), callback);
        } else {
            // When offline, the failure event goes first, then a sticky event with code "-1" and
            // no result.
            postServiceFailureEvent(ERR_NO_CONNECTION);
            postEvent(FAILURE, null, null);
        }
        return promise;
    }

    public T getResult() {
        return result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getTag() {
        return tag;
    }

    public void invalidates(Class ... classes) {
        this.invalidates = classes;
    }

    public boolean isFailure() {
        return FAILURE.equals(resultCode);
    }

    public boolean isSuccess() {
        return SUCCESS.equals(resultCode);
    }

    public boolean isUserError() {
        return USER_ERROR.equals(resultCode);
    }

    public void onPrepare() {
    }

    @SuppressWarnings("unchecked")
    public void onResult(ServiceResult serviceResult) {
        // A session-required reply only posts ERR_SESSION_REQUIRED and fails the promise. It posts
        // no sticky event and leaves resultCode as it was.
        if (serviceResult.isSessionRequired()) {
            postServiceFailureEvent(ERR_SESSION_REQUIRED);

        } else {
            T o = null;
            // With no returnType nothing is parsed, nothing is cached and the event carries a null
            // result.
            if (returnType != null) {
                o = parseResult(serviceResult, returnType);
            }

            // parseResult gives null for non-success codes, so only successful results are cached.
            if (expires != null && o != null) {
                String cacheKey = getCacheKey();
                TEBCache.getInstance().put(cacheKey, o, expires);
            }

            // Any code other than "1" counts as failure here, user error included.
            if (serviceResult.isFailure() && alert && !methodName.contains("reorderCard") && !methodName.contains("hasAnyFlow")) {
                // a failed call (error or user error) is reported as a failure event when alerts are allowed
                // and the method is not exempt
                postServiceFailureEvent(ERR_SERVICE_MESSAGE, serviceResult.getResultMessage());
            } else {
                // This branch also runs for failure codes when alert is off or the method name
                // contains one of the two exempt strings. The promise still succeeds, so callers
                // tell outcomes apart with isSuccess or isUserError.
                postEvent(serviceResult.getResultCode(), serviceResult.getResultMessage(), o);
                promise.onSuccess();
            }
        }
    }

    /**
     * Deserializes the JSON result into the given type only for code "1" and returns null
     * otherwise.
     */
    public T parseResult(ServiceResult serviceResult, Type type) {
        return serviceResult.isSuccess() ?
                GsonUtil.gson.<T>fromJson(serviceResult.getResult(), type) : null;
    }

    /**
     * The bank's address: the system property {@value #URL_PROPERTY} when it is set, else the
     * production address. It is read for every request.
     */
    public static String getServiceUrl() {
        // Read on every request, so changing the property redirects calls made after the change.
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    protected void post(ServiceModel model, Callback callback) {
        post(getServiceUrl(), GsonUtil.gson.toJson(model), callback);
    }

    /**
     * The body is "service=" followed by the JSON text, then "&key=value" for each extra param in
     * key-set order. An extra param a=5 gives "service={...}&a=5".
     */
    protected void post(final String url, final String data, Callback callback) {
        String dataz = String.format("service=%s", data);
        if (extraParams != null) {
            Set<String> extraKeys = extraParams.keySet();
            for (String extraKey : extraKeys) {
                dataz += "&" + String.format(extraKey + "=%s", extraParams.get(extraKey));
            }
        }

        RequestBody body = RequestBody.create(FORM_URLENCODED, dataz);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue returns at once. The callback later runs on an OkHttp thread, so events and
        // promise results arrive off the caller's thread.
        client
                .newCall(request)
                .enqueue(callback);
    }

    /**
     * Lets a subclass send a different method name and params while keeping this service name.
     */
    protected void post(String methodName, HashMap<String, Object> params, Callback callback) {
        post(build(serviceName, methodName, params), callback);
    }

    protected void post(Callback callback) {
        post(build(serviceName, methodName, params), callback);
    }

    public void processFailure(Exception e) {
        // Only a socket timeout maps to ERR_FAILED_TO_CONNECT. Every other I/O failure becomes
        // ERR_UNKNOWN_ERROR.
        postServiceFailureEvent(e instanceof SocketTimeoutException ? ERR_FAILED_TO_CONNECT : ERR_UNKNOWN_ERROR);
        postEvent(FAILURE, null, null);
    }

    /**
     * Not to be overridden unless you want to do something before onResult();
     */
    public void processResponse(ServiceResult serviceResult) {
        if (serviceResult == null) {
            postServiceFailureEvent(ERR_UNKNOWN_RESPONSE);
            postEvent(FAILURE, null, null);
        } else {

            // Invalidation runs for every parsed reply, whatever its code, and before onResult.
            invalidates();

            onResult(serviceResult);
        }
    }

    public BaseService tag(int tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Holds the owning service and forwards transport failures and parsed replies to it.
     */
    private static class TebCallback implements Callback {

        private BaseService service;

        public TebCallback(BaseService service) {
            this.service = service;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            service.processFailure(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            service.processResponse(BaseService.parseResponse(response));
        }
    }
}
