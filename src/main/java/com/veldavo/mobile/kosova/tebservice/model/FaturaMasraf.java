/*
 * Holds four nullable Double amounts behind plain getters and setters, with no logic linking them.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class FaturaMasraf {
    /**
     * Every field is a boxed Double. Each stays null until it is set, so a getter may return null,
     * and unboxing that result into a primitive double throws NullPointerException.
     */
    private Double faturaMasrafi;
    private Double fee_for_collector;
    private Double taksitMasrafi;
    /**
     * Nothing here derives toplamMasraf from the other three; it holds whatever its setter
     * received.
     */
    private Double toplamMasraf;

    public Double getFaturaMasrafi() {
        return faturaMasrafi;
    }

    public Double getFee_for_collector() {
        return fee_for_collector;
    }

    public Double getTaksitMasrafi() {
        return taksitMasrafi;
    }

    public Double getToplamMasraf() {
        return toplamMasraf;
    }

    public void setFaturaMasrafi(Double faturaMasrafi) {
        this.faturaMasrafi = faturaMasrafi;
    }

    public void setFee_for_collector(Double fee_for_collector) {
        this.fee_for_collector = fee_for_collector;
    }

    public void setTaksitMasrafi(Double taksitMasrafi) {
        this.taksitMasrafi = taksitMasrafi;
    }

    public void setToplamMasraf(Double toplamMasraf) {
        this.toplamMasraf = toplamMasraf;
    }
}
