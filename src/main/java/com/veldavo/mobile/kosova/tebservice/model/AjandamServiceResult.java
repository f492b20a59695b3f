/*
 * Aggregate result that bundles five double totals, four lists of accounts or cards, three
 * String-keyed maps of payment lists, and a branch name and number. Each member is set and read on
 * its own through its setter and getter. Nothing here computes the totals from the lists, so the
 * producer has to keep them consistent. Lists and maps are stored and returned by reference, so a
 * caller that mutates a returned collection changes this object's state as well.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;
import java.util.HashMap;

public class AjandamServiceResult {
	/**
	 * These five totals are primitive doubles that default to 0.0 when never set, so an unset
	 * total cannot be told apart from a genuine zero.
	 */
	private double vadesizHesapEUR;
	private double vadeliHesapEUR;
	private double sumEUR;
	private double krediKartOdemeBorc;
	private double duzenliOdemeBorc;
	private ArrayList<KullaniciHesap> vadesizHesapList;
	private ArrayList<KullaniciHesap> vadeliHesapList;
	private ArrayList<KrediKart> krediKartList;
	/**
	 * hesapList is a separate list, and nothing here keeps it in step with vadesizHesapList or
	 * vadeliHesapList.
	 */
	private ArrayList<KullaniciHesap> hesapList;
	/**
	 * Each map groups a list of entries under a String key. A key missing from the map makes get
	 * return null, and each map itself is null until its setter runs.
	 */
	private HashMap<String, ArrayList<KrediKartOdemeLW>> krediKartOdemeler;
	private HashMap<String, ArrayList<DuzenliOdemeLW>> duzenliOdemeler;
	private HashMap<String, ArrayList<BireyselKrediTaksit>> krediTaksitOdemeler;

	private String subeAd;
	/**
	 * subeNo is a primitive int, so an unset number reads as 0, while subeAd reads as null.
	 */
	private int subeNo;

	public double getDuzenliOdemeBorc() {
		return duzenliOdemeBorc;
	}

	public HashMap<String, ArrayList<DuzenliOdemeLW>> getDuzenliOdemeler() {
		return duzenliOdemeler;
	}

	public ArrayList<KullaniciHesap> getHesapList() {
		return hesapList;
	}

	public ArrayList<KrediKart> getKrediKartList() {
		return krediKartList;
	}

	public double getKrediKartOdemeBorc() {
		return krediKartOdemeBorc;
	}

	public HashMap<String, ArrayList<KrediKartOdemeLW>> getKrediKartOdemeler() {
		return krediKartOdemeler;
	}

	public HashMap<String, ArrayList<BireyselKrediTaksit>> getKrediTaksitOdemeler() {
		return krediTaksitOdemeler;
	}

	public String getSubeAd() {
		return subeAd;
	}

	public int getSubeNo() {
		return subeNo;
	}

	public double getSumEUR() {
		return sumEUR;
	}

	public double getVadeliHesapEUR() {
		return vadeliHesapEUR;
	}

	public ArrayList<KullaniciHesap> getVadeliHesapList() {
		return vadeliHesapList;
	}

	public double getVadesizHesapEUR() {
		return vadesizHesapEUR;
	}

	public ArrayList<KullaniciHesap> getVadesizHesapList() {
		return vadesizHesapList;
	}

	public void setDuzenliOdemeBorc(double duzenliOdemeBorc) {
		this.duzenliOdemeBorc = duzenliOdemeBorc;
	}

	public void setDuzenliOdemeler(
			HashMap<String, ArrayList<DuzenliOdemeLW>> duzenliOdemeler) {
		this.duzenliOdemeler = duzenliOdemeler;
	}

	public void setHesapList(ArrayList<KullaniciHesap> hesapList) {
		this.hesapList = hesapList;
	}

	public void setKrediKartList(ArrayList<KrediKart> krediKartList) {
		this.krediKartList = krediKartList;
	}

	public void setKrediKartOdemeBorc(double krediKartOdemeBorc) {
		this.krediKartOdemeBorc = krediKartOdemeBorc;
	}

	public void setKrediKartOdemeler(
			HashMap<String, ArrayList<KrediKartOdemeLW>> krediKartOdemeler) {
		this.krediKartOdemeler = krediKartOdemeler;
	}

	public void setKrediTaksitOdemeler(
			HashMap<String, ArrayList<BireyselKrediTaksit>> krediTaksitOdemeler) {
		this.krediTaksitOdemeler = krediTaksitOdemeler;
	}

	public void setSubeAd(String subeAd) {
		this.subeAd = subeAd;
	}

	public void setSubeNo(int subeNo) {
		this.subeNo = subeNo;
	}

	public void setSumEUR(double sumEUR) {
		this.sumEUR = sumEUR;
	}

	public void setVadeliHesapEUR(double vadeliHesapEUR) {
		this.vadeliHesapEUR = vadeliHesapEUR;
	}

	public void setVadeliHesapList(ArrayList<KullaniciHesap> vadeliHesapList) {
		this.vadeliHesapList = vadeliHesapList;
	}

	public void setVadesizHesapEUR(double vadesizHesapEUR) {
		this.vadesizHesapEUR = vadesizHesapEUR;
	}

	public void setVadesizHesapList(ArrayList<KullaniciHesap> vadesizHesapList) {
		this.vadesizHesapList = vadesizHesapList;
	}
}
