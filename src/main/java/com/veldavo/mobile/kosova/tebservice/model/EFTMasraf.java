/*
 * Holds a boxed Double masraf and toplamTutar, both possibly null; toplamTutar is stored as given,
 * not computed from masraf.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class EFTMasraf {
    private Double masraf;
    private Double toplamTutar;

    public Double getMasraf() {
        return masraf;
    }

    public Double getToplamTutar() {
        return toplamTutar;
    }

    public void setMasraf(Double masraf) {
        this.masraf = masraf;
    }

    public void setToplamTutar(Double toplamTutar) {
        this.toplamTutar = toplamTutar;
    }
}
