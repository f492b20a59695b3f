package com.veldavo.mobile.smartkey.model;

import com.google.gson.JsonElement;

/**
 * The outcome of one SmartKey action: a code (e.g. 500 created, 700 PIN valid, 100 waiting,
 * 102 verified, 103 rejected), a message and the action's own result.
 */
public class SmartKeyResult {
	private int code;
	private String message;
	private boolean reActivationRequired;
	private JsonElement result;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isReActivationRequired() {
		return reActivationRequired;
	}

	public JsonElement getResult() {
		return result;
	}
}
