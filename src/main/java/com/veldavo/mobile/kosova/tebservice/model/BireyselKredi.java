/*
 * Mutable record of sixteen values that mixes ints, doubles and Strings, all reached through plain
 * getters and setters that store and return values unchanged. No field is derived from another, so
 * related figures such as the paid and total counts or the several double amounts are only as
 * consistent as the code that fills the object. Unset ints and doubles read as 0 or 0.0, and unset
 * Strings read as null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class BireyselKredi {
	/**
	 * krediNo (int) and krediId (String) are separate fields, and setting one does not update the
	 * other.
	 */
	private int krediNo;
	/**
	 * duzenlemeTarihi and sonOdenenTaksitTarihi are raw Strings with no format check or parsing
	 * here. Comparing them as Strings orders them character by character.
	 */
	private String duzenlemeTarihi;
	/**
	 * faizOrani and the amount fields use binary double, so a decimal value such as 0.1 is stored
	 * only approximately, and sums of many values can drift by tiny fractions.
	 */
	private double faizOrani;
	private String hesapNo;
	private String krediId;
	private String krediTuru;
	private double krediTutari;
	private int musteriNo;
	private double odenmemisKrediTutari;
	/**
	 * odenmisTaksitSayisi and toplamTaksitSayisi are independent ints with no check tying one to
	 * the other.
	 */
	private int odenmisTaksitSayisi;
	private String paraKod;
	private String sonOdenenTaksitTarihi;
	private int subeNo;
	private String subeAd;
	private int toplamTaksitSayisi;
	private double toplamTaksitTutari;

	public String getDuzenlemeTarihi() {
		return duzenlemeTarihi;
	}

	public double getFaizOrani() {
		return faizOrani;
	}

	public String getHesapNo() {
		return hesapNo;
	}

	public String getKrediId() {
		return krediId;
	}

	public int getKrediNo() {
		return krediNo;
	}

	public String getKrediTuru() {
		return krediTuru;
	}

	public double getKrediTutari() {
		return krediTutari;
	}

	public int getMusteriNo() {
		return musteriNo;
	}

	public double getOdenmemisKrediTutari() {
		return odenmemisKrediTutari;
	}

	public int getOdenmisTaksitSayisi() {
		return odenmisTaksitSayisi;
	}

	public String getParaKod() {
		return paraKod;
	}

	public String getSonOdenenTaksitTarihi() {
		return sonOdenenTaksitTarihi;
	}

	public String getSubeAd() {
		return subeAd;
	}

	public int getSubeNo() {
		return subeNo;
	}

	public int getToplamTaksitSayisi() {
		return toplamTaksitSayisi;
	}

	public double getToplamTaksitTutari() {
		return toplamTaksitTutari;
	}

	public void setDuzenlemeTarihi(String duzenlemeTarihi) {
		this.duzenlemeTarihi = duzenlemeTarihi;
	}

	public void setFaizOrani(double faizOrani) {
		this.faizOrani = faizOrani;
	}

	public void setHesapNo(String hesapNo) {
		this.hesapNo = hesapNo;
	}

	public void setKrediId(String krediId) {
		this.krediId = krediId;
	}

	public void setKrediNo(int krediNo) {
		this.krediNo = krediNo;
	}

	public void setKrediTuru(String krediTuru) {
		this.krediTuru = krediTuru;
	}

	public void setKrediTutari(double krediTutari) {
		this.krediTutari = krediTutari;
	}

	public void setMusteriNo(int musteriNo) {
		this.musteriNo = musteriNo;
	}

	public void setOdenmemisKrediTutari(double odenmemisKrediTutari) {
		this.odenmemisKrediTutari = odenmemisKrediTutari;
	}

	public void setOdenmisTaksitSayisi(int odenmisTaksitSayisi) {
		this.odenmisTaksitSayisi = odenmisTaksitSayisi;
	}

	public void setParaKod(String paraKod) {
		this.paraKod = paraKod;
	}

	public void setSonOdenenTaksitTarihi(String sonOdenenTaksitTarihi) {
		this.sonOdenenTaksitTarihi = sonOdenenTaksitTarihi;
	}

	public void setSubeAd(String subeAd) {
		this.subeAd = subeAd;
	}

	public void setSubeNo(int subeNo) {
		this.subeNo = subeNo;
	}

	public void setToplamTaksitSayisi(int toplamTaksitSayisi) {
		this.toplamTaksitSayisi = toplamTaksitSayisi;
	}

	public void setToplamTaksitTutari(double toplamTaksitTutari) {
		this.toplamTaksitTutari = toplamTaksitTutari;
	}

}
