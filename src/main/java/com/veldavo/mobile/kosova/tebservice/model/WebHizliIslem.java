/*
 * Stores one record as String fields plus a long webHizliIslemNo and an int webHizliIslemSubeNo,
 * each with a plain getter and setter and no validation. Several values come in numbered groups,
 * and each slot in a group is its own field, so the class never splits, joins or checks a group as
 * a whole. A new instance reads null for every String and 0 for both numbers.
 */
package com.veldavo.mobile.kosova.tebservice.model;

/**
 * Kullanicinin Web de sik yaptigi islemlerini kaydedebildigi siniftir 
 *
 */
public class WebHizliIslem {
	private String aciklama;
	private String aliciAd;
	/**
	 * bankaAd and bankaKod, ilAd and ilKod, and subeAd and subeKod are stored as separate name and
	 * code pairs; nothing here looks one up from the other, so they can disagree if only one of a
	 * pair is set.
	 */
	private String bankaAd;
	private String bankaKod;
	private String cihazTuru;
	private String ekNo;
	private String hesnoIBAN;
	/**
	 * ibanEH is kept as a String, not a boolean; no allowed values are enforced, and nothing here
	 * checks it against hesnoIBAN.
	 */
	private String ibanEH;
	private String ilAd;
	
	private String ilKod;
	
	/** 
	 * Kayitli isleme ad verilmesi istenir.
	 */
	private String islemAd;
	/**
	 * kartNo1 to kartNo4 are four separate parts, and setting one leaves the others untouched, so
	 * a partial update can leave old and new parts side by side.
	 */
	private String kartNo1;
	private String kartNo2;
	private String kartNo3;
	private String kartNo4;
	/**
	 * plakaNo1 to plakaNo3 follow the same pattern: three independent slots, each null until its
	 * own setter runs.
	 */
	private String plakaNo1;
	private String plakaNo2;
	private String plakaNo3;
	private String refHizliIslemTur;
	private String subeAd;
	
	private String subeKod;
	/**
	 * takasHesap1 to takasHesap3 are likewise three independent slots, with no order or format
	 * enforced.
	 */
	private String takasHesap1;
	private String takasHesap2;
	private String takasHesap3;
	private String tur;
	private long webHizliIslemNo;
	private int webHizliIslemSubeNo;
	
	public String getAciklama() {
		return aciklama;
	}
	public String getAliciAd() {
		return aliciAd;
	}
	public String getBankaAd() {
		return bankaAd;
	}
	public String getBankaKod() {
		return bankaKod;
	}
	public String getCihazTuru() {
		return cihazTuru;
	}
	
	
	public String getEkNo() {
		return ekNo;
	}
	public String getHesnoIBAN() {
		return hesnoIBAN;
	}
	public String getIbanEH() {
		return ibanEH;
	}
	public String getIlAd() {
		return ilAd;
	}
	public String getIlKod() {
		return ilKod;
	}
	public String getIslemAd() {
		return islemAd;
	}
	public String getKartNo1() {
		return kartNo1;
	}
	public String getKartNo2() {
		return kartNo2;
	}
	public String getKartNo3() {
		return kartNo3;
	}
	public String getKartNo4() {
		return kartNo4;
	}
	public String getPlakaNo1() {
		return plakaNo1;
	}
	public String getPlakaNo2() {
		return plakaNo2;
	}
	public String getPlakaNo3() {
		return plakaNo3;
	}
	public String getRefHizliIslemTur() {
		return refHizliIslemTur;
	}
	public String getSubeAd() {
		return subeAd;
	}
	public String getSubeKod() {
		return subeKod;
	}
	public String getTakasHesap1() {
		return takasHesap1;
	}
	public String getTakasHesap2() {
		return takasHesap2;
	}
	public String getTakasHesap3() {
		return takasHesap3;
	}
	
	public String getTur() {
		return tur;
	}
	/**
	 * webHizliIslemNo is a long and webHizliIslemSubeNo an int, both 0 until set, so 0 cannot be
	 * told apart from an unassigned number.
	 */
	public long getWebHizliIslemNo() {
		return webHizliIslemNo;
	}
	public int getWebHizliIslemSubeNo() {
		return webHizliIslemSubeNo;
	}
	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}
	public void setAliciAd(String aliciAd) {
		this.aliciAd = aliciAd;
	}
	public void setBankaAd(String bankaAd) {
		this.bankaAd = bankaAd;
	}
	public void setBankaKod(String bankaKod) {
		this.bankaKod = bankaKod;
	}
	public void setCihazTuru(String cihazTuru) {
		this.cihazTuru = cihazTuru;
	}
	public void setEkNo(String ekNo) {
		this.ekNo = ekNo;
	}
	public void setHesnoIBAN(String hesnoIBAN) {
		this.hesnoIBAN = hesnoIBAN;
	}
	public void setIbanEH(String ibanEH) {
		this.ibanEH = ibanEH;
	}
	public void setIlAd(String ilAd) {
		this.ilAd = ilAd;
	}
	public void setIlKod(String ilKod) {
		this.ilKod = ilKod;
	}
	public void setIslemAd(String islemAd) {
		this.islemAd = islemAd;
	}
	public void setKartNo1(String kartNo1) {
		this.kartNo1 = kartNo1;
	}
	public void setKartNo2(String kartNo2) {
		this.kartNo2 = kartNo2;
	}
	public void setKartNo3(String kartNo3) {
		this.kartNo3 = kartNo3;
	}
	public void setKartNo4(String kartNo4) {
		this.kartNo4 = kartNo4;
	}
	public void setPlakaNo1(String plakaNo1) {
		this.plakaNo1 = plakaNo1;
	}
	public void setPlakaNo2(String plakaNo2) {
		this.plakaNo2 = plakaNo2;
	}
	public void setPlakaNo3(String plakaNo3) {
		this.plakaNo3 = plakaNo3;
	}
	public void setRefHizliIslemTur(String refHizliIslemTur) {
		this.refHizliIslemTur = refHizliIslemTur;
	}
	public void setSubeAd(String subeAd) {
		this.subeAd = subeAd;
	}
	public void setSubeKod(String subeKod) {
		this.subeKod = subeKod;
	}
	public void setTakasHesap1(String takasHesap1) {
		this.takasHesap1 = takasHesap1;
	}
	public void setTakasHesap2(String takasHesap2) {
		this.takasHesap2 = takasHesap2;
	}
	public void setTakasHesap3(String takasHesap3) {
		this.takasHesap3 = takasHesap3;
	}
	public void setTur(String tur) {
		this.tur = tur;
	}
	public void setWebHizliIslemNo(long webHizliIslemNo) {
		this.webHizliIslemNo = webHizliIslemNo;
	}
	public void setWebHizliIslemSubeNo(int webHizliIslemSubeNo) {
		this.webHizliIslemSubeNo = webHizliIslemSubeNo;
	}
}
