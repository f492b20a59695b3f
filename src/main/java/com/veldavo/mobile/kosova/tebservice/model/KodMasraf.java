/*
 * Holds two nullable Double amounts in package-private fields with public accessors. Each getter
 * returns null until its setter runs, and unboxing that null throws NullPointerException.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KodMasraf {
    Double kodKulMasraf;
    Double kodUretMasraf;

    public Double getKodKulMasraf() {
        return this.kodKulMasraf;
    }

    public Double getKodUretMasraf() {
        return this.kodUretMasraf;
    }

    public void setKodKulMasraf(Double kodKulMasraf) {
        this.kodKulMasraf = kodKulMasraf;
    }

    public void setKodUretMasraf(Double kodUretMasraf) {
        this.kodUretMasraf = kodUretMasraf;
    }
}
