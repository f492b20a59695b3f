package com.veldavo.mobile.kosova.testing;

import stubs.bank.BankServer;

/**
 * Holds the one bank stand-in of this JVM and points the app at it through the settings the app reads
 * (bank.url, smartkey.url, and smartkey.publickey: the key the SmartKey stand-in signs with). Loaded outside
 * Robolectric's sandbox (see AppTestRunner), so the tests and the app see the same server.
 */
public final class BankHost {

    private static BankServer server;

    private BankHost() {
    }

    public static synchronized BankServer server() {
        if (server == null) {
            try {
                server = BankServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("bank stand-in did not start", e);
            }
            String base = "http://127.0.0.1:" + server.port();
            System.setProperty("bank.url", base + "/mobile/service/?");
            System.setProperty("smartkey.url", base + "/smartkey/");
            System.setProperty("smartkey.publickey", stubs.smartkey.SmartKeyServer.publicKey());
            // the phone trusts the bank's certificate: here the stand-in's own (it serves the card pictures over HTTPS)
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(stubs.bank.CardImages.tls().getSocketFactory());
        }
        return server;
    }
}
