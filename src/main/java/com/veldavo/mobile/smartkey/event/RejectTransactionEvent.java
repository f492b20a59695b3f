/*
 * Carries the client key id and the SmartKeyResult of a rejected transaction to EventBus
 * subscribers.
 */
package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyResult;

/**
 * A transaction was rejected (code 103).
 */
public class RejectTransactionEvent extends SmartKeyEvent<SmartKeyResult> {

	public RejectTransactionEvent(String clientKeyId, SmartKeyResult result) {
		super(clientKeyId, result);
	}
}
