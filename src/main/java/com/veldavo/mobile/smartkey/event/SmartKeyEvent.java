package com.veldavo.mobile.smartkey.event;

/**
 * Base of the events the SmartKey SDK posts on the EventBus: the client key id at the time of
 * posting and the action's result.
 */
public class SmartKeyEvent<T> {
	private final String clientKeyId;
	private final T result;

	public SmartKeyEvent(String clientKeyId, T result) {
		super();
		this.clientKeyId = clientKeyId;
		this.result = result;
	}

	public String getClientKeyId() {
		return clientKeyId;
	}

	public T getResult() {
		return result;
	}
}
