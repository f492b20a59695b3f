/*
 * Mutable bean carrying five independent String values, each set and read through a plain setter
 * and getter pair with no validation, defaulting or cross-field checks.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class AbroadInstallmentBilgi {
	/**
	 * Every field stays null until its setter runs, so readers must allow null for any value the
	 * producer never filled.
	 */
	private String kartKampNo;
	private String sessionId;
	private String kampKod;
	private String kampAd;
	private String registeredEH;

	public String getKampAd() {
		return kampAd;
	}

	public String getKampKod() {
		return kampKod;
	}

	public String getKartKampNo() {
		return kartKampNo;
	}

	public String getRegisteredEH() {
		return registeredEH;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setKampAd(String kampAd) {
		this.kampAd = kampAd;
	}

	public void setKampKod(String kampKod) {
		this.kampKod = kampKod;
	}

	public void setKartKampNo(String kartKampNo) {
		this.kartKampNo = kartKampNo;
	}

	public void setRegisteredEH(String registeredEH) {
		this.registeredEH = registeredEH;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
