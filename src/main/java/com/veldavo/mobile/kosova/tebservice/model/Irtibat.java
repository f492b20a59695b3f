/*
 * Keeps nine String fields, read and written through plain accessors, with no checks or derived
 * values. The getters and setters are listed alphabetically rather than in field order.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Irtibat {
    /**
     * Every field, subeNo included, is a String. HesapHareket declares subeNo as an int and Islem
     * declares sube as an int, so moving a value between these classes needs an explicit parse or
     * format by the caller.
     */
    private String isNo;
    private String isTarih;
    /**
     * irtiseleTarihi with irtiseleSaati, and loginTarihi with loginSaati, are separate Strings
     * with no joint check. One member of a pair can be set while the other stays null.
     */
    private String irtiseleTarihi;
    private String irtiseleSaati;
    private String loginTarihi;
    private String loginSaati;
    private String islem;
    private String islemUrun;
    private String subeNo;

    public String getIrtiseleSaati() {
        return irtiseleSaati;
    }

    public String getIrtiseleTarihi() {
        return irtiseleTarihi;
    }

    public String getIsNo() {
        return isNo;
    }

    public String getIsTarih() {
        return isTarih;
    }

    public String getIslem() {
        return islem;
    }

    public String getIslemUrun() {
        return islemUrun;
    }

    public String getLoginSaati() {
        return loginSaati;
    }

    public String getLoginTarihi() {
        return loginTarihi;
    }

    public String getSubeNo() {
        return subeNo;
    }

    public void setIrtiseleSaati(String irtiseleSaati) {
        this.irtiseleSaati = irtiseleSaati;
    }

    public void setIrtiseleTarihi(String irtiseleTarihi) {
        this.irtiseleTarihi = irtiseleTarihi;
    }

    public void setIsNo(String isNo) {
        this.isNo = isNo;
    }

    public void setIsTarih(String isTarih) {
        this.isTarih = isTarih;
    }

    public void setIslem(String islem) {
        this.islem = islem;
    }

    public void setIslemUrun(String islemUrun) {
        this.islemUrun = islemUrun;
    }

    public void setLoginSaati(String loginSaati) {
        this.loginSaati = loginSaati;
    }

    public void setLoginTarihi(String loginTarihi) {
        this.loginTarihi = loginTarihi;
    }

    public void setSubeNo(String subeNo) {
        this.subeNo = subeNo;
    }
}
