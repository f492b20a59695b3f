/*
 * Mutable holder for five String values and one boxed Double, each exposed through a plain getter
 * and setter with no validation.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class BarcodeData {
	private String formKodu;
	private String kurumNo;
	private String odemeRefNo;
	private String hesap;
	/**
	 * Unlike a primitive double, this boxed Double is null when unset, and unboxing null, for
	 * example in arithmetic or when assigning to a double, throws NullPointerException.
	 */
	private Double tutar;
	private String kurumTip;

	public String getFormKodu() {
		return formKodu;
	}

	public String getHesap() {
		return hesap;
	}

	public String getKurumNo() {
		return kurumNo;
	}

	public String getKurumTip() {
		return kurumTip;
	}

	public String getOdemeRefNo() {
		return odemeRefNo;
	}

	public Double getTutar() {
		return tutar;
	}

	public void setFormKodu(String formKodu) {
		this.formKodu = formKodu;
	}

	public void setHesap(String hesap) {
		this.hesap = hesap;
	}

	public void setKurumNo(String kurumNo) {
		this.kurumNo = kurumNo;
	}

	public void setKurumTip(String kurumTip) {
		this.kurumTip = kurumTip;
	}

	public void setOdemeRefNo(String odemeRefNo) {
		this.odemeRefNo = odemeRefNo;
	}

	public void setTutar(Double tutar) {
		this.tutar = tutar;
	}
}
