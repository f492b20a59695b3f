/*
 * Mutable holder for fifteen values (Strings, two ints and several doubles), all accessed through
 * plain getters and setters. No field is derived from another: taksitTut, for example, is stored
 * as given rather than summed from anaParaTutari, faizTutari, bsmv, kkdf and sigortaTut, so
 * consistency rests on whoever fills the object.
 */
package com.veldavo.mobile.kosova.tebservice.model;

/**
 * AjandamServiceResult groups lists of these entries under String keys in its krediTaksitOdemeler
 * map.
 */
public class BireyselKrediTaksit {
	/**
	 * durum and durumKod are separate fields, so changing one leaves the other as it was. durumKod
	 * and sube default to 0 when unset.
	 */
	private String durum;
	private int durumKod;
	private int sube;
	private String isno;
	private String krediTur;
	/**
	 * The double amounts default to 0.0, and binary doubles hold decimal fractions only
	 * approximately.
	 */
	private double faizTutari;
	private String istar;
	private String vade;
	private double anaParaTutari;
	private double bsmv;
	private String paraKod;
	private double taksitTut;
	private double sigortaTut;
	private double kalanTaksitTutari;
	private double kkdf;

	public double getAnaParaTutari() {
		return anaParaTutari;
	}

	public double getBsmv() {
		return bsmv;
	}

	public String getDurum() {
		return durum;
	}

	public int getDurumKod() {
		return durumKod;
	}

	public double getFaizTutari() {
		return faizTutari;
	}

	public String getIsno() {
		return isno;
	}

	public String getIstar() {
		return istar;
	}

	public double getKalanTaksitTutari() {
		return kalanTaksitTutari;
	}

	public double getKkdf() {
		return kkdf;
	}

	public String getKrediTur() {
		return krediTur;
	}

	public String getParaKod() {
		return paraKod;
	}

	public double getSigortaTut() {
		return sigortaTut;
	}

	public int getSube() {
		return sube;
	}

	public double getTaksitTut() {
		return taksitTut;
	}

	public String getVade() {
		return vade;
	}

	public void setAnaParaTutari(double anaParaTutari) {
		this.anaParaTutari = anaParaTutari;
	}

	public void setBsmv(double bsmv) {
		this.bsmv = bsmv;
	}

	public void setDurum(String durum) {
		this.durum = durum;
	}

	public void setDurumKod(int durumKod) {
		this.durumKod = durumKod;
	}

	public void setFaizTutari(double faizTutari) {
		this.faizTutari = faizTutari;
	}

	public void setIsno(String isno) {
		this.isno = isno;
	}

	public void setIstar(String istar) {
		this.istar = istar;
	}

	public void setKalanTaksitTutari(double kalanTaksitTutari) {
		this.kalanTaksitTutari = kalanTaksitTutari;
	}

	public void setKkdf(double kkdf) {
		this.kkdf = kkdf;
	}

	public void setKrediTur(String krediTur) {
		this.krediTur = krediTur;
	}

	public void setParaKod(String paraKod) {
		this.paraKod = paraKod;
	}

	public void setSigortaTut(double sigortaTut) {
		this.sigortaTut = sigortaTut;
	}

	public void setSube(int sube) {
		this.sube = sube;
	}

	public void setTaksitTut(double taksitTut) {
		this.taksitTut = taksitTut;
	}

	public void setVade(String vade) {
		this.vade = vade;
	}

}
