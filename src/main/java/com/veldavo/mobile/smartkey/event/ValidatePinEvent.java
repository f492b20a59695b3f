package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyTransaction;

/**
 * The PIN was accepted; the result is the transaction that now waits for verifyTransaction.
 */
public class ValidatePinEvent extends SmartKeyEvent<SmartKeyTransaction> {

	public ValidatePinEvent(String clientKeyId, SmartKeyTransaction result) {
		super(clientKeyId, result);
	}
}
