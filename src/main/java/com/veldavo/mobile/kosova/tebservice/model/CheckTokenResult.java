/*
 * Carries an int sonuc and a String ack; sonuc reads 0 until setSonuc is called.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class CheckTokenResult {
	private int sonuc;
	private String ack;


	public String getAck() {
		return ack;
	}

	public int getSonuc() {
		return sonuc;
	}

	public void setAck(String ack) {
		this.ack = ack;
	}

	public void setSonuc(int sonuc) {
		this.sonuc = sonuc;
	}
}
