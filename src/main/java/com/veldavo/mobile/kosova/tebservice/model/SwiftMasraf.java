/*
 * Three package-access String fields exposed only through getters; the charge values are text, and
 * no arithmetic or parsing happens here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class SwiftMasraf {

	String correspondentBankCharges;
	String tebCommission;
	String valor;
	public String getCorrespondentBankCharges() {
		return correspondentBankCharges;
	}
	public String getTebCommission() {
		return tebCommission;
	}
	public String getValor() {
		return valor;
	}
}
