/*
 * Mutable holder of five fields, each with one getter and setter. The numbers are double
 * primitives defaulting to 0.0, and subeAd defaults to null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class MusteriVarlik {
  private String subeAd;
  private int subeNo;
  /**
   * sumEUR is stored, not derived: setting vadeliHesapEUR to 100 and vadesizHesapEUR to 50 leaves
   * getSumEUR at 0.0 until setSumEUR is called.
   */
  private double sumEUR;
  private double vadeliHesapEUR;
  private double vadesizHesapEUR;

  public String getSubeAd()
  {
    return this.subeAd;
  }

  public int getSubeNo() {
    return this.subeNo;
  }

  public double getSumEUR() {
    return this.sumEUR;
  }

  public double getVadeliHesapEUR() {
    return this.vadeliHesapEUR;
  }

  public double getVadesizHesapEUR() {
    return this.vadesizHesapEUR;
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

  public void setVadesizHesapEUR(double vadesizHesapEUR) {
    this.vadesizHesapEUR = vadesizHesapEUR;
  }
}
