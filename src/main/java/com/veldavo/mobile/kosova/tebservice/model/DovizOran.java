/*
 * Stores paraKodu and paraAdi as Strings plus eight doubles in four Alis/Satis pairs: duyuru,
 * doviz, teb and merkez. Each value is set on its own, and nothing computes one from another.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class DovizOran {
	private String paraKodu;
	private String paraAdi;
	/**
	 * All eight doubles read 0.0 until set, so an unset rate looks the same as a real zero.
	 */
	private double duyuruAlis;
	private double duyuruSatis;
	private double dovizAlis;
	private double dovizSatis;
	private double tebAlis;
	private double tebSatis;
	private double merkezSatis;
	private double merkezAlis;

	/**
	 * Getters return the stored double as is, with no rounding; a binary double may not hold a
	 * decimal such as 0.1 exactly.
	 */
	public double getDovizAlis() {
		return dovizAlis;
	}

	public double getDovizSatis() {
		return dovizSatis;
	}

	public double getDuyuruAlis() {
		return duyuruAlis;
	}

	public double getDuyuruSatis() {
		return duyuruSatis;
	}

	public double getMerkezAlis() {
		return merkezAlis;
	}

	public double getMerkezSatis() {
		return merkezSatis;
	}

	public String getParaAdi() {
		return paraAdi;
	}

	public String getParaKodu() {
		return paraKodu;
	}

	public double getTebAlis() {
		return tebAlis;
	}

	public double getTebSatis() {
		return tebSatis;
	}

	public void setDovizAlis(double dovizAlis) {
		this.dovizAlis = dovizAlis;
	}

	public void setDovizSatis(double dovizSatis) {
		this.dovizSatis = dovizSatis;
	}

	public void setDuyuruAlis(double duyuruAlis) {
		this.duyuruAlis = duyuruAlis;
	}

	public void setDuyuruSatis(double duyuruSatis) {
		this.duyuruSatis = duyuruSatis;
	}

	public void setMerkezAlis(double merkezAlis) {
		this.merkezAlis = merkezAlis;
	}

	public void setMerkezSatis(double merkezSatis) {
		this.merkezSatis = merkezSatis;
	}

	public void setParaAdi(String paraAdi) {
		this.paraAdi = paraAdi;
	}

	public void setParaKodu(String paraKodu) {
		this.paraKodu = paraKodu;
	}

	public void setTebAlis(double tebAlis) {
		this.tebAlis = tebAlis;
	}

	public void setTebSatis(double tebSatis) {
		this.tebSatis = tebSatis;
	}
}
