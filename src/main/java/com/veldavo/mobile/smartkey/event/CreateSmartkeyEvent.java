package com.veldavo.mobile.smartkey.event;

/**
 * The SmartKey was created on the server and stored on the device; the result is its key id.
 */
public class CreateSmartkeyEvent extends SmartKeyEvent<String> {

	public CreateSmartkeyEvent(String clientKeyId, String keyId) {
		super(clientKeyId, keyId);
	}
}
