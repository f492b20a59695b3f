/*
 * Provides the HTTP plumbing for the service clients. A subclass sets url and builds a
 * ServiceModel through sendWithParams; send serialises it with Gson, and post sends it as a single
 * form field to that url. The OkHttp client is a static field shared by every instance, so one of
 * the init methods must run before the first post, and each later init replaces the client for all
 * instances. parseBytes turns a response body back into a ServiceResult.
 */
package com.veldavo.mobile.smartkey.service;

import android.content.Context;
import android.util.Log;

import com.veldavo.mobile.smartkey.model.ServiceModel;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.util.SslContextFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

import com.google.gson.Gson;

import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SdkSetup {
    private static final Gson jsonMapper = new Gson();

    private static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Null until initClient or initSslClient builds it; post dereferences it with no check.
     */
    private static OkHttpClient client;
    /**
     * The pinner checks only the one named host; connections to other hosts get no pin check.
     */
    private static final CertificatePinner certificatePinner = new CertificatePinner.Builder().add("pinned-host.example", "sha1/FKgq+S/EjyZmdHS2A04yu4TU1+0=")
            .build();

    String url;

    public static ServiceResult parseBytes(byte[] data) throws UnsupportedEncodingException {
        String resultStr = new String(data, "UTF-8");
        return parseResponse(resultStr);
    }

    public static void initClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.certificatePinner(certificatePinner);

        client = builder.build();
    }

    /**
     * A certificate id of zero or less leaves the current client untouched. If createSslContext
     * returns null, the client is still replaced and uses the platform's default trust. This
     * builder gets the custom trust in place of the pinner that initClient adds.
     */
    public static void initSslClient(Context context, int certificate) {
        if (certificate <= 0 ) {
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        SSLContext sc = SslContextFactory.createSslContext(context, certificate);

        if (sc != null) {
            builder.sslSocketFactory(sc.getSocketFactory());
        }

        client = builder.build();
    }

    /**
     * Returns null after logging when Gson cannot parse the text.
     */
    private static ServiceResult parseResponse(String responseString) {
        ServiceResult result = null;
        try {
            result = jsonMapper.fromJson(responseString, ServiceResult.class);
        } catch (Exception e) {
            Log.e("BaseService", e.getLocalizedMessage());
        }
        return result;
    }

    void send(ServiceModel model, Callback callback) {
        String postBody = jsonMapper.toJson(model);
        post(url, postBody, callback);
    }

    void sendWithParams(String serviceName, String action, String serviceId, HashMap<String, Object> params, Callback callback) {
        ServiceModel model = new ServiceModel(serviceName, action, serviceId, params);
        send(model, callback);
    }

    void post(String url, String json, Callback callback) {
        // The whole JSON model becomes the value of one form field named service.
        String postBody = String.format("service=%s", json);

        RequestBody body = RequestBody.create(formMediaType, postBody);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue returns at once, and OkHttp runs the callback later on its own worker thread.
        client.newCall(request).enqueue(callback);
    }

}
