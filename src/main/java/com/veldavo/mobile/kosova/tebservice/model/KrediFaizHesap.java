/*
 * Mutable holder of boxed Double values that are set and read one by one. No field is computed
 * from another, so each value must be set on its own.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediFaizHesap {
	/**
	 * Every field is a Double that starts null. Unboxing an unset one, as in double r =
	 * h.getFaizOran() on a new instance, throws NullPointerException.
	 */
	private Double etkinFaizOran;
	private Double faizOran;
	private Double kullandirimUcreti;
	private Double taksitTutar;
	private Double topTutar;
	private Double yearFaizOran;
	private Double yillikUcret;

	public Double getEtkinFaizOran() {
		return etkinFaizOran;
	}

	public Double getFaizOran() {
		return faizOran;
	}

	public Double getKullandirimUcreti() {
		return kullandirimUcreti;
	}

	public Double getTaksitTutar() {
		return taksitTutar;
	}

	public Double getTopTutar() {
		return topTutar;
	}

	public Double getYearFaizOran() {
		return yearFaizOran;
	}

	public Double getYillikUcret() {
		return yillikUcret;
	}

	public void setEtkinFaizOran(Double etkinFaizOran) {
		this.etkinFaizOran = etkinFaizOran;
	}

	public void setFaizOran(Double faizOran) {
		this.faizOran = faizOran;
	}

	public void setKullandirimUcreti(Double kullandirimUcreti) {
		this.kullandirimUcreti = kullandirimUcreti;
	}

	public void setTaksitTutar(Double taksitTutar) {
		this.taksitTutar = taksitTutar;
	}

	public void setTopTutar(Double topTutar) {
		this.topTutar = topTutar;
	}

	public void setYearFaizOran(Double yearFaizOran) {
		this.yearFaizOran = yearFaizOran;
	}

	public void setYillikUcret(Double yillikUcret) {
		this.yillikUcret = yillikUcret;
	}

}
