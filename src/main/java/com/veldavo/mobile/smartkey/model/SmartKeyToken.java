package com.veldavo.mobile.smartkey.model;

/**
 * The SmartKey credentials given by the server at activation, completed on the device with the
 * private keys. Kept encrypted on the device.
 */
public class SmartKeyToken {
	public String clientKeyId;
	public String keyId;
	public String encryptionKey;
	public String iv;
	public String symmetricKey;
	public String privKey;
	public String privKeyEC;
	public long counter;
}
