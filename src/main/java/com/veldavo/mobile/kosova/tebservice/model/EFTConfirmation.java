/*
 * Pairs aliciBankaAdi with one EFTMasraf object; getEftMasraf returns that same object, so changes
 * to it show here, and it is null until set.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class EFTConfirmation {
    private String aliciBankaAdi;
    private EFTMasraf eftMasraf;

    public String getAliciBankaAdi() {
        return aliciBankaAdi;
    }

    public EFTMasraf getEftMasraf() {
        return eftMasraf;
    }

    public void setAliciBankaAdi(String aliciBankaAdi) {
        this.aliciBankaAdi = aliciBankaAdi;
    }

    public void setEftMasraf(EFTMasraf eftMasraf) {
        this.eftMasraf = eftMasraf;
    }
}
