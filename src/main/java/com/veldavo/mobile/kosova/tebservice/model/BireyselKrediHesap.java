/*
 * Row of seven String values with plain getters and setters. BireyselKrediHesaplamaResult holds a
 * list of these rows.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class BireyselKrediHesap {

	/**
	 * Every value here is a String, including the ones named as amounts, so any arithmetic must
	 * parse them first. A null or non-numeric text fails at that parse, not when it is stored.
	 */
	private String taksit;
	private String anaParaTutari;
	private String faizTutari;
	private String krediBakiyesi;
	private String bsmvTutari;
	private String kkdfTutari;
	private String taksitTutari;
	
	/**
	 * Each getter returns exactly what its setter stored, with no formatting or trimming.
	 */
	public String getAnaParaTutari() {
		return anaParaTutari;
	}
	public String getBsmvTutari() {
		return bsmvTutari;
	}
	public String getFaizTutari() {
		return faizTutari;
	}
	public String getKkdfTutari() {
		return kkdfTutari;
	}
	public String getKrediBakiyesi() {
		return krediBakiyesi;
	}
	public String getTaksit() {
		return taksit;
	}
	public String getTaksitTutari() {
		return taksitTutari;
	}
	public void setAnaParaTutari(String anaParaTutari) {
		this.anaParaTutari = anaParaTutari;
	}
	public void setBsmvTutari(String bsmvTutari) {
		this.bsmvTutari = bsmvTutari;
	}
	public void setFaizTutari(String faizTutari) {
		this.faizTutari = faizTutari;
	}
	public void setKkdfTutari(String kkdfTutari) {
		this.kkdfTutari = kkdfTutari;
	}
	public void setKrediBakiyesi(String krediBakiyesi) {
		this.krediBakiyesi = krediBakiyesi;
	}
	public void setTaksit(String taksit) {
		this.taksit = taksit;
	}
	public void setTaksitTutari(String taksitTutari) {
		this.taksitTutari = taksitTutari;
	}
	
	
}
