/*
 * Holds sixteen values, one int, three doubles and twelve Strings, each with a plain accessor
 * pair. Nothing here derives one field from another or validates any of them, so every value is
 * exactly what its setter last received. The getters and setters are listed alphabetically rather
 * than in field order.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KartEsktreDetayRapor {
    /**
     * kalanTaksitSayisi is an int and kalanTaksitTutari is a double; both read 0 when unset.
     * Nothing checks that they agree, so a count of 0 with a nonzero amount is accepted.
     */
    private int kalanTaksitSayisi;
    /**
     * gun, ay and yil are three separate Strings with no range or format check. Any combined value
     * must be built by the caller.
     */
    private String gun;
    /**
     * kartNo is a String, so leading zeros and any masking characters stay exactly as set.
     */
    private String kartNo;
    private String ay;
    private String adSoyad;
    private String aciklama;
    private String yil;
    /**
     * tutar and orjinalTutar are separate doubles, and orjinalParaBirimi is a String beside them.
     * Nothing converts between the two amounts, so each holds only what its own setter received.
     */
    private double tutar;
    private String hareketTipi;
    private double kalanTaksitTutari;
    private double orjinalTutar;
    private String orjinalParaBirimi;
    private String islemKodu;
    /**
     * merchantCategory, merchantCity and merchantName are independent Strings. Any of them may be
     * null while the others are set.
     */
    private String merchantCategory;
    private String merchantCity;
    private String merchantName;

    public String getAciklama() {
        return aciklama;
    }

    public String getAdSoyad() {
        return adSoyad;
    }

    public String getAy() {
        return ay;
    }

    public String getGun() {
        return gun;
    }

    public String getHareketTipi() {
        return hareketTipi;
    }

    public String getIslemKodu() {
        return islemKodu;
    }

    public int getKalanTaksitSayisi() {
        return kalanTaksitSayisi;
    }

    public double getKalanTaksitTutari() {
        return kalanTaksitTutari;
    }

    public String getKartNo() {
        return kartNo;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrjinalParaBirimi() {
        return orjinalParaBirimi;
    }

    public double getOrjinalTutar() {
        return orjinalTutar;
    }

    public double getTutar() {
        return tutar;
    }

    public String getYil() {
        return yil;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public void setAdSoyad(String adSoyad) {
        this.adSoyad = adSoyad;
    }

    public void setAy(String ay) {
        this.ay = ay;
    }

    public void setGun(String gun) {
        this.gun = gun;
    }

    public void setHareketTipi(String hareketTipi) {
        this.hareketTipi = hareketTipi;
    }

    public void setIslemKodu(String islemKodu) {
        this.islemKodu = islemKodu;
    }

    public void setKalanTaksitSayisi(int kalanTaksitSayisi) {
        this.kalanTaksitSayisi = kalanTaksitSayisi;
    }

    public void setKalanTaksitTutari(double kalanTaksitTutari) {
        this.kalanTaksitTutari = kalanTaksitTutari;
    }

    public void setKartNo(String kartNo) {
        this.kartNo = kartNo;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrjinalParaBirimi(String orjinalParaBirimi) {
        this.orjinalParaBirimi = orjinalParaBirimi;
    }

    public void setOrjinalTutar(double orjinalTutar) {
        this.orjinalTutar = orjinalTutar;
    }

    public void setTutar(double tutar) {
        this.tutar = tutar;
    }

    public void setYil(String yil) {
        this.yil = yil;
    }
}
