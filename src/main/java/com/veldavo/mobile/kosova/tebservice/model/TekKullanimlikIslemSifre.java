/*
 * A bean holding chalenge, sifre and the tksArac fields alongside the int denemeSayisi and the
 * long sonGecerlilikTarihi; every accessor reads or writes its field directly.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class TekKullanimlikIslemSifre {
	  private String chalenge;
	  private int denemeSayisi;
	  private String sifre;
	  private long sonGecerlilikTarihi;
	  private String tksArac;
	  private String tksAracNo;
	public String getChalenge() {
		return chalenge;
	}
	/**
	 * denemeSayisi starts at 0 and is never incremented or capped here; any counting happens
	 * wherever setDenemeSayisi is called.
	 */
	public int getDenemeSayisi() {
		return denemeSayisi;
	}
	public String getSifre() {
		return sifre;
	}
	/**
	 * sonGecerlilikTarihi is a raw long that reads 0 until set; this class applies no unit or
	 * comparison to it.
	 */
	public long getSonGecerlilikTarihi() {
		return sonGecerlilikTarihi;
	}
	public String getTksArac() {
		return tksArac;
	}
	public String getTksAracNo() {
		return tksAracNo;
	}

	
	public void setChalenge(String chalenge) {
		this.chalenge = chalenge;
	}
	public void setDenemeSayisi(int denemeSayisi) {
		this.denemeSayisi = denemeSayisi;
	}
	public void setSifre(String sifre) {
		this.sifre = sifre;
	}
	public void setSonGecerlilikTarihi(long sonGecerlilikTarihi) {
		this.sonGecerlilikTarihi = sonGecerlilikTarihi;
	}
	public void setTksArac(String tksArac) {
		this.tksArac = tksArac;
	}
	public void setTksAracNo(String tksAracNo) {
		this.tksAracNo = tksAracNo;
	}

	  
}
