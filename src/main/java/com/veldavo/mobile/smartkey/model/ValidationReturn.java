package com.veldavo.mobile.smartkey.model;

/**
 * The result of a successful validatePin: the key that opens the stored token, the transaction key
 * encrypted for the device's RSA key and the transaction details encrypted with that key.
 */
public class ValidationReturn {
	private String encKey;
	private String dkEnc;
	private String detailsEnc;

	public String getEncKey() {
		return encKey;
	}

	public String getDkEnc() {
		return dkEnc;
	}

	public String getDetailsEnc() {
		return detailsEnc;
	}
}
