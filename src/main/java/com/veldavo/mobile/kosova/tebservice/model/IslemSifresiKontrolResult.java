/*
 * Groups a hataMesaji String, a status String and one TekKullanimlikIslemSifre object, each with a
 * plain accessor pair.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class IslemSifresiKontrolResult {
    private String hataMesaji;
    /**
     * status is free text. Nothing here limits its values or ties hataMesaji to it, so a caller
     * reading one field cannot assume the other is set.
     */
    private String status;
    private TekKullanimlikIslemSifre tekKullanimlikIslemSifre;

    public String getHataMesaji() {
        return hataMesaji;
    }

    public String getStatus() {
        return status;
    }

    public TekKullanimlikIslemSifre getTekKullanimlikIslemSifre() {
        return tekKullanimlikIslemSifre;
    }

    public void setHataMesaji(String hataMesaji) {
        this.hataMesaji = hataMesaji;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTekKullanimlikIslemSifre(TekKullanimlikIslemSifre tekKullanimlikIslemSifre) {
        this.tekKullanimlikIslemSifre = tekKullanimlikIslemSifre;
    }
}
