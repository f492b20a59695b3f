/*
 * Holds six String fields behind plain getters and setters and declares no constructor, so a new
 * instance has every field null until its setter runs.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Portfolio {
    private String ad;
    private String ceptel;
    private String email;
    private String soyad;
    private String subead;
    private String unvan;

    public String getAd() {
        return ad;
    }

    public String getCeptel() {
        return ceptel;
    }

    public String getEmail() {
        return email;
    }

    public String getSoyad() {
        return soyad;
    }

    public String getSubead() {
        return subead;
    }

    public String getUnvan() {
        return unvan;
    }

    /**
     * Setters store the argument unchanged, with no trimming or format check on ceptel or email,
     * so normalizing those values is up to the caller.
     */
    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setCeptel(String ceptel) {
        this.ceptel = ceptel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSoyad(String soyad) {
        this.soyad = soyad;
    }

    public void setSubead(String subead) {
        this.subead = subead;
    }

    public void setUnvan(String unvan) {
        this.unvan = unvan;
    }
}
