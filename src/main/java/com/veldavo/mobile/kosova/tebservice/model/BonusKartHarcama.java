/*
 * Mutable record of twenty-three values (amounts, counts, codes, date Strings and one boolean
 * flag) whose getters and setters store and return values unchanged. Several fields look related,
 * such as tutar and islemTutar or taksitSayisi and kalanTaksitSayi, but none is derived from
 * another. Their agreement therefore depends entirely on the code that fills the object. Unset
 * doubles read as 0.0, ints as 0, the flag as false and Strings as null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class BonusKartHarcama {
	/**
	 * tutar and islemTutar are separate doubles, so setting one leaves the other untouched.
	 */
	private double tutar;
	private String islemTarihi;
	private String islemKodu;
	private String islemAciklamasi;
	private String ekstreTarihi;
	private String islemValoru;
	private String paraKod;
	private String krediKartNo;
	private String tip;
	private String islemTipi;
	/**
	 * Nothing here keeps kalanTaksitSayi within taksitSayisi; both are plain ints.
	 */
	private int kalanTaksitSayi;
	private int taksitSayisi;
	/**
	 * The field name itself starts with "is", so its accessors are getIsAcikProvizyon and
	 * setIsAcikProvizyon rather than a getter named isAcikProvizyon(). Any code that finds the
	 * flag by accessor name has to use these names.
	 */
	private boolean isAcikProvizyon;
	/**
	 * ISL_KOD_BK, ISL_KOD_BB and the four uppercase amount fields keep their uppercase spelling in
	 * their accessor names, for example getISL_KOD_BK and getBKBTutar.
	 */
	private String ISL_KOD_BK;
	private String ISL_KOD_BB;
	private double islemTutar;
	private double BKBTutar;
	private double BKPTutar;
	private double IKBTutar;
	private double IKPTutar;
	private double kazanilanBonus;
	private double toplamTaksitTutariYI;
	private double kalanTaksitTutar;

	public double getBKBTutar() {
		return BKBTutar;
	}

	public double getBKPTutar() {
		return BKPTutar;
	}

	public String getEkstreTarihi() {
		return ekstreTarihi;
	}

	public double getIKBTutar() {
		return IKBTutar;
	}

	public double getIKPTutar() {
		return IKPTutar;
	}

	public String getISL_KOD_BB() {
		return ISL_KOD_BB;
	}

	public String getISL_KOD_BK() {
		return ISL_KOD_BK;
	}

	public boolean getIsAcikProvizyon() {
		return isAcikProvizyon;
	}

	public String getIslemAciklamasi() {
		return islemAciklamasi;
	}

	public String getIslemKodu() {
		return islemKodu;
	}

	public String getIslemTarihi() {
		return islemTarihi;
	}

	public String getIslemTipi() {
		return islemTipi;
	}

	public double getIslemTutar() {
		return islemTutar;
	}

	public String getIslemValoru() {
		return islemValoru;
	}

	public int getKalanTaksitSayi() {
		return kalanTaksitSayi;
	}

	public double getKalanTaksitTutar() {
		return kalanTaksitTutar;
	}

	public double getKazanilanBonus() {
		return kazanilanBonus;
	}

	public String getKrediKartNo() {
		return krediKartNo;
	}

	public String getParaKod() {
		return paraKod;
	}

	public int getTaksitSayisi() {
		return taksitSayisi;
	}

	public String getTip() {
		return tip;
	}

	public double getToplamTaksitTutariYI() {
		return toplamTaksitTutariYI;
	}

	public double getTutar() {
		return tutar;
	}

	/**
	 * The parameter begins in lowercase (bKBTutar) and the field in uppercase (BKBTutar). Because
	 * the names differ, nothing is shadowed and the assignment without this. still writes the
	 * field. The same holds for the other uppercase setters below.
	 */
	public void setBKBTutar(double bKBTutar) {
		BKBTutar = bKBTutar;
	}

	public void setBKPTutar(double bKPTutar) {
		BKPTutar = bKPTutar;
	}

	public void setEkstreTarihi(String ekstreTarihi) {
		this.ekstreTarihi = ekstreTarihi;
	}

	public void setIKBTutar(double iKBTutar) {
		IKBTutar = iKBTutar;
	}

	public void setIKPTutar(double iKPTutar) {
		IKPTutar = iKPTutar;
	}

	public void setISL_KOD_BB(String iSL_KOD_BB) {
		ISL_KOD_BB = iSL_KOD_BB;
	}

	public void setISL_KOD_BK(String iSL_KOD_BK) {
		ISL_KOD_BK = iSL_KOD_BK;
	}

	public void setIsAcikProvizyon(boolean isAcikProvizyon) {
		this.isAcikProvizyon = isAcikProvizyon;
	}

	public void setIslemAciklamasi(String islemAciklamasi) {
		this.islemAciklamasi = islemAciklamasi;
	}

	public void setIslemKodu(String islemKodu) {
		this.islemKodu = islemKodu;
	}

	public void setIslemTarihi(String islemTarihi) {
		this.islemTarihi = islemTarihi;
	}

	public void setIslemTipi(String islemTipi) {
		this.islemTipi = islemTipi;
	}

	public void setIslemTutar(double islemTutar) {
		this.islemTutar = islemTutar;
	}

	public void setIslemValoru(String islemValoru) {
		this.islemValoru = islemValoru;
	}

	public void setKalanTaksitSayi(int kalanTaksitSayi) {
		this.kalanTaksitSayi = kalanTaksitSayi;
	}

	public void setKalanTaksitTutar(double kalanTaksitTutar) {
		this.kalanTaksitTutar = kalanTaksitTutar;
	}

	public void setKazanilanBonus(double kazanilanBonus) {
		this.kazanilanBonus = kazanilanBonus;
	}

	public void setKrediKartNo(String krediKartNo) {
		this.krediKartNo = krediKartNo;
	}

	public void setParaKod(String paraKod) {
		this.paraKod = paraKod;
	}

	public void setTaksitSayisi(int taksitSayisi) {
		this.taksitSayisi = taksitSayisi;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setToplamTaksitTutariYI(double toplamTaksitTutariYI) {
		this.toplamTaksitTutariYI = toplamTaksitTutariYI;
	}

	public void setTutar(double tutar) {
		this.tutar = tutar;
	}

}
