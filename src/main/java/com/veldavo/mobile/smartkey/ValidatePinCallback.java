/*
 * Handles the server's answer to a PIN validation. After the signature, parse and result-code
 * checks, a reactivation request wipes credentials and posts the code. On code 700 it opens the
 * stored token with the key the server sends, decrypts the transaction details, signs their
 * fingerprint with the EC private key and computes a MAC over the token counter. The signature and
 * MAC go to "f" and "g" for verifyTransaction. The token, with its counter advanced, waits in "h"
 * until a verify or reject moves it into "a". Any exception in that chain posts 901.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.util.CryptoUtils;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;
import com.veldavo.mobile.smartkey.model.SmartKeyToken;
import com.veldavo.mobile.smartkey.model.SmartKeyTransaction;
import com.veldavo.mobile.smartkey.model.ValidationReturn;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ValidatePinCallback implements Callback {
	final ValidatePinTask task;
	final String secret;
	final String deviceId;
	final String encryptedPin;
	ValidatePinCallback(ValidatePinTask task, String secret, String deviceId, String encryptedPin) {
		super();
		this.task = task;
		this.secret = secret;
		this.deviceId = deviceId;
		this.encryptedPin = encryptedPin;
	}
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		ServiceResult result = task.smartKey.parseResult(response);
		if(result == null) {
			return;
		}
		if(task.smartKey.isSuccess(result)) {
			SmartKeyResult mobileResult = task.smartKey.jsonMapper.fromJson(result.result, SmartKeyResult.class);
			if(mobileResult.isReActivationRequired()) { // kullanıcının smartkeyinin reactivation(yeniden aktive etmesi)'a ihtiyacı var.
				task.smartKey.clearCredentials();
				task.smartKey.notifyFailure(mobileResult.getCode(), mobileResult.getMessage());
				return;
			}
			switch(mobileResult.getCode()) {
			case 700: {
				//remember pin
				if(task.remember) {
					// Runs before the token is opened, and its result is ignored, so the PIN stays
					// remembered even if the steps below fail.
					task.smartKey.rememberPin(secret, deviceId, encryptedPin);
				}
				ValidationReturn validationResult = task.smartKey.jsonMapper.fromJson(mobileResult.getResult(), ValidationReturn.class);
				try {
					String ivFactor = task.smartKey.getString(task.smartKey.storageKey("i"));
					String salt = task.smartKey.getString(task.smartKey.storageKey("d"));
					SmartKeyToken token = task.smartKey.loadToken(validationResult.getEncKey(), task.smartKey.getString(task.smartKey.storageKey("d")));
					//decrypt validation data
					String decryptedKey = CryptoUtils.decryptRsa(validationResult.getDkEnc(), token.privKey);
					String detailsJson = CryptoUtils.decryptAesWithStringKey(validationResult.getDetailsEnc(), decryptedKey, ivFactor);
					SmartKeyTransaction sn = task.smartKey.jsonMapper.fromJson(detailsJson, SmartKeyTransaction.class);
					//sign message
					String hash = sn.getFingerPrint();
					String signedHash = CryptoUtils.signEc(hash, token.privKeyEC);
					//MAC
					String mac = CryptoUtils.computeMac(String.valueOf(token.counter), token.symmetricKey, ivFactor);
					//if we are here everything is ok
					task.smartKey.writeValue(task.smartKey.storageKey("f"), signedHash);
					task.smartKey.writeValue(task.smartKey.storageKey("g"), mac);
					token.counter = token.counter+1;
					//store updated token
					task.smartKey.storePendingToken(token, validationResult.getEncKey(), salt);
					//post event to handler
					EventBus.getDefault().post(new ValidatePinEvent(task.smartKey.getClientKeyId(), sn));
				} catch (Exception e) {
					task.smartKey.notifyFailure(901);
				}
				break;
			}
			default:
				task.smartKey.notifyFailure(mobileResult.getCode());
			}
		}
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		task.smartKey.notifyFailure(900, e.getMessage());
	}
}
