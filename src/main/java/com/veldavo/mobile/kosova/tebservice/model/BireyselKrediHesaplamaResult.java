/*
 * Result holder that pairs a list of BireyselKrediHesap rows with three summary Strings. The
 * summaries are set separately and are not computed from the rows.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;

public class BireyselKrediHesaplamaResult {
	/**
	 * The list reference is stored and returned as is, so changes made through a returned list
	 * show up here. It is null until set.
	 */
	private ArrayList<BireyselKrediHesap> hesapOran;
	private String taksitTutar;
	private String krediMiktar;
	private String faizTutar;

	public String getFaizTutar() {
		return faizTutar;
	}
	
	public ArrayList<BireyselKrediHesap> getHesapOran() {
		return hesapOran;
	}
	public String getKrediMiktar() {
		return krediMiktar;
	}
	public String getTaksitTutar() {
		return taksitTutar;
	}
	public void setFaizTutar(String faizTutar) {
		this.faizTutar = faizTutar;
	}
	public void setHesapOran(ArrayList<BireyselKrediHesap> hesapOran) {
		this.hesapOran = hesapOran;
	}
	public void setKrediMiktar(String krediMiktar) {
		this.krediMiktar = krediMiktar;
	}
	public void setTaksitTutar(String taksitTutar) {
		this.taksitTutar = taksitTutar;
	}
	
	
}
