/*
 * Prepares a new key on its own background thread and sends its public half to the server. It
 * rejects a blank PIN with code 800, then generates an RSA and an EC key pair, a 32-character
 * secret and a 16-character salt, and encrypts the PIN with the secret. The private keys, secret,
 * salt and encrypted PIN travel in a CreateSmartKeyCallback, which stores them only on a
 * successful answer. Any exception before the request is sent becomes code 901.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.service.ApiClient;
import com.veldavo.mobile.smartkey.util.CryptoUtils;
import com.veldavo.mobile.smartkey.util.DeviceUtils;
import com.veldavo.mobile.smartkey.util.StringUtils;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.veldavo.mobile.smartkey.model.CryptoKeyPair;
import com.veldavo.mobile.smartkey.model.DeviceInfo;

class CreateSmartKeyTask implements Runnable {
	final SmartKey smartKey;
	final String pin;
	final String userId;
	final LockType lockType;
	final boolean remember;
	CreateSmartKeyTask(SmartKey smartKey, String pin, String userId, LockType lock, boolean remember) {
		super();
		this.smartKey = smartKey;
		this.pin = pin;
		this.userId = userId;
		this.lockType = lock;
		this.remember = remember;
	}
	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		if(StringUtils.isBlank(pin)) {
			smartKey.notifyFailure(800);
			return;
		}
		try {
			CryptoKeyPair keyPair = CryptoUtils.generateRsaKeyPair();
			CryptoKeyPair keyPairEc = CryptoUtils.generateEcKeyPair();
			DeviceInfo deviceInfo = DeviceUtils.buildDeviceInfo(smartKey.getContext());
			final String secret = CryptoUtils.randomString(32);
			String salt = CryptoUtils.randomString(16);
			// The same secret is later stored as "c", and ValidatePinTask encrypts PINs with it,
			// so both sides must use this value.
			String ePin = CryptoUtils.encryptPin(pin, secret);
			ApiClient client = new ApiClient(smartKey.url);
			String publicKey = keyPair.publicKeyBase64;
			String publicKeyEc = keyPairEc.publicKeyBase64;
			String deviceId = DeviceUtils.getAndroidId(smartKey.getContext());
			client.createSmartKey(publicKey, publicKeyEc, deviceId , userId, "android", ePin, deviceInfo, smartKey.requestTimeout, smartKey.appId, new CreateSmartKeyCallback(this, keyPair, keyPairEc, secret, salt, ePin));
		} catch (Exception e) {
			smartKey.notifyFailure(901);
		}
	}
}
