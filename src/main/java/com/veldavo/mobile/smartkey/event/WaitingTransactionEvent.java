package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyResult;

/**
 * A transaction waits for approval (code 100); the result holds its trxId.
 */
public class WaitingTransactionEvent extends SmartKeyEvent<SmartKeyResult> {

	public WaitingTransactionEvent(String clientKeyId, SmartKeyResult result) {
		super(clientKeyId, result);
	}
}
