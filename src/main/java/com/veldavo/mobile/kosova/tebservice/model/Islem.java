/*
 * Holds four int values and two Strings, islemTarih and mesaj, with plain accessors. IslemOTP
 * wraps one instance of this class together with a boolean.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Islem {
    /**
     * The int fields default to 0. An unset borcluHesap, islemNo, islemTurNo or sube therefore
     * reads 0 rather than null and looks like a real value.
     */
    private int borcluHesap;
    private int islemNo;
    private String islemTarih;
    private int islemTurNo;
    private String mesaj;
    private int sube;

    public int getBorcluHesap() {
        return borcluHesap;
    }

    public int getIslemNo() {
        return islemNo;
    }

    public String getIslemTarih() {
        return islemTarih;
    }

    public int getIslemTurNo() {
        return islemTurNo;
    }

    public String getMesaj() {
        return mesaj;
    }

    public int getSube() {
        return sube;
    }

    public void setBorcluHesap(int borcluHesap) {
        this.borcluHesap = borcluHesap;
    }

    public void setIslemNo(int islemNo) {
        this.islemNo = islemNo;
    }

    public void setIslemTarih(String islemTarih) {
        this.islemTarih = islemTarih;
    }

    public void setIslemTurNo(int islemTurNo) {
        this.islemTurNo = islemTurNo;
    }

    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }

    public void setSube(int sube) {
        this.sube = sube;
    }
}
