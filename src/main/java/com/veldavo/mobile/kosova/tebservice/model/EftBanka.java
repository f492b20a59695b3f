/*
 * Holds adi and Kodu; setKodu assigns Kodu without this because the parameter kodu differs from
 * the field only in case.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class EftBanka {
    private String adi;
    private String Kodu;

    public String getAdi() {
        return adi;
    }

    public String getKodu() {
        return Kodu;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public void setKodu(String kodu) {
        Kodu = kodu;
    }
}
