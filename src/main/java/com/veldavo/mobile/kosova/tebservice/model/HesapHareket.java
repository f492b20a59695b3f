/*
 * Holds one record of twelve fields of mixed types, each read and written through a plain getter
 * and setter. No method checks or derives any value. HesapHareketList groups instances of this
 * class under a single date String.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class HesapHareket {
    private String hareketAciklamasi;
    /**
     * hesapNo, islemNo and subeNo are primitive ints. An unset value reads 0, not null, so a
     * missing number cannot be told apart from a real 0, and no value above 2147483647 fits.
     */
    private int hesapNo;
    private String islemAciklamasi;
    private int islemNo;
    /**
     * islemTarihi, saat and valor are raw Strings. Nothing here parses them or checks their
     * format, so each holds exactly the text its setter received.
     */
    private String islemTarihi;
    private String islemTipi;
    /**
     * lokalHesapNo is a String while hesapNo is an int. The two are stored independently, and
     * nothing keeps them consistent with each other.
     */
    private String lokalHesapNo;
    private String paraKod;
    private String saat;
    private int subeNo;
    /**
     * tutar is a primitive double, so it reads 0.0 when unset. A double holds only a binary
     * approximation of a decimal amount: for example, 0.1 + 0.2 evaluates to 0.30000000000000004,
     * so totals built from several values may need rounding before display.
     */
    private double tutar;
    private String valor;

    public String getHareketAciklamasi() {
        return hareketAciklamasi;
    }

    public int getHesapNo() {
        return hesapNo;
    }

    public String getIslemAciklamasi() {
        return islemAciklamasi;
    }

    public int getIslemNo() {
        return islemNo;
    }

    public String getIslemTarihi() {
        return islemTarihi;
    }

    public String getIslemTipi() {
        return islemTipi;
    }

    public String getLokalHesapNo() {
        return lokalHesapNo;
    }

    public String getParaKod() {
        return paraKod;
    }

    public String getSaat() {
        return saat;
    }

    public int getSubeNo() {
        return subeNo;
    }

    public double getTutar() {
        return tutar;
    }

    public String getValor() {
        return valor;
    }

    public void setHareketAciklamasi(String hareketAciklamasi) {
        this.hareketAciklamasi = hareketAciklamasi;
    }

    public void setHesapNo(int hesapNo) {
        this.hesapNo = hesapNo;
    }

    public void setIslemAciklamasi(String islemAciklamasi) {
        this.islemAciklamasi = islemAciklamasi;
    }

    public void setIslemNo(int islemNo) {
        this.islemNo = islemNo;
    }

    public void setIslemTarihi(String islemTarihi) {
        this.islemTarihi = islemTarihi;
    }

    public void setIslemTipi(String islemTipi) {
        this.islemTipi = islemTipi;
    }

    public void setLokalHesapNo(String lokalHesapNo) {
        this.lokalHesapNo = lokalHesapNo;
    }

    public void setParaKod(String paraKod) {
        this.paraKod = paraKod;
    }

    public void setSaat(String saat) {
        this.saat = saat;
    }

    public void setSubeNo(int subeNo) {
        this.subeNo = subeNo;
    }

    public void setTutar(double tutar) {
        this.tutar = tutar;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
