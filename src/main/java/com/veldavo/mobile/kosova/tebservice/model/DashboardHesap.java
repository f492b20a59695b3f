/*
 * Holds a boxed Double bakiye and a String monthName; bakiye may be null, and unboxing a null
 * getBakiye result throws NullPointerException.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class DashboardHesap {
    private Double bakiye;
    private String monthName;

    public Double getBakiye() {
        return bakiye;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setBakiye(Double bakiye) {
        this.bakiye = bakiye;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }
}
