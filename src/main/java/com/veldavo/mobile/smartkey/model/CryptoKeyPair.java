package com.veldavo.mobile.smartkey.model;

/**
 * A key pair as base64 of its encoded public (X.509) and private (PKCS#8) keys.
 */
public class CryptoKeyPair {
	public String publicKeyBase64;
	public String privateKeyBase64;

	public CryptoKeyPair() {
		super();
	}
}
