package com.veldavo.mobile.kosova.tebservice.model;

/**
 * The date appears twice: as the tarih String and as the tarihGun, tarihAy and tarihYil ints.
 * Setting one never updates the others.
 */
public class DuzenliOdemeDetay {

	private String duzenliOdemeDetayNo;
	private int borcluSube;
	private int borcluHesno;
	/**
	 * Unset int ids read 0, so a 0 here can't be told apart from a missing value.
	 */
	private int islemNo;
	private String duzenliOdemeNo;
	/**
	 * islemTarihi is another String date, independent of tarih and its int parts.
	 */
	private String islemTarihi;
	/**
	 * tutar is a double but odemeTutar is a float, so the two can differ for the same amount.
	 */
	private double tutar;
	private String durum;
	private String durumAck;
	/**
	 * A float keeps about 7 significant digits, so 1234567.89 is stored as 1234567.875. Widening
	 * it to double keeps that error.
	 */
	private float odemeTutar;
	private String tarih;
	private int tarihAy;
	private int tarihGun;
	private int tarihYil;

	/**
	 * Gets the value of the duzenliOdemeDetayNo property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDuzenliOdemeDetayNo() {
		return duzenliOdemeDetayNo;
	}

	/**
	 * Sets the value of the duzenliOdemeDetayNo property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDuzenliOdemeDetayNo(String value) {
		this.duzenliOdemeDetayNo = value;
	}

	/**
	 * Gets the value of the borcluSube property.
	 *
	 * @return possible object is
	 * {@link int }
	 */
	public int getBorcluSube() {
		return borcluSube;
	}

	/**
	 * Sets the value of the borcluSube property.
	 *
	 * @param value allowed object is
	 *              {@link int }
	 */
	public void setBorcluSube(int value) {
		this.borcluSube = value;
	}

	/**
	 * Gets the value of the borcluHesno property.
	 *
	 * @return possible object is
	 * {@link int }
	 */
	public int getBorcluHesno() {
		return borcluHesno;
	}

	/**
	 * Sets the value of the borcluHesno property.
	 *
	 * @param value allowed object is
	 *              {@link int }
	 */
	public void setBorcluHesno(int value) {
		this.borcluHesno = value;
	}

	/**
	 * Gets the value of the islemNo property.
	 *
	 * @return possible object is
	 * {@link int }
	 */
	public int getIslemNo() {
		return islemNo;
	}

	/**
	 * Sets the value of the islemNo property.
	 *
	 * @param value allowed object is
	 *              {@link int }
	 */
	public void setIslemNo(int value) {
		this.islemNo = value;
	}

	/**
	 * Gets the value of the duzenliOdemeNo property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDuzenliOdemeNo() {
		return duzenliOdemeNo;
	}

	/**
	 * Sets the value of the duzenliOdemeNo property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDuzenliOdemeNo(String value) {
		this.duzenliOdemeNo = value;
	}

	/**
	 * Gets the value of the islemTarihi property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getIslemTarihi() {
		return islemTarihi;
	}

	/**
	 * Sets the value of the islemTarihi property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setIslemTarihi(String value) {
		this.islemTarihi = value;
	}

	/**
	 * Gets the value of the tutar property.
	 *
	 * @return possible object is
	 * {@link double }
	 */
	public double getTutar() {
		return tutar;
	}

	/**
	 * Sets the value of the tutar property.
	 *
	 * @param value allowed object is
	 *              {@link double }
	 */
	public void setTutar(double value) {
		this.tutar = value;
	}

	/**
	 * Gets the value of the durum property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDurum() {
		return durum;
	}

	/**
	 * Sets the value of the durum property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDurum(String value) {
		this.durum = value;
	}

	/**
	 * Gets the value of the durumAck property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDurumAck() {
		return durumAck;
	}

	/**
	 * Sets the value of the durumAck property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDurumAck(String value) {
		this.durumAck = value;
	}

	/**
	 * Gets the value of the odemeTutar property.
	 */
	public float getOdemeTutar() {
		return odemeTutar;
	}

	/**
	 * Sets the value of the odemeTutar property.
	 *
	 * @param value allowed object is
	 *              {@link float }
	 */
	public void setOdemeTutar(float value) {
		this.odemeTutar = value;
	}

	/**
	 * Gets the value of the tarih property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getTarih() {
		return tarih;
	}

	/**
	 * Sets the value of the tarih property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setTarih(String value) {
		this.tarih = value;
	}

	/**
	 * Gets the value of the tarihAy property.
	 *
	 * @return possible object is
	 * {@link int }
	 */
	public int getTarihAy() {
		return tarihAy;
	}

	/**
	 * Sets the value of the tarihAy property.
	 *
	 * @param value allowed object is
	 *              {@link int }
	 */
	public void setTarihAy(int value) {
		// Any int is accepted. Nothing holds the month to 1 through 12 or ties tarihGun to the
		// month.
		this.tarihAy = value;
	}

	/**
	 * Gets the value of the tarihGun property.
	 *
	 * @return possible object is
	 * {@link int }
	 */
	public int getTarihGun() {
		return tarihGun;
	}

	/**
	 * Sets the value of the tarihGun property.
	 *
	 * @param value allowed object is
	 *              {@link int }
	 */
	public void setTarihGun(int value) {
		this.tarihGun = value;
	}

	/**
	 * Gets the value of the tarihYil property.
	 *
	 * @return possible object is
	 * {@link int }
	 */
	public int getTarihYil() {
		return tarihYil;
	}

	/**
	 * Sets the value of the tarihYil property.
	 *
	 * @param value allowed object is
	 *              {@link int }
	 */
	public void setTarihYil(int value) {
		this.tarihYil = value;
	}
}
