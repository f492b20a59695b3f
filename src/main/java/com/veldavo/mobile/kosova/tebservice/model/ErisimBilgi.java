/*
 * Holds ten values: the ints erisimNo, kodu and adet, and the Strings teyitEH, erisimBilgi,
 * basSaat, bitSaat, dahiliTel, sessionId and tanimi. Each is set and read on its own, with no
 * checks or derived values.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class ErisimBilgi {

	private int erisimNo;
	private int kodu;
	/**
	 * teyitEH is a String, not a boolean, and no set of values is enforced here.
	 */
	private String teyitEH;
	private String erisimBilgi;
	/**
	 * basSaat and bitSaat are plain text; nothing parses them or checks that one comes before the
	 * other.
	 */
	private String basSaat;
	private String bitSaat;
	private String dahiliTel;
	private String sessionId;
	private String tanimi;
	/**
	 * adet, like the other ints, reads 0 until setAdet is called.
	 */
	private int adet;

	public int getAdet() {
		return adet;
	}

	public String getBasSaat() {
		return basSaat;
	}

	public String getBitSaat() {
		return bitSaat;
	}

	public String getDahiliTel() {
		return dahiliTel;
	}

	public String getErisimBilgi() {
		return erisimBilgi;
	}

	public int getErisimNo() {
		return erisimNo;
	}

	public int getKodu() {
		return kodu;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getTanimi() {
		return tanimi;
	}

	public String getTeyitEH() {
		return teyitEH;
	}

	public void setAdet(int adet) {
		this.adet = adet;
	}

	public void setBasSaat(String basSaat) {
		this.basSaat = basSaat;
	}

	public void setBitSaat(String bitSaat) {
		this.bitSaat = bitSaat;
	}

	public void setDahiliTel(String dahiliTel) {
		this.dahiliTel = dahiliTel;
	}

	public void setErisimBilgi(String erisimBilgi) {
		this.erisimBilgi = erisimBilgi;
	}

	public void setErisimNo(int erisimNo) {
		this.erisimNo = erisimNo;
	}

	public void setKodu(int kodu) {
		this.kodu = kodu;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setTanimi(String tanimi) {
		this.tanimi = tanimi;
	}

	public void setTeyitEH(String teyitEH) {
		this.teyitEH = teyitEH;
	}
}
