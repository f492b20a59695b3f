/*
 * Checks a server signature over a byte array: it takes the hex SHA-256 of the bytes and verifies
 * the base64 signature over that string with the secp256r1 public key.
 */
package com.veldavo.mobile.smartkey.util;

import com.google.gson.Gson;

public class SignatureVerifier {
    protected final static Gson jsonMapper = new Gson();

    /** The SmartKey server's public key (compressed secp256r1 point, base64) unless the setting gives another. */
    static final String DEFAULT_PUBLIC_KEY = "AhkY04ovhQ+GLSG5x1v+LKxApKHouTc7POObr1mEYyh7";
    static final String PUBLIC_KEY_PROPERTY = "smartkey.publickey";

    public static boolean verify(byte[] content, String signature) {
        if (content!=null && signature!=null) {
            try {
                String contentHash = CryptoUtils.sha256Hex(content);

                // When the smartkey.publickey system property is set, it replaces the built-in
                // key; the property is read on each call.
                String SMARTKEY_EC_PUBLIC_KEY = System.getProperty(PUBLIC_KEY_PROPERTY, DEFAULT_PUBLIC_KEY);
                return CryptoUtils.verifyEcSignature(contentHash, signature, SMARTKEY_EC_PUBLIC_KEY);
            } catch(Exception e) {
                System.err.println("SmartKey invalid signature error.");
            }
        }
        // Null inputs, and any exception such as a malformed key or signature, give false.
        return false;
    }
}
