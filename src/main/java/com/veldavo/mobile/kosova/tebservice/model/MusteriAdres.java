/*
 * Mutable customer address record. Its only constructor takes the REF_ADR_TUR value and sets DRM
 * to "G". Every other field starts as null and is filled through setters, with no checks on codes
 * or postal values.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class MusteriAdres {

    private String ADR;
    private String ADR_ILCE_AD;
    private String ADR_IL_AD;
    /**
     * CMUSADRNO is an Integer rather than an int, so it stays null until set, and unboxing it
     * before then throws NullPointerException.
     */
    private Integer CMUSADRNO;
    private String DRM;
    private String ILCEKOD_ADR;
    /**
     * The IL, ILCE and ULKE code fields are kept apart from the ADR_IL_AD and ADR_ILCE_AD name
     * fields; nothing keeps a code and its name in step.
     */
    private String ILKOD_ADR;
    private String POSTA_KOD;
    private String REF_ADR_TUR;
    private String TEBLIGAT;
    private String ULKEKOD_ADR;

    /**
     * There is no no-argument constructor, so every instance must be created with a REF_ADR_TUR
     * value, which may itself be null.
     */
    public MusteriAdres(String str) {
        this.REF_ADR_TUR = str;
        // DRM starts as "G" rather than null; setDRM can overwrite it later.
        this.DRM = "G";
    }

    public String getADR() {
        return this.ADR;
    }

    public String getADR_ILCE_AD() {
        return this.ADR_ILCE_AD;
    }

    public String getADR_IL_AD() {
        return this.ADR_IL_AD;
    }

    public Integer getCMUSADRNO() {
        return this.CMUSADRNO;
    }

    public String getDRM() {
        return this.DRM;
    }

    public String getILCEKOD_ADR() {
        return this.ILCEKOD_ADR;
    }

    public String getILKOD_ADR() {
        return this.ILKOD_ADR;
    }

    public String getPOSTA_KOD() {
        return this.POSTA_KOD;
    }

    public String getREF_ADR_TUR() {
        return this.REF_ADR_TUR;
    }

    public String getTEBLIGAT() {
        return this.TEBLIGAT;
    }

    public String getULKEKOD_ADR() {
        return this.ULKEKOD_ADR;
    }

    public void setADR(String str) {
        this.ADR = str;
    }

    public void setADR_ILCE_AD(String str) {
        this.ADR_ILCE_AD = str;
    }

    public void setADR_IL_AD(String str) {
        this.ADR_IL_AD = str;
    }

    public void setCMUSADRNO(Integer num) {
        this.CMUSADRNO = num;
    }

    public void setDRM(String str) {
        this.DRM = str;
    }

    public void setILCEKOD_ADR(String str) {
        this.ILCEKOD_ADR = str;
    }

    public void setILKOD_ADR(String str) {
        this.ILKOD_ADR = str;
    }

    public void setPOSTA_KOD(String str) {
        this.POSTA_KOD = str;
    }

    public void setREF_ADR_TUR(String str) {
        this.REF_ADR_TUR = str;
    }

    public void setTEBLIGAT(String str) {
        this.TEBLIGAT = str;
    }

    public void setULKEKOD_ADR(String str) {
        this.ULKEKOD_ADR = str;
    }
}
