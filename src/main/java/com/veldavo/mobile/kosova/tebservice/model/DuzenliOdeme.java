/*
 * Holds twenty values set one by one: seventeen Strings and three ints (borcluSubeNo,
 * talimatSubeNo, borcluHesapNo). Borclu fields, alacakli fields and the talimat start and end
 * values sit side by side with no cross-checks or derived fields.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class DuzenliOdeme {
	/**
	 * odemeTipAd, tutarTuru and radio are free text; no set of allowed values is enforced here.
	 */
	private String odemeTipAd;
	private String borcluKrediKartNo;
	private String duzenliOdemeNo;
	/**
	 * ibanE and lokalHesapNo are stored independently; setting one neither fills nor checks the
	 * other.
	 */
	private String ibanE;
	private String tutarTuru;
	private String parakod;
	private String borcluSubeAdi;
	private String alacakliBankaAdi;
	private String alacakliAd;
	private String lokalHesapNo;
	private String radio;
	/**
	 * alacakliBanka and alacakliBankaAdi, like alacakliSube and alacakliSubeAdi, are separate
	 * fields that can disagree, since neither is derived from the other.
	 */
	private String alacakliBanka;
	private String alacakliSubeAdi;
	private String alacakliHesapNo;
	private String alacakliSube;
	/**
	 * talimatBitis and talimatBaslangic are Strings, so no date parsing and no start-before-end
	 * check happens here.
	 */
	private String talimatBitis;
	private String talimatBaslangic;
	/**
	 * These three are int, unlike alacakliHesapNo and alacakliSube: they read 0 when unset, drop
	 * leading zeros and cannot exceed 2,147,483,647.
	 */
	private int borcluSubeNo;
	private int talimatSubeNo;
	private int borcluHesapNo;

	public String getAlacakliAd() {
		return alacakliAd;
	}

	public String getAlacakliBanka() {
		return alacakliBanka;
	}

	public String getAlacakliBankaAdi() {
		return alacakliBankaAdi;
	}

	public String getAlacakliHesapNo() {
		return alacakliHesapNo;
	}

	public String getAlacakliSube() {
		return alacakliSube;
	}

	public String getAlacakliSubeAdi() {
		return alacakliSubeAdi;
	}

	/**
	 * Returns 0 both when the number was never set and when it was set to 0.
	 */
	public int getBorcluHesapNo() {
		return borcluHesapNo;
	}

	public String getBorcluKrediKartNo() {
		return borcluKrediKartNo;
	}

	public String getBorcluSubeAdi() {
		return borcluSubeAdi;
	}

	public int getBorcluSubeNo() {
		return borcluSubeNo;
	}

	public String getDuzenliOdemeNo() {
		return duzenliOdemeNo;
	}

	public String getIbanE() {
		return ibanE;
	}

	public String getLokalHesapNo() {
		return lokalHesapNo;
	}

	public String getOdemeTipAd() {
		return odemeTipAd;
	}

	public String getParakod() {
		return parakod;
	}

	public String getRadio() {
		return radio;
	}

	public String getTalimatBaslangic() {
		return talimatBaslangic;
	}

	public String getTalimatBitis() {
		return talimatBitis;
	}

	public int getTalimatSubeNo() {
		return talimatSubeNo;
	}

	public String getTutarTuru() {
		return tutarTuru;
	}

	public void setAlacakliAd(String alacakliAd) {
		this.alacakliAd = alacakliAd;
	}

	public void setAlacakliBanka(String alacakliBanka) {
		this.alacakliBanka = alacakliBanka;
	}

	public void setAlacakliBankaAdi(String alacakliBankaAdi) {
		this.alacakliBankaAdi = alacakliBankaAdi;
	}

	public void setAlacakliHesapNo(String alacakliHesapNo) {
		this.alacakliHesapNo = alacakliHesapNo;
	}

	public void setAlacakliSube(String alacakliSube) {
		this.alacakliSube = alacakliSube;
	}

	public void setAlacakliSubeAdi(String alacakliSubeAdi) {
		this.alacakliSubeAdi = alacakliSubeAdi;
	}

	/**
	 * Takes an int, so a caller holding text must parse it first; a value such as "00123" ends up
	 * stored as 123.
	 */
	public void setBorcluHesapNo(int borcluHesapNo) {
		this.borcluHesapNo = borcluHesapNo;
	}

	public void setBorcluKrediKartNo(String borcluKrediKartNo) {
		this.borcluKrediKartNo = borcluKrediKartNo;
	}

	public void setBorcluSubeAdi(String borcluSubeAdi) {
		this.borcluSubeAdi = borcluSubeAdi;
	}

	public void setBorcluSubeNo(int borcluSubeNo) {
		this.borcluSubeNo = borcluSubeNo;
	}

	public void setDuzenliOdemeNo(String duzenliOdemeNo) {
		this.duzenliOdemeNo = duzenliOdemeNo;
	}

	public void setIbanE(String ibanE) {
		this.ibanE = ibanE;
	}

	public void setLokalHesapNo(String lokalHesapNo) {
		this.lokalHesapNo = lokalHesapNo;
	}

	public void setOdemeTipAd(String odemeTipAd) {
		this.odemeTipAd = odemeTipAd;
	}

	public void setParakod(String parakod) {
		this.parakod = parakod;
	}

	public void setRadio(String radio) {
		this.radio = radio;
	}

	public void setTalimatBaslangic(String talimatBaslangic) {
		this.talimatBaslangic = talimatBaslangic;
	}

	public void setTalimatBitis(String talimatBitis) {
		this.talimatBitis = talimatBitis;
	}

	public void setTalimatSubeNo(int talimatSubeNo) {
		this.talimatSubeNo = talimatSubeNo;
	}

	/**
	 * tutarTuru is stored exactly as given, null included.
	 */
	public void setTutarTuru(String tutarTuru) {
		this.tutarTuru = tutarTuru;
	}
}
