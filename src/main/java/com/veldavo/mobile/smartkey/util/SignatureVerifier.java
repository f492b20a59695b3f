package com.veldavo.mobile.smartkey.util;

import la.f_2;

public class SignatureVerifier {
    protected final static f_2 jsonMapper = new f_2();

    public static boolean verify(byte[] content, String signature) {
        if (content!=null && signature!=null) {
            try {
                String contentHash = CryptoUtils.sha256Hex(content);

                String SMARTKEY_EC_PUBLIC_KEY = "AhkY04ovhQ+GLSG5x1v+LKxApKHouTc7POObr1mEYyh7";
                return CryptoUtils.verifyEcSignature(contentHash, signature, SMARTKEY_EC_PUBLIC_KEY);
            } catch(Exception e) {
                System.err.println("SmartKey invalid signature error.");
            }
        }
        return false;
    }
}
