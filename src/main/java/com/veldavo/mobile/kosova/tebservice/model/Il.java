/*
 * Holds two Strings, ad and kod, with plain accessors. Both are null until set.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Il {
    private String ad;
    private String kod;

    public String getAd() {
        return ad;
    }

    public String getKod() {
        return kod;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }
}
