/*
 * Mutable holder for eight double values, each with a plain getter and setter. No field is
 * computed from the others, so toplamBonus, for instance, is stored as given rather than summed
 * here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class BonusKartDetay {
	/**
	 * All values are primitive doubles that default to 0.0, so an unset value cannot be told apart
	 * from a real zero. Binary doubles also store decimal fractions such as 0.1 only
	 * approximately.
	 */
	private double kullanilabilirBonus;
	private double birikmisBonus;
	private double harcananBonus;
	private double acikProvBonusu;
	private double toplamBonus;
	private double alisverisBonusu;
	private double kampanyaBonusu;
	private double duzeltmeBonusu;

	public double getAcikProvBonusu() {
		return acikProvBonusu;
	}

	public double getAlisverisBonusu() {
		return alisverisBonusu;
	}

	public double getBirikmisBonus() {
		return birikmisBonus;
	}

	public double getDuzeltmeBonusu() {
		return duzeltmeBonusu;
	}

	public double getHarcananBonus() {
		return harcananBonus;
	}

	public double getKampanyaBonusu() {
		return kampanyaBonusu;
	}

	public double getKullanilabilirBonus() {
		return kullanilabilirBonus;
	}

	/**
	 * This returns only the stored field, so adding up the other seven getters can give a
	 * different figure.
	 */
	public double getToplamBonus() {
		return toplamBonus;
	}

	public void setAcikProvBonusu(double acikProvBonusu) {
		this.acikProvBonusu = acikProvBonusu;
	}

	public void setAlisverisBonusu(double alisverisBonusu) {
		this.alisverisBonusu = alisverisBonusu;
	}

	public void setBirikmisBonus(double birikmisBonus) {
		this.birikmisBonus = birikmisBonus;
	}

	public void setDuzeltmeBonusu(double duzeltmeBonusu) {
		this.duzeltmeBonusu = duzeltmeBonusu;
	}

	public void setHarcananBonus(double harcananBonus) {
		this.harcananBonus = harcananBonus;
	}

	public void setKampanyaBonusu(double kampanyaBonusu) {
		this.kampanyaBonusu = kampanyaBonusu;
	}

	public void setKullanilabilirBonus(double kullanilabilirBonus) {
		this.kullanilabilirBonus = kullanilabilirBonus;
	}

	public void setToplamBonus(double toplamBonus) {
		this.toplamBonus = toplamBonus;
	}

}
