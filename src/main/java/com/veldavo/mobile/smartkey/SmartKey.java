/*
 * Client-side entry point for a device key. It starts creation, PIN validation, transaction
 * verification and rejection, polling and push-id updates, each on a new thread, and reports
 * outcomes only through EventBus events. All state lives in preferences under keys built by
 * storageKey from a fixed prefix, the tag and a one-letter postfix, so instances with the same tag
 * share state. Each response passes parseResult and isSuccess before its inner code is read. The
 * token moves from "a" to a pending copy in "h" during validation, and back into "a" when a
 * transaction is verified or rejected.
 */
package com.veldavo.mobile.smartkey;

import android.content.Context;
import android.os.Process;

import com.veldavo.mobile.smartkey.service.ApiClient;
import com.veldavo.mobile.smartkey.service.SdkSetup;
import com.veldavo.mobile.smartkey.util.CryptoUtils;
import com.veldavo.mobile.smartkey.util.PerfTimer;
import com.veldavo.mobile.smartkey.util.PreferenceStore;
import com.veldavo.mobile.smartkey.util.SignatureVerifier;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.veldavo.mobile.smartkey.event.RejectTransactionEvent;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.veldavo.mobile.smartkey.event.WaitingTransactionEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;
import com.veldavo.mobile.smartkey.model.SmartKeyToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * SmartKey represents the customer side SmartKey.
 */
public class SmartKey {

	static {
		// Registers the Spongy Castle provider ("SC") for the EC lookups that name it. It is added
		// after the platform's providers: placed first, its DRBG would become the process-wide
		// default SecureRandom, and on Java 9+ that one cannot seed itself (every new
		// SecureRandom() would then fail).
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	String appId;
	String url;
	private String tag;
	Gson jsonMapper = new Gson();
	/**
	 * Only the private constructor keeps this default; both public constructors replace it with
	 * "90".
	 */
	String requestTimeout = "120";
	/**
	 * Held weakly so the SDK does not keep the context alive; getContext returns null once the
	 * context is collected.
	 */
	private WeakReference<Context> contextRef;

	private SmartKey(){
		super();
	}

	/**
	 * Constructor for SmartKey client SDK.
	 * 
	 * @param url Service endpoint for SmartKey services
	 * @param context Context instance
	 */
	public SmartKey(String appId, String tag, String url, Context context) {
		super();
		this.appId = appId;
		this.tag = tag;
		this.url = url;
		this.requestTimeout = "90";
		this.contextRef = new WeakReference<Context>(context);
		// The other public constructor calls initSslClient with a CA certificate instead.
		SdkSetup.initClient(context);
	}
	
	/**
	 * Constructor for SmartKey client SDK that trusts only the given CA certificate.
	 *
	 * @param url Service endpoint for SmartKey services
	 * @param certificate raw resource id of the CA certificate the connection must chain to
	 * @param context Context instance
	 */
	public SmartKey(String appId, String tag, String url, int certificate, Context context) {
		super();
		this.appId = appId;
		this.tag = tag;
		this.url = url;
		this.requestTimeout = "90";
		this.contextRef = new WeakReference<Context>(context);
		SdkSetup.initSslClient(context, certificate);
	}
	
	/**
	 * Returns at once; the outcome arrives later as a CreateSmartkeyEvent or a
	 * SmartKeyFailureEvent.
	 */
	public void createSmartKey(String newPin, String userName, LockType lock, boolean remember) {
		final CreateSmartKeyTask task = new CreateSmartKeyTask(this, newPin, userName, lock, remember);
		new Thread(task).start();
	}
	
	/**
	 * Sends the signed fingerprint in "f" and the counter MAC in "g", which ValidatePinCallback
	 * writes, so they exist only after a successful validatePin. On code 102 the pending token in
	 * "h" becomes active, which keeps the counter step taken during validation.
	 */
	public void verifyTransaction(final String message) {
		new Thread(new Runnable(){
			
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				PerfTimer timer = new PerfTimer("verifyTransaction");
				try {
					String clientHashValue = readValue("f");//signed transaction fingerprint
					String serverHashValue = readValue("g");//counter MAC
					ApiClient client = new ApiClient(url);
					client.verifyTransaction(message, clientHashValue, serverHashValue, appId, new Callback() {
						
						@Override
						public void onResponse(Call call, Response response) throws IOException {
							ServiceResult result = parseResult(response);
							if(result == null) {
								return;
							}
							if(isSuccess(result)) {
								SmartKeyResult mobileResult = jsonMapper.fromJson(result.result, SmartKeyResult.class);
								if(mobileResult.isReActivationRequired()) { // kullanıcının smartkeyinin reactivation(yeniden aktive etmesi)'a ihtiyacı var.
									// Credentials are cleared before the failure is posted, so
									// that event carries a null client key id.
									clearCredentials();
									notifyFailure(mobileResult.getCode(), mobileResult.getMessage());
									return;
								}
								switch(mobileResult.getCode()) {
								case 102:
								{
									restoreBackup();
									EventBus.getDefault().post(new VerifyTransactionEvent(getClientKeyId(), mobileResult));
									break;
								}
								default:
									notifyFailure(mobileResult.getCode());
								}
							}
						}
						
						@Override
						public void onFailure(Call call, IOException e) {
							notifyFailure(900, e.getMessage());
						}
					});
				} catch (Exception e) {
					notifyFailure(901);
				}
				timer.stop();
			}
			
		}).start();	
	}
	
