/*
 * Holds one entry with aciklama, durum, paraKodu, sube and tarih as Strings, hesap as an int, the
 * boolean borcMu and two doubles, tutar and tutarEURDegeri.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class DuzenliOdemeLW {
	private String aciklama;
	/**
	 * borcMu is a primitive boolean, so it reads false until set.
	 */
	private boolean borcMu;
	private String durum;
	/**
	 * hesap is an int and reads 0 when unset, while sube is a String and reads null.
	 */
	private int hesap;
	private String paraKodu;
	private String sube;
	private String tarih;
	/**
	 * tutarEURDegeri is set separately from tutar; no conversion between them happens here, so the
	 * two can disagree.
	 */
	private double tutar;
	private double tutarEURDegeri;

	public String getAciklama() {
		return aciklama;
	}

	public boolean getBorcMu() {
		return borcMu;
	}

	public String getDurum() {
		return durum;
	}

	public int getHesap() {
		return hesap;
	}

	public String getParaKodu() {
		return paraKodu;
	}

	public String getSube() {
		return sube;
	}

	public String getTarih() {
		return tarih;
	}

	public double getTutar() {
		return tutar;
	}

	public double getTutarEURDegeri() {
		return tutarEURDegeri;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public void setBorcMu(boolean borcMu) {
		this.borcMu = borcMu;
	}

	public void setDurum(String durum) {
		this.durum = durum;
	}

	public void setHesap(int hesap) {
		this.hesap = hesap;
	}

	public void setParaKodu(String paraKodu) {
		this.paraKodu = paraKodu;
	}

	public void setSube(String sube) {
		this.sube = sube;
	}

	public void setTarih(String tarih) {
		this.tarih = tarih;
	}

	public void setTutar(double tutar) {
		this.tutar = tutar;
	}

	public void setTutarEURDegeri(double tutarEURDegeri) {
		this.tutarEURDegeri = tutarEURDegeri;
	}
}
