/*
 * Holds one institution payment entry as eight Strings, each with a getter and setter and no
 * checks.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KurumOdeme {

    private String aciklama;
    private String ad;
    private String fatKurumNo;
    private String kisaAd;
    private String kod;
    /**
     * refnoOnek is stored as a plain String; nothing here adds it to the front of a reference
     * number, so combining the two is left to callers.
     */
    private String refnoOnek;
    /**
     * refnoZorunluEH is a String, not a boolean, so callers compare its text themselves; null
     * means it was never set.
     */
    private String refnoZorunluEH;
    /**
     * sira is a String, so sorting on it is lexical and puts "10" before "2" unless the values are
     * parsed as numbers first.
     */
    private String sira;

    public String getAciklama() {
        return aciklama;
    }

    public String getAd() {
        return ad;
    }

    public String getFatKurumNo() {
        return fatKurumNo;
    }

    public String getKisaAd() {
        return kisaAd;
    }

    public String getKod() {
        return kod;
    }

    public String getRefnoOnek() {
        return refnoOnek;
    }

    public String getRefnoZorunluEH() {
        return refnoZorunluEH;
    }

    public String getSira() {
        return sira;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setFatKurumNo(String fatKurumNo) {
        this.fatKurumNo = fatKurumNo;
    }

    public void setKisaAd(String kisaAd) {
        this.kisaAd = kisaAd;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public void setRefnoOnek(String refnoOnek) {
        this.refnoOnek = refnoOnek;
    }

    public void setRefnoZorunluEH(String refnoZorunluEH) {
        this.refnoZorunluEH = refnoZorunluEH;
    }

    public void setSira(String sira) {
        this.sira = sira;
    }
}
