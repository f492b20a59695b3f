/*
 * Carries two String values, aliciAdi and aliciSubeAdi, through plain getters and setters. Both
 * start as null, and nothing checks what is stored.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class HavaleConfirmation {
    private String aliciAdi;
    private String aliciSubeAdi;

    public String getAliciAdi() {
        return aliciAdi;
    }

    public String getAliciSubeAdi() {
        return aliciSubeAdi;
    }

    public void setAliciAdi(String aliciAdi) {
        this.aliciAdi = aliciAdi;
    }

    public void setAliciSubeAdi(String aliciSubeAdi) {
        this.aliciSubeAdi = aliciSubeAdi;
    }
}
