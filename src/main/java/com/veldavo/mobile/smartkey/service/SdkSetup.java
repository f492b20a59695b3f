package com.veldavo.mobile.smartkey.service;

import android.content.Context;
import android.util.Log;

import com.veldavo.mobile.smartkey.model.ServiceModel;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.util.SslContextFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

import la.f_2;

import xd.e_2;
import xd.u_2;
import xd.v_2;
import xd.y_2;
import xd.z_2;

public class SdkSetup {
    private static final f_2 jsonMapper = new f_2();

    private static final u_2 formMediaType = u_2.c("application/x-www-form-urlencoded; charset=utf-8");

    private static v_2 client;
    private static final xd.f_2 certificatePinner = new xd.f_2.a_2().a("pinned-host.example", "sha1/FKgq+S/EjyZmdHS2A04yu4TU1+0=")
            .b();

    String url;

    public static ServiceResult parseBytes(byte[] data) throws UnsupportedEncodingException {
        String resultStr = new String(data, "UTF-8");
        return parseResponse(resultStr);
    }

    public static void initClient(Context context) {
        v_2.b_2 builder = new v_2.b_2();

        builder.b(certificatePinner);

        client = builder.a();
    }

    public static void initSslClient(Context context, int certificate) {
        if (certificate <= 0 ) {
            return;
        }

        v_2.b_2 builder = new v_2.b_2();

        SSLContext sc = SslContextFactory.createSslContext(context, certificate);

        if (sc != null) {
            builder.f(sc.getSocketFactory());
        }

        client = builder.a();
    }

    private static ServiceResult parseResponse(String responseString) {
        ServiceResult result = null;
        try {
            result = jsonMapper.g(responseString, ServiceResult.class);
        } catch (Exception e) {
            Log.e("BaseService", e.getLocalizedMessage());
        }
        return result;
    }

    void send(ServiceModel model, e_2 callback) {
        String postBody = jsonMapper.q(model);
        post(url, postBody, callback);
    }

    void sendWithParams(String serviceName, String action, String serviceId, HashMap<String, Object> params, e_2 callback) {
        ServiceModel model = new ServiceModel(serviceName, action, serviceId, params);
        send(model, callback);
    }

    void post(String url, String json, e_2 callback) {
        String postBody = String.format("service=%s", json);

        z_2 body = z_2.c(formMediaType, postBody);
        y_2 request = new y_2.a_2()
                .g(url)
                .e(body)
                .a();

        client.u(request).A(callback);
    }

}
