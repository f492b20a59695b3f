/*
 * Flat record of one card's payment state, with one getter and setter per field and no logic.
 * Unlike the paired amounts in KrediKartOdeme, it holds a single set of amounts tagged by the
 * currency code in paraKod, next to kalanToplamBorcTLDegeri; no conversion between kalanToplamBorc
 * and that value happens here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediKartOdemeLW {

    /**
     * borcMu is a primitive boolean, so an unset instance reads false; it is not derived from
     * kalanToplamBorc or any other amount.
     */
    private boolean borcMu;
    private double enAzOdemeTutari;
    private double hesapKesimBakiyesi;
    private double kalanToplamBorc;
    private double kalanToplamBorcTLDegeri;
    /**
     * kartNo is stored exactly as set, with no masking or formatting applied here.
     */
    private String kartNo;
    private String kartTur;
    private String paraKod;
    /**
     * sonOdemeTarihi is an unparsed String, kept as received.
     */
    private String sonOdemeTarihi;

    public boolean getBorcMu() {
        return borcMu;
    }

    public double getEnAzOdemeTutari() {
        return enAzOdemeTutari;
    }

    public double getHesapKesimBakiyesi() {
        return hesapKesimBakiyesi;
    }

    public double getKalanToplamBorc() {
        return kalanToplamBorc;
    }

    public double getKalanToplamBorcTLDegeri() {
        return kalanToplamBorcTLDegeri;
    }

    public String getKartNo() {
        return kartNo;
    }

    public String getKartTur() {
        return kartTur;
    }

    public String getParaKod() {
        return paraKod;
    }

    public String getSonOdemeTarihi() {
        return sonOdemeTarihi;
    }

    public void setBorcMu(boolean borcMu) {
        this.borcMu = borcMu;
    }

    public void setEnAzOdemeTutari(double enAzOdemeTutari) {
        this.enAzOdemeTutari = enAzOdemeTutari;
    }

    public void setHesapKesimBakiyesi(double hesapKesimBakiyesi) {
        this.hesapKesimBakiyesi = hesapKesimBakiyesi;
    }

    public void setKalanToplamBorc(double kalanToplamBorc) {
        this.kalanToplamBorc = kalanToplamBorc;
    }

    public void setKalanToplamBorcTLDegeri(double kalanToplamBorcTLDegeri) {
        this.kalanToplamBorcTLDegeri = kalanToplamBorcTLDegeri;
    }

    public void setKartNo(String kartNo) {
        this.kartNo = kartNo;
    }

    public void setKartTur(String kartTur) {
        this.kartTur = kartTur;
    }

    public void setParaKod(String paraKod) {
        this.paraKod = paraKod;
    }

    public void setSonOdemeTarihi(String sonOdemeTarihi) {
        this.sonOdemeTarihi = sonOdemeTarihi;
    }
}