	public void validatePin(final String pin, final String token, final boolean remember) {
		// ValidatePinTask's constructor takes remember first, and the token passed here becomes
		// its requestId.
		new Thread(new ValidatePinTask(this, remember, pin, token)).start();	
	}
	
	/**
	 * As in verifyTransaction, code 103 copies the pending token from "h" into "a", so a rejection
	 * also keeps the counter step taken during validation.
	 */
	public void rejectTransaction(final String token) {
		new Thread(new Runnable(){
			
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				try {
					ApiClient client = new ApiClient(url);
					client.rejectTransaction(token, getClientKeyId(), appId, new Callback() {
						
						@Override
						public void onResponse(Call call, Response response) throws IOException {
							ServiceResult result = parseResult(response);
							if(result == null) {
								return;
							}
							if(isSuccess(result)) {
								SmartKeyResult mobileResult = jsonMapper.fromJson(result.result, SmartKeyResult.class);
								switch(mobileResult.getCode()) {
								case 103:
								{
									//transaction is rejected.
									restoreBackup();
									EventBus.getDefault().post(new RejectTransactionEvent(getClientKeyId(), mobileResult));
									break;
								}
								default:
									notifyFailure(mobileResult.getCode());
								}
							}
						}
						
						@Override
						public void onFailure(Call call, IOException e) {
							notifyFailure(900, e.getMessage());
						}
					});
				} catch (Exception e) {
					notifyFailure(901);
				}
			}
			
		}).start();	
	}

	/**
	 * Reads state only: code 100 posts the waiting transaction details and nothing is stored.
	 */
	public void waitingTransaction() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				try {
					ApiClient client = new ApiClient(url);
					client.waitingTransaction(getClientKeyId(), appId, new Callback() {

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							ServiceResult result = parseResult(response);
							if(result == null) {
								return;
							}
							if(isSuccess(result)) {
								SmartKeyResult mobileResult = jsonMapper.fromJson(result.result, SmartKeyResult.class);
								switch(mobileResult.getCode()) {
								case 100: {
									EventBus.getDefault().post(new WaitingTransactionEvent(getClientKeyId(), mobileResult));
									break;
								}
								default:
									notifyFailure(mobileResult.getCode());
								}
							}
						}

						@Override
						public void onFailure(Call call, IOException e) {
							notifyFailure(900, e.getMessage());
						}
					});
				} catch (Exception e) {
					notifyFailure(901);
				}
			}
		}).start();
	}

	public void updatePushId(String pushId) {
		// Both ids are captured on the calling thread, so the request uses the values stored at
		// call time.
		final String clientKeyId = getClientKeyId();
		final String keyId = getKeyId();
		final String remoteKey = pushId;
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				try {
					ApiClient client = new ApiClient(url);
					client.updatePushId(keyId, clientKeyId, remoteKey, appId, new Callback() {

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							ServiceResult result = parseResult(response);
							if (result == null) {
								return;
							}
							if (isSuccess(result)) {
								SmartKeyResult mobileResult = jsonMapper.fromJson(result.result, SmartKeyResult.class);
								switch (mobileResult.getCode()) {
									// Code 500 counts as success and posts nothing; any other code
									// becomes a failure event.
									case 500: {
										break;
									}
									default:
										notifyFailure(mobileResult.getCode());
								}
							}
						}

						@Override
						public void onFailure(Call call, IOException e) {
							notifyFailure(900, e.getMessage());
						}
					});
				} catch (Exception e) {
					notifyFailure(901);
				}
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * Reads the whole body once so that the same bytes are both signature-checked and parsed. A
	 * null return means 903 (bad signature) or 902 (unparseable body) has already been posted, so
	 * callers only return.
	 */
	ServiceResult parseResult(Response response) throws IOException { 
		byte[] responseBody = response.body().bytes();
		
		if( !verifySignature(responseBody, response))
			return null;
		
		ServiceResult result = SdkSetup.parseBytes(responseBody);
		if (result == null) {
			notifyFailure(902);
			return null;
		}
		return result;
	}
	
	/**
	 * Returns null when no lock type has been saved; a stored name that is not a LockType constant
	 * makes valueOf throw.
	 */
	public LockType getLockType() {
		String type = getString(storageKey("e"));
		if(type == null || type.isEmpty()) {
			return null;
		}
		return LockType.valueOf(type);
	}
	
	public String getClientKeyId() {
		return getString(storageKey("b"));
	}
	
	public String getKeyId() {
		return getString(storageKey("k"));
	}
	
	public boolean hasRememberedPin() {
		String state = readValue("j");
		return !(state == null || state.length() == 0);	
	}
	
	/**
	 * Activation depends only on a non-empty client key id in "b", which clearCredentials empties.
	 */
	public boolean isActivated() {
		String clientKeyId = getClientKeyId();
		return !(clientKeyId == null || clientKeyId.length() == 0);	
	}
	
	public void deActivateSmartKey() {
		if(!isActivated()) {
			return;
		}
		// The id is read before the local credentials are removed, so the server learns which key
		// to cancel; the local credentials go whatever its answer.
		final String clientKeyId = getClientKeyId();
		clearCredentials();
		ApiClient client = new ApiClient(url);
		client.cancelSmartKey(clientKeyId, appId, new Callback(){

			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) {
				response.close();
			}});
	}

	/**
	 * The counterpart of saveToken: the AES key comes from the given salt and key string, the IV
	 * from "i" and the ciphertext from "a". Decryption works only with the same salt and key
	 * string used when the token was saved.
	 */
	SmartKeyToken loadToken(String encryptedToken, String salt)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] secret = CryptoUtils.keyFromSecret(salt, encryptedToken);
		String iv = getString(storageKey("i"));
		String encryptedTokenValue = getString(storageKey("a"));
		String tokenJson = CryptoUtils.decryptAes(encryptedTokenValue, secret, iv);
		return jsonMapper.fromJson(tokenJson, SmartKeyToken.class);
	}

	/**
	 * Nulls encryptionKey on the caller's token so that key is not in the stored JSON; "i" must
	 * already hold the IV. Writing "b" here is what makes isActivated return true.
	 */
	void saveToken(SmartKeyToken token, String token1, String salt)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] secret = CryptoUtils.keyFromSecret(salt, token1);
		String iv = getString(storageKey("i"));
		token.encryptionKey = null;
		String encryptedTokenValue = CryptoUtils.encryptAes(jsonMapper.toJson(token), secret, iv);
		writeValue(storageKey("a"), encryptedTokenValue);
		writeValue(storageKey("b"), token.clientKeyId);
		writeValue(storageKey("k"), token.keyId);
	}

	/**
	 * Same encryption as saveToken, but the result goes only to "h". "a" keeps the earlier token
	 * until restoreBackup copies this one over.
	 */
	final void storePendingToken(SmartKeyToken token, String token1, String salt)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] secret = CryptoUtils.keyFromSecret(salt, token1);
		String iv = getString(storageKey("i"));
		token.encryptionKey = null;
		String encryptedTokenValue = CryptoUtils.encryptAes(jsonMapper.toJson(token), secret, iv);
		writeValue(storageKey("h"), encryptedTokenValue);
	}

	/**
	 * Empties the remembered PIN, the token and both ids; "c", "d", "e", "h" and "i" keep their
	 * values.
	 */
	final void clearCredentials() {
		writeValue(storageKey("j"), null);
		writeValue(storageKey("a"), null);
		writeValue(storageKey("b"), null);
		writeValue(storageKey("k"), null);
	}
	
	final String readValue(String postfix) {
		return getString(storageKey(postfix));
	}
	
	/**
	 * Example: with no tag and postfix "c" the key is "sk__main_c"; the prefix already ends in an
	 * underscore, hence the double one.
	 */
	String storageKey(String postfix) {
		return String.format("%s_%s_%s", "sk_", tag == null ? "main" : tag , postfix);
	}
	
	/**
	 * Takes a postfix and builds the key itself, whereas writeValue expects a full key from
	 * storageKey.
	 */
	private void storeValue(String postfix, String value) {
		PreferenceStore.putPreference(storageKey(postfix), value, getContext());
	}
	
	void saveLockType(LockType lock) {
		writeValue(storageKey("e"), lock.toString());
	}

	// copies the pending token ("h") over the active token ("a")
	private void restoreBackup() {
		String state = getString(storageKey("h"));
		writeValue(storageKey("a"), state);
	}
	
	/**
	 * Encrypts the given, already encrypted PIN again under a key derived from the secret, the
	 * device id and the current client key id, with no IV, and stores it in "j". ValidatePinTask
	 * reverses this step. Returns false after posting 904 if encryption throws.
	 */
	boolean rememberPin(String token, String deviceId, String pin) {
		String encryptedPin;
		try {
			byte[] secret = deriveKey(token, deviceId);
			encryptedPin = CryptoUtils.encryptAes(pin, secret, null);
		} catch (Exception ex) {
			notifyFailure(904);
			return false;
		}
		storeValue("j", encryptedPin);
		return true;
	}

	private boolean verifySignature(byte[] responseBody, Response response) {
		
		// A body that does not match the signature header posts 903, and parseResult then drops
		// the response.
		boolean verified = SignatureVerifier.verify(responseBody, response.header("X-TEB-Signed-Hash"));
		if(!verified) {
			notifyFailure(903);
		}
		return verified;
	}

	boolean isSuccess(ServiceResult appresult) {
		// Only the exact string "1" counts as success; any other value, null included, posts 900
		// with the service message.
		if ("1".equals(appresult.resultCode)) {
			return true;
		}
		notifyFailure(900, appresult.resultMessage);
		return false;
	}
	
	final void writeValue(String key, String value) {
		PreferenceStore.putPreference(key, value, getContext());
	}
	
	/**
	 * Both callers pass the secret kept in "c" as salt, which is used inside the password string
	 * and as the salt. The client key id is read from storage, so the 16-byte result changes when
	 * "b" changes.
	 */
	final byte[] deriveKey(String salt, String deviceId) throws UnsupportedEncodingException {
		final String secret = "sk_" + deviceId + getClientKeyId() + salt;
		return CryptoUtils.deriveKey(secret, salt, 16);
	}
	
	final String getString(String key){
		return PreferenceStore.getPreference(key, getContext());
	}
	
	final Context getContext(){
		return contextRef.get();
	}

	/**
	 * The event carries whatever client key id is stored when it is posted, which is null after
	 * clearCredentials.
	 */
	void notifyFailure(int code) {
		EventBus.getDefault().post(new SmartKeyFailureEvent(getClientKeyId(), code, null));
	}
	
	void notifyFailure(int code, String message) {
		EventBus.getDefault().post(new SmartKeyFailureEvent(getClientKeyId(), code, message));
	}
}
