/*
 * Mutable holder for two Strings and two doubles, each with a plain getter and setter.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Borc {
	private String paraKod;
	private double tutar;
	/**
	 * eurKarsilik is stored as given and never computed from tutar here, so the two values can
	 * disagree.
	 */
	private double eurKarsilik;
	private String aciklama;

	public String getAciklama() {
		return aciklama;
	}

	public double getEurKarsilik() {
		return eurKarsilik;
	}

	public String getParaKod() {
		return paraKod;
	}

	public double getTutar() {
		return tutar;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public void setEurKarsilik(double eurKarsilik) {
		this.eurKarsilik = eurKarsilik;
	}

	public void setParaKod(String paraKod) {
		this.paraKod = paraKod;
	}

	public void setTutar(double tutar) {
		this.tutar = tutar;
	}

}
