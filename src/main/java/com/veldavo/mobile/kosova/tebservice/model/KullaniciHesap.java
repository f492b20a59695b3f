/*
 * Mutable record of one user account, the element type of every list in KullaniciHesapLists, with
 * getters and setters and no behaviour. An account number appears in several shapes: hesapNo as an
 * int, and lokalHesapNo, formatHesapNo and IBAN as Strings. None of them is derived from another
 * here, so the caller must set them consistently. Balances are doubles, and codes such as
 * paraKodu, vadeKod and borcKisit are Strings stored without checks.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KullaniciHesap {

    /**
     * bakiye and eurBakiye are independent fields; the class never converts one into the other, so
     * eurBakiye holds only what its last setter call gave it.
     */
    private double bakiye;
    private String bankaKod;
    private String borcKisit;
    /**
     * The int fields default to 0 when unset, which cannot be told apart from a real value of 0.
     */
    private int dosRefTurNo;
    private String esnekHesap;
    private double eurBakiye;
    private String formatHesapNo;
    private String hesapIsmi;
    /**
     * As an int, hesapNo keeps no leading zeros and tops out at Integer.MAX_VALUE, 2147483647; the
     * String number fields are the ones to show as text.
     */
    private int hesapNo;
    private String hesapTipi;
    private String hesapTuru;
    /**
     * IBAN is kept exactly as given, with no checksum test and no removal of spaces.
     */
    private String IBAN;
    /**
     * krediliMevduatHesabi is a double amount, not a flag, and is kept apart from bakiye; nothing
     * here adds the two into an available balance.
     */
    private double krediliMevduatHesabi;
    private String lokalHesapNo;
    private int ortaklikTipi;
    private String paraKodu;
    private int portfoyNo;
    private String subeAdi;
    private int urunNo;
    private int urunSubeno;
    private String vadeKod;

    public double getBakiye() {
        return bakiye;
    }

    public String getBankaKod() {
        return bankaKod;
    }

    public String getBorcKisit() {
        return borcKisit;
    }

    public int getDosRefTurNo() {
        return dosRefTurNo;
    }

    public String getEsnekHesap() {
        return esnekHesap;
    }

    public double getEurBakiye() {
        return eurBakiye;
    }

    public String getFormatHesapNo() {
        return formatHesapNo;
    }

    public String getHesapIsmi() {
        return hesapIsmi;
    }

    public int getHesapNo() {
        return hesapNo;
    }

    public String getHesapTipi() {
        return hesapTipi;
    }

    public String getHesapTuru() {
        return hesapTuru;
    }

    public String getIBAN() {
        return IBAN;
    }

    public double getKrediliMevduatHesabi() {
        return krediliMevduatHesabi;
    }

    public String getLokalHesapNo() {
        return lokalHesapNo;
    }

    public int getOrtaklikTipi() {
        return ortaklikTipi;
    }

    public String getParaKodu() {
        return paraKodu;
    }

    public int getPortfoyNo() {
        return portfoyNo;
    }

    public String getSubeAdi() {
        return subeAdi;
    }

    public int getUrunNo() {
        return urunNo;
    }

    public int getUrunSubeno() {
        return urunSubeno;
    }

    public String getVadeKod() {
        return vadeKod;
    }

    public void setBakiye(double bakiye) {
        this.bakiye = bakiye;
    }

    public void setBankaKod(String bankaKod) {
        this.bankaKod = bankaKod;
    }

    public void setBorcKisit(String borcKisit) {
        this.borcKisit = borcKisit;
    }

    public void setDosRefTurNo(int dosRefTurNo) {
        this.dosRefTurNo = dosRefTurNo;
    }

    public void setEsnekHesap(String esnekHesap) {
        this.esnekHesap = esnekHesap;
    }

    public void setEurBakiye(double eurBakiye) {
        this.eurBakiye = eurBakiye;
    }

    public void setFormatHesapNo(String formatHesapNo) {
        this.formatHesapNo = formatHesapNo;
    }

    public void setHesapNo(int hesapNo) {
        this.hesapNo = hesapNo;
    }

    public void setHesapTuru(String hesapTuru) {
        this.hesapTuru = hesapTuru;
    }

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public void setKrediliMevduatHesabi(double krediliMevduatHesabi) {
        this.krediliMevduatHesabi = krediliMevduatHesabi;
    }

    public void setLokalHesapNo(String lokalHesapNo) {
        this.lokalHesapNo = lokalHesapNo;
    }

    public void setOrtaklikTipi(int ortaklikTipi) {
        this.ortaklikTipi = ortaklikTipi;
    }

    public void setParaKodu(String paraKodu) {
        this.paraKodu = paraKodu;
    }

    public void setPortfoyNo(int portfoyNo) {
        this.portfoyNo = portfoyNo;
    }

    public void setSubeAdi(String subeAdi) {
        this.subeAdi = subeAdi;
    }

    public void setUrunNo(int urunNo) {
        this.urunNo = urunNo;
    }

    public void setUrunSubeno(int urunSubeno) {
        this.urunSubeno = urunSubeno;
    }

    public void setVadeKod(String vadeKod) {
        this.vadeKod = vadeKod;
    }
}
