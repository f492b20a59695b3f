/*
 * Plain holder of seven values set one by one: four Strings (code, codeId, drm, endDate), two ints
 * (saat, dakika) and a double tutar.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class CardlessCash {
    private String code;
    private String codeId;
    private int dakika;
    private String drm;
    /**
     * endDate is kept as raw text; nothing here parses it or checks it against saat and dakika.
     */
    private String endDate;
    /**
     * Unset ints read as 0, so a 0 from getSaat cannot be told apart from a value that was never
     * set.
     */
    private int saat;
    private double tutar;

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getDakika() {
        return dakika;
    }

    public String getDrm() {
        return drm;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getSaat() {
        return saat;
    }

    public double getTutar() {
        return tutar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setDakika(int dakika) {
        this.dakika = dakika;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSaat(int saat) {
        this.saat = saat;
    }

    public void setTutar(double tutar) {
        this.tutar = tutar;
    }
}
