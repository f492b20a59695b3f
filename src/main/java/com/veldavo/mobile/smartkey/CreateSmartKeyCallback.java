/*
 * Handles the server's answer to the create-key request sent by CreateSmartKeyTask, turning a
 * success into stored key material and a CreateSmartkeyEvent. The response is first checked and
 * parsed through the owning SmartKey. A null or false result there means a signature, parse or
 * result-code failure has already been posted. On code 500 the returned token is completed with
 * the locally generated private keys and written, with the secret, salt and IV, through SmartKey's
 * preference helpers. Any other code is posted as a failure with that code.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.util.DeviceUtils;
import com.veldavo.mobile.smartkey.event.CreateSmartkeyEvent;
import com.veldavo.mobile.smartkey.model.CryptoKeyPair;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;
import com.veldavo.mobile.smartkey.model.SmartKeyToken;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CreateSmartKeyCallback implements Callback {
	final CreateSmartKeyTask task;
	final CryptoKeyPair keyPair;
	final CryptoKeyPair keyPairEc;
	final String secret;
	final String salt;
	final String encryptedPin;
	CreateSmartKeyCallback(CreateSmartKeyTask task, CryptoKeyPair keyPair, CryptoKeyPair keyPairEc,
			String secret,
			String salt,
			String encryptedPin) {
		super();
		this.task = task;
		this.keyPair = keyPair;
		this.keyPairEc = keyPairEc;
		this.secret = secret;
		this.salt = salt;
		this.encryptedPin = encryptedPin;
	}
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		ServiceResult result = task.smartKey.parseResult(response);
		if(result == null) {
			return;
		}
		if(task.smartKey.isSuccess(result)) {
			
			// Wipes the remembered PIN, token and ids first, so failure events carry no client key
			// id until saveToken writes "b".
			task.smartKey.clearCredentials();

			SmartKeyResult mobileResult = task.smartKey.jsonMapper.fromJson(result.result, SmartKeyResult.class);
			switch(mobileResult.getCode()) {
			case 500:
				SmartKeyToken token = task.smartKey.jsonMapper.fromJson(mobileResult.getResult(), SmartKeyToken.class);
				token.privKey = keyPair.privateKeyBase64;
				token.privKeyEC = keyPairEc.privateKeyBase64;
				try {
					task.smartKey.writeValue(task.smartKey.storageKey("c"), secret);
					task.smartKey.writeValue(task.smartKey.storageKey("d"), salt);
					// "i" must be written before saveToken, which reads the IV back from it.
					task.smartKey.writeValue(task.smartKey.storageKey("i"), token.iv);
					task.smartKey.saveLockType(task.lockType);
					task.smartKey.saveToken(token, token.encryptionKey, salt);
					// rememberPin has to run after saveToken, because its key derivation mixes in
					// the client key id that saveToken just stored. On false it has already posted
					// 904, so no success event follows.
					if(task.remember 
					&& !task.smartKey.rememberPin(secret, DeviceUtils.getAndroidId(task.smartKey.getContext()), encryptedPin)) {
						return;
					}
					EventBus.getDefault().post(new CreateSmartkeyEvent(task.smartKey.getClientKeyId(), token.keyId));
				} catch (Exception e) {
					// Any storage or crypto exception in this block is posted as 901; values
					// written before it stay in place.
					task.smartKey.notifyFailure(901);
				}
				break;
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
