package com.veldavo.mobile.smartkey.model;

import com.google.gson.JsonElement;

/**
 * The SmartKey server's reply envelope. resultCode "1" means the call was served; result holds a
 * SmartKeyResult.
 */
public class ServiceResult {
	public String resultCode;
	public String resultMessage;
	public JsonElement result;
}
