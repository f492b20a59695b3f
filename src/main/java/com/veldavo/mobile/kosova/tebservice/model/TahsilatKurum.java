/*
 * Carries one item as String fields plus two double amounts, with a getter and setter for each and
 * no logic in between. The class does not override equals or hashCode, so two instances with the
 * same uniqueKey or serialNo are still distinct to collections that rely on equals.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class TahsilatKurum {
	private String aciklama;
	private String company;
	private String dataTip;
	private String fatKurumNo;	
	private String id;
	private String itemNo;
	private String musAd;
	private String periyod;
	private String serialNo;
	/**
	 * toplamBorc and tutar are independent doubles that start at 0.0; nothing here relates one to
	 * the other or rounds either value.
	 */
	private double toplamBorc;
	private double tutar;
	private String uniqueKey;
	/**
	 * uzunluk is held as text rather than a number, so any numeric comparison needs a conversion
	 * first.
	 */
	private String uzunluk;
	
	/**
	 * zorunlulukDrm is free text, and no set of allowed values is enforced.
	 */
	private String zorunlulukDrm;

 	public String getAciklama() {
		return aciklama;
	}

	public String getCompany()
	{
		return company;
	}
	
	public String getDataTip() 
	{
		return dataTip;
	}

	public String getFatKurumNo() {
		return fatKurumNo;
	}
	public String getId() {
		return id;
	}

	public String getItemNo() {
		return itemNo;
	}

	public String getMusAd() {
		return musAd;
	}

	public String getPeriyod() {
		return periyod;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public double getToplamBorc() {
		return toplamBorc;
	}

	public double getTutar() {
		return tutar;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public String getUzunluk() {
		return uzunluk;
	}

	
	public String getZorunlulukDrm() {
		return zorunlulukDrm;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public void setDataTip(String dataTip)
	{
		this.dataTip = dataTip;
	}

	public void setFatKurumNo(String fatKurumNo) {
		this.fatKurumNo = fatKurumNo;
	}
	public void setId(String id) {
		this.id = id;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}


	public void setMusAd(String musAd) {
		this.musAd = musAd;
	}

	public void setPeriyod(String periyod) {
		this.periyod = periyod;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setToplamBorc(double toplamBorc) {
		this.toplamBorc = toplamBorc;
	}

	public void setTutar(double tutar) {
		this.tutar = tutar;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public void setUzunluk(String uzunluk) {
		this.uzunluk = uzunluk;
	}

	public void setZorunlulukDrm(String zorunlulukDrm) {
		this.zorunlulukDrm = zorunlulukDrm;
	}
	
	
	
}
