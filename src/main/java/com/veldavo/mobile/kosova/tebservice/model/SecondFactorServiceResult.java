/*
 * Holds the returned fields as plain properties with no logic: status, hataMesaji and the name and
 * device fields are free text and are never checked against each other here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class SecondFactorServiceResult {
	private String ad;
	
	private String status;
	private String deviceNo;
	private String hataMesaji;
	private String soyad;
	private boolean isKarsilamaMsjResimSec;

	public String getAd() {
		return ad;
	}
	public String getDeviceNo() {
		return deviceNo;
	}

	public String getHataMesaji() {
		return hataMesaji;
	}
	/**
	 * The field name already starts with "is", so the accessor pair is getIsKarsilamaMsjResimSec
	 * and setIsKarsilamaMsjResimSec; the value is false until set.
	 */
	public boolean getIsKarsilamaMsjResimSec() {
		return isKarsilamaMsjResimSec;
	}
	public String getSoyad() {
		return soyad;
	}
	public String getStatus() {
		return status;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
	public void setHataMesaji(String hataMesaji) {
		this.hataMesaji = hataMesaji;
	}
	public void setIsKarsilamaMsjResimSec(boolean isKarsilamaMsjResimSec) {
		this.isKarsilamaMsjResimSec = isKarsilamaMsjResimSec;
	}
	public void setSoyad(String soyad) {
		this.soyad = soyad;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
