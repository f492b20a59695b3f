package com.veldavo.mobile.smartkey.model;

/**
 * A transaction waiting for the customer's approval, as sent (encrypted) by the server.
 */
public class SmartKeyTransaction {
	private String trxId;
	private String title;
	private String fingerPrint;

	public String getTrxId() {
		return trxId;
	}

	public String getTitle() {
		return title;
	}

	public String getFingerPrint() {
		return fingerPrint;
	}
}
