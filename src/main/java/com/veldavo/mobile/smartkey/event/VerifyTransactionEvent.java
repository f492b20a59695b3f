/*
 * Carries the client key id and the SmartKeyResult of an approved transaction to EventBus
 * subscribers.
 */
package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyResult;

/**
 * A transaction was approved (code 102).
 */
public class VerifyTransactionEvent extends SmartKeyEvent<SmartKeyResult> {

	public VerifyTransactionEvent(String clientKeyId, SmartKeyResult result) {
		super(clientKeyId, result);
	}
}
