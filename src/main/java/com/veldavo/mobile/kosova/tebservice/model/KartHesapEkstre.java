/*
 * Holds two Strings. A field-based mapper such as Gson keys ekstre_tar by its field name, while
 * its accessors use the name EkstreTar.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KartHesapEkstre {
    private String belgeno;
    private String ekstre_tar;

    public String getBelgeno() {
        return belgeno;
    }

    public String getEkstreTar() {
        return ekstre_tar;
    }

    public void setBelgeno(String belgeno) {
        this.belgeno = belgeno;
    }

    public void setEkstreTar(String ekstre_tar) {
        this.ekstre_tar = ekstre_tar;
    }
}
