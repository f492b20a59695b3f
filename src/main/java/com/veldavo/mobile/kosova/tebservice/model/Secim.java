/*
 * A simple bean pairing text fields with one double value, with the fields declared after the
 * accessors; deger starts at 0.0, so an unset value reads the same as an explicit zero.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Secim {
	
	public String getAdi() {
		return adi;
	}

	public double getDeger() {
		return deger;
	}
	
	public String getNo() {
		return no;
	}

	public String getWebTerim() {
		return webTerim;
	}

	public void setAdi(String adi) {
		this.adi = adi;
	}

	public void setDeger(double deger) {
		this.deger = deger;
	}
	
	public void setNo(String no) {
		this.no = no;
	}

	public void setWebTerim(String webTerim) {
		this.webTerim = webTerim;
	}

	private double deger;
	private String adi;
	private String no;	
	private String webTerim;
}
