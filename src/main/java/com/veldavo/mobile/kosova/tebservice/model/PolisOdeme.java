/*
 * Mutable holder of seven fields with paired getters and setters and no logic. The explicit null
 * and 0 initializers equal Java's defaults, and sonuc, which has no initializer, also starts null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class PolisOdeme {
  private String adSoyad = null;

  private String belediye = null;

  private int ceza = 0;

  /**
   * odenecekTutar is a Double wrapper while ceza is a primitive int, so only odenecekTutar can be
   * null. Unboxing it before setOdenecekTutar runs throws NullPointerException.
   */
  private Double odenecekTutar = null;

  private String olayTarihi = null;

  private String sonuc;
  private String statu = null;

  public String getAdSoyad()
  {
    return this.adSoyad;
  }

  public String getBelediye() {
    return this.belediye;
  }

  public int getCeza() {
    return this.ceza;
  }

  public Double getOdenecekTutar() {
    return this.odenecekTutar;
  }

  public String getOlayTarihi() {
    return this.olayTarihi;
  }

  public String getSonuc() {
    return this.sonuc;
  }

  public String getStatu() {
    return this.statu;
  }

  public void setAdSoyad(String adSoyad) {
    this.adSoyad = adSoyad;
  }

  public void setBelediye(String belediye) {
    this.belediye = belediye;
  }

  public void setCeza(int ceza) {
    this.ceza = ceza;
  }

  public void setOdenecekTutar(Double odenecekTutar) {
    this.odenecekTutar = odenecekTutar;
  }

  public void setOlayTarihi(String olayTarihi) {
    this.olayTarihi = olayTarihi;
  }

  public void setSonuc(String sonuc) {
    this.sonuc = sonuc;
  }

  public void setStatu(String statu) {
    this.statu = statu;
  }
}
