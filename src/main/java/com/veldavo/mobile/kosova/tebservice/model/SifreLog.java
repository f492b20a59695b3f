/*
 * A log entry bean with four String properties and no logic. islemTarihi and islemSaati are kept
 * as two separate texts, and nothing here parses, joins or checks their format, so any ordering by
 * time has to be done outside this class.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class SifreLog{
	private String ip;
	private String islemSaati;
	private String islemTarihi;
	private String refIslemTur;
	
	public String getIp() {
		return ip;
	}
	public String getIslemSaati() {
		return islemSaati;
	}
	public String getIslemTarihi() {
		return islemTarihi;
	}
	public String getRefIslemTur() {
		return refIslemTur;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setIslemSaati(String islemSaati) {
		this.islemSaati = islemSaati;
	}
	public void setIslemTarihi(String islemTarihi) {
		this.islemTarihi = islemTarihi;
	}
	public void setRefIslemTur(String refIslemTur) {
		this.refIslemTur = refIslemTur;
	}
	
	
}
