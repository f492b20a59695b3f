/*
 * Builds the encrypted PIN for a validation request on a background thread and sends it with the
 * client key id and request id; ValidatePinCallback handles the answer. A given PIN, or any call
 * without remember, is encrypted with the secret in "c". Otherwise the value remembered in "j" is
 * decrypted with the key deriveKey builds from that secret and the device id. An empty "j" posts
 * 904, and exceptions before sending post 901.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.service.ApiClient;
import com.veldavo.mobile.smartkey.util.CryptoUtils;
import com.veldavo.mobile.smartkey.util.DeviceUtils;

class ValidatePinTask implements Runnable {
	final SmartKey smartKey;
	final String requestId;
	final String pin;
	final boolean remember;
	ValidatePinTask(SmartKey smartKey, boolean remember, String pin, String requestId) {
		super();
		this.smartKey = smartKey;
		this.remember = remember;
		this.pin = pin;
		this.requestId = requestId;
	}
	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		try {
			String deviceId = DeviceUtils.getAndroidId(smartKey.getContext());
			String token = smartKey.getString(smartKey.storageKey("c"));
			String encryptedPin;
			if(!remember || pin != null) {
				encryptedPin = CryptoUtils.encryptPin(pin, token);
			} else {
				// use the remembered pin
				String storedPin = smartKey.readValue("j");
				if(storedPin != null && storedPin.length() > 0) {
					byte[] secret = smartKey.deriveKey(token, deviceId);
					// "j" holds the value rememberPin was given, which is already an encrypted
					// PIN, so this yields what the server expects, not the plain PIN.
					encryptedPin = CryptoUtils.decryptAes(storedPin, secret, null);
				} else {
					smartKey.notifyFailure(904);
					return;
				}
			}
			String clientKeyId = smartKey.getClientKeyId();
			ApiClient client = new ApiClient(smartKey.url);
			client.validatePin(clientKeyId, requestId, encryptedPin, smartKey.appId, new ValidatePinCallback(this, token, deviceId, encryptedPin));
		} catch (Exception e) {
			smartKey.notifyFailure(901);
		}
	}
}
