/*
 * A plain data holder whose fields are filled only through their setters and read back unchanged,
 * with no checks, trimming or formatting.
 */
package com.veldavo.mobile.kosova.tebservice.model;

/**
 * Bankanin sahip oldugu sube bilgilerini içeren sinif 
 *
 */
public class Sube{

	/**
	 * Subenin adi.
	 */
	private String ad;
	/**
	 * Subenin adresi için kullanilir.
	 */
	private String adresi;
	/**
	 * Subenin faks numarasi.
	 */
	private String fax;
	/**
	 * ilAdi, ilceAdi and serbestBolge have no Javadoc of their own; like the other String fields,
	 * they are null until set.
	 */
	private String ilAdi;
	private String ilceAdi;
	/**
	 * Ingilizce adi
	 */
	private String ingilizceAd;
	/**
	 * kisa adi
	 */
	private String kisaAd;
	private String serbestBolge;
	/**
	 * subenin numarasi
	 */
	private int subeNo;
	/**
	 * subenin telefon numarasi
	 */
	private String tel;
	/**
	 * Ulke Kodu
	 */
	private String ulkeKodu;
	/**
	 * Yurt Disi  Sube    Tur
	 */
	private String yurtDisiTip;
	
	public String getAd() {
		return ad;
	}
	public String getAdresi() {
		return adresi;
	}
	public String getFax() {
		return fax;
	}
	public String getIlAdi() {
		return ilAdi;
	}
	public String getIlceAdi() {
		return ilceAdi;
	}
	public String getIngilizceAd() {
		return ingilizceAd;
	}
	public String getKisaAd() {
		return kisaAd;
	}
	public String getSerbestBolge() {
		return serbestBolge;
	}
	/**
	 * subeNo is the only numeric field; it returns 0 until setSubeNo runs, so an unset number
	 * cannot be told apart from a real 0.
	 */
	public int getSubeNo() {
		return subeNo;
	}
	/**
	 * tel and fax are held as String, so any spacing, leading zeros or symbols in the given text
	 * are kept exactly as passed in.
	 */
	public String getTel() {
		return tel;
	}
	public String getUlkeKodu() {
		return ulkeKodu;
	}
	public String getYurtDisiTip() {
		return yurtDisiTip;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	public void setAdresi(String adresi) {
		this.adresi = adresi;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setIlAdi(String ilAdi) {
		this.ilAdi = ilAdi;
	}
	public void setIlceAdi(String ilceAdi) {
		this.ilceAdi = ilceAdi;
	}
	public void setIngilizceAd(String ingilizceAd) {
		this.ingilizceAd = ingilizceAd;
	}
	public void setKisaAd(String kisaAd) {
		this.kisaAd = kisaAd;
	}
	public void setSerbestBolge(String serbestBolge) {
		this.serbestBolge = serbestBolge;
	}
	/**
	 * Setters overwrite without checks, so a negative or zero subeNo is stored as given.
	 */
	public void setSubeNo(int subeNo) {
		this.subeNo = subeNo;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setUlkeKodu(String ulkeKodu) {
		this.ulkeKodu = ulkeKodu;
	}
	public void setYurtDisiTip(String yurtDisiTip) {
		this.yurtDisiTip = yurtDisiTip;
	}
}
