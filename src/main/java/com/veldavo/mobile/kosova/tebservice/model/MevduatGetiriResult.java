/*
 * Holds five result values, rates and amounts alike, as Strings, each with a getter and setter.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class MevduatGetiriResult {

    /**
     * Because every value is a String, nothing is parsed here, toplamTutar is not recomputed from
     * netFaizTutari or any other field, and the number format is whatever the setter received.
     */
    private String faizOrani;
    private String netFaizTutari;
    private String toplamTutar;
    private String vergiFonOrani;
    private String vergiFonTutari;

    public String getFaizOrani() {
        return this.faizOrani;
    }

    public String getNetFaizTutari() {
        return this.netFaizTutari;
    }

    public String getToplamTutar() {
        return this.toplamTutar;
    }

    public String getVergiFonOrani() {
        return this.vergiFonOrani;
    }

    public String getVergiFonTutari() {
        return this.vergiFonTutari;
    }

    public void setFaizOrani(String str) {
        this.faizOrani = str;
    }

    public void setNetFaizTutari(String str) {
        this.netFaizTutari = str;
    }

    public void setToplamTutar(String str) {
        this.toplamTutar = str;
    }

    public void setVergiFonOrani(String str) {
        this.vergiFonOrani = str;
    }

    public void setVergiFonTutari(String str) {
        this.vergiFonTutari = str;
    }
}
