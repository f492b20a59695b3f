/*
 * Plain mutable holder of thirteen fields, each with one getter and one setter and no other logic.
 * The numeric fields are primitives, so a new instance reports 0 or 0.0 for them and null only for
 * the five String fields. Nothing distinguishes an unset number from an explicit zero.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class MusteriKredi {
  /**
   * duzenlemeTarihi is kept as raw text; no parsing or format check happens here.
   */
  private String duzenlemeTarihi;
  /**
   * faizOrani and the amount fields are double, so stored values carry binary floating-point
   * rounding; for example, 0.1 + 0.2 stored here reads back as 0.30000000000000004, not 0.3.
   */
  private double faizOrani;
  private String hesapNo;
  private int krediNo;
  private String krediTuru;
  private double krediTutari;
  private int musteriNo;
  private double odenmemisKrediTutari;
  /**
   * No setter checks one field against another. odenmisTaksitSayisi may exceed toplamTaksitSayisi,
   * and odenmemisKrediTutari may exceed krediTutari, because each setter stores its argument as
   * given.
   */
  private int odenmisTaksitSayisi;
  private String paraKod;
  private String subeAd;
  private int subeNo;
  private int toplamTaksitSayisi;

  public String getDuzenlemeTarihi()
  {
    return this.duzenlemeTarihi;
  }

  public double getFaizOrani()
  {
    return this.faizOrani;
  }

  public String getHesapNo() {
    return this.hesapNo;
  }
  public int getKrediNo() {
    return this.krediNo;
  }
  public String getKrediTuru() {
    return this.krediTuru;
  }
  public double getKrediTutari() {
    return this.krediTutari;
  }
  public int getMusteriNo() {
    return this.musteriNo;
  }
  public double getOdenmemisKrediTutari() {
    return this.odenmemisKrediTutari;
  }
  public int getOdenmisTaksitSayisi() {
    return this.odenmisTaksitSayisi;
  }
  public String getParaKod() {
    return this.paraKod;
  }
  public String getSubeAd() {
    return this.subeAd;
  }
  public int getSubeNo() {
    return this.subeNo;
  }
  public int getToplamTaksitSayisi() {
    return this.toplamTaksitSayisi;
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
  public void setMusteriNo(int musteriNo) {
    this.musteriNo = musteriNo;
  }
  public void setOdenmemisKrediTutari(double odenmemisKrediTutari) {
    this.odenmemisKrediTutari = odenmemisKrediTutari;
  }
  public void setOdenmisTaksitSayisi(int odenmisTaksitSayisi) {
    this.odenmisTaksitSayisi = odenmisTaksitSayisi;
  }
  public void setParaKod(String paraKod) {
    this.paraKod = paraKod;
  }
  public void setSubeAd(String subeAd) {
    this.subeAd = subeAd;
  }
  public void setSubeNo(int subeNo) {
    this.subeNo = subeNo;
  }
  public void setToplamTaksitSayisi(int toplamTaksitSayisi) {
    this.toplamTaksitSayisi = toplamTaksitSayisi;
  }
}
