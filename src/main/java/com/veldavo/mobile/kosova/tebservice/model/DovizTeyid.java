/*
 * Holds thirteen String values: six amount and rate fields (kur, apTutar, ypTutar, vergi,
 * toplamTutar, duyuruKuru), four borc-side account fields and three alacak-side ones. All are
 * plain text, so any parsing or formatting of numbers happens outside this class.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class DovizTeyid {
	/**
	 * Amounts and rates are Strings, so nothing here checks that they are numeric, and toplamTutar
	 * is not computed from apTutar, ypTutar or vergi.
	 */
	private String kur;
	private String apTutar;
	private String ypTutar;
	private String vergi;
	private String toplamTutar;
	/**
	 * The borc side has four fields, including borcHesapSubeAd; the alacak side has no matching
	 * name field.
	 */
	private String borcHesapNo;
	private String borcHesapSubeNo;
	private String borcHesapSubeAd;
	private String borcHesapParaKod;
	/**
	 * Account and branch numbers are text too, so leading zeros survive, unlike the int fields in
	 * DuzenliOdeme.
	 */
	private String alacakHesapNo;
	private String alacakHesapSubeNo;
	private String alacakHesapParaKod;
	private String duyuruKuru;

	public String getAlacakHesapNo() {
		return alacakHesapNo;
	}

	public String getAlacakHesapParaKod() {
		return alacakHesapParaKod;
	}

	public String getAlacakHesapSubeNo() {
		return alacakHesapSubeNo;
	}

	public String getApTutar() {
		return apTutar;
	}

	public String getBorcHesapNo() {
		return borcHesapNo;
	}

	public String getBorcHesapParaKod() {
		return borcHesapParaKod;
	}

	public String getBorcHesapSubeAd() {
		return borcHesapSubeAd;
	}

	public String getBorcHesapSubeNo() {
		return borcHesapSubeNo;
	}

	public String getDuyuruKuru() {
		return duyuruKuru;
	}

	public String getKur() {
		return kur;
	}

	public String getToplamTutar() {
		return toplamTutar;
	}

	public String getVergi() {
		return vergi;
	}

	public String getYpTutar() {
		return ypTutar;
	}

	public void setAlacakHesapNo(String alacakHesapNo) {
		this.alacakHesapNo = alacakHesapNo;
	}

	public void setAlacakHesapParaKod(String alacakHesapParaKod) {
		this.alacakHesapParaKod = alacakHesapParaKod;
	}

	public void setAlacakHesapSubeNo(String alacakHesapSubeNo) {
		this.alacakHesapSubeNo = alacakHesapSubeNo;
	}

	public void setApTutar(String apTutar) {
		this.apTutar = apTutar;
	}

	public void setBorcHesapNo(String borcHesapNo) {
		this.borcHesapNo = borcHesapNo;
	}

	public void setBorcHesapParaKod(String borcHesapParaKod) {
		this.borcHesapParaKod = borcHesapParaKod;
	}

	public void setBorcHesapSubeAd(String borcHesapSubeAd) {
		this.borcHesapSubeAd = borcHesapSubeAd;
	}

	public void setBorcHesapSubeNo(String borcHesapSubeNo) {
		this.borcHesapSubeNo = borcHesapSubeNo;
	}

	public void setDuyuruKuru(String duyuruKuru) {
		this.duyuruKuru = duyuruKuru;
	}

	/**
	 * setKur and setDuyuruKuru store two separate values; setting one leaves the other unchanged.
	 */
	public void setKur(String kur) {
		this.kur = kur;
	}

	public void setToplamTutar(String toplamTutar) {
		this.toplamTutar = toplamTutar;
	}

	public void setVergi(String vergi) {
		this.vergi = vergi;
	}

	public void setYpTutar(String ypTutar) {
		this.ypTutar = ypTutar;
	}
}
