/*
 * Mutable loan record with a getter and setter for each field and no computed values. Amounts and
 * rates are doubles, identifiers are a mix of ints and Strings, and the instalments sit in a
 * single ArrayList. krediTutari, faizOrani and sigortaTutari are never combined into a total here,
 * and taksit is not checked against any amount.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;

public class MusteriBireyselKredi {

    /**
     * duzenlemeTarihi is a String, stored unparsed.
     */
    private String duzenlemeTarihi;
    private double faizOrani;
    /**
     * hesapNo is a String here, while krediNo, musteriNo and subeNo are ints that read 0 when
     * unset.
     */
    private String hesapNo;
    private int krediNo;
    private String krediTuru;
    private double krediTutari;
    private double maliyetOrani;
    private int musteriNo;
    private String odemePlanTipi;
    private String paraKod;
    private double sigortaTutari;
    private String subeAd;
    private int subeNo;
    /**
     * taksit is a raw ArrayList with no element type, so reading an element yields Object and
     * callers must cast it; a wrong cast fails at run time with ClassCastException.
     */
    private ArrayList taksit;

    public String getDuzenlemeTarihi() {
        return duzenlemeTarihi;
    }

    public double getFaizOrani() {
        return faizOrani;
    }

    public String getHesapNo() {
        return hesapNo;
    }

    public int getKrediNo() {
        return krediNo;
    }

    public String getKrediTuru() {
        return krediTuru;
    }

    public double getKrediTutari() {
        return krediTutari;
    }

    public double getMaliyetOrani() {
        return maliyetOrani;
    }

    public int getMusteriNo() {
        return musteriNo;
    }

    public String getOdemePlanTipi() {
        return odemePlanTipi;
    }

    public String getParaKod() {
        return paraKod;
    }

    public double getSigortaTutari() {
        return sigortaTutari;
    }

    public String getSubeAd() {
        return subeAd;
    }

    public int getSubeNo() {
        return subeNo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record; it is null
     * until setTaksit is called.
     */
    public ArrayList getTaksit() {
        return taksit;
    }

    public void setDuzenlemeTarihi(String duzenlemeTarihi) {
        this.duzenlemeTarihi = duzenlemeTarihi;
    }

    public void setFaizOrani(double faizOrani) {
        this.faizOrani = faizOrani;
    }

    public void setHesapNo(String hesapNo) {
        this.hesapNo = hesapNo;
    }

    public void setKrediNo(int krediNo) {
        this.krediNo = krediNo;
    }

    public void setKrediTuru(String krediTuru) {
        this.krediTuru = krediTuru;
    }

    public void setKrediTutari(double krediTutari) {
        this.krediTutari = krediTutari;
    }

    public void setMaliyetOrani(double maliyetOrani) {
        this.maliyetOrani = maliyetOrani;
    }

    public void setMusteriNo(int musteriNo) {
        this.musteriNo = musteriNo;
    }

    public void setOdemePlanTipi(String odemePlanTipi) {
        this.odemePlanTipi = odemePlanTipi;
    }

    public void setParaKod(String paraKod) {
        this.paraKod = paraKod;
    }

    public void setSigortaTutari(double sigortaTutari) {
        this.sigortaTutari = sigortaTutari;
    }

    public void setSubeAd(String subeAd) {
        this.subeAd = subeAd;
    }

    public void setSubeNo(int subeNo) {
        this.subeNo = subeNo;
    }

    public void setTaksit(ArrayList taksit) {
        this.taksit = taksit;
    }
}
