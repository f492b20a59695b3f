package com.veldavo.mobile.smartkey.event;

/**
 * A SmartKey action failed. The code is the server's SmartKey code, or one of the SDK's own:
 * 800 blank PIN, 900 transport or service failure, 901 local error, 902 unreadable reply,
 * 903 bad reply signature, 904 remembered PIN failure.
 */
public class SmartKeyFailureEvent {
	private final String clientKeyId;
	private final int errorCode;
	private final String message;

	public SmartKeyFailureEvent(String clientKeyId, int errorCode, String message) {
		super();
		this.clientKeyId = clientKeyId;
		this.errorCode = errorCode;
		this.message = message;
	}

	public String getClientKeyId() {
		return clientKeyId;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}
}
