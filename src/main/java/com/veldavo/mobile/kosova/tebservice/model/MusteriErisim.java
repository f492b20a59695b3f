/*
 * Mutable record with one required constructor argument: the constructor stores it in
 * REF_ERISIM_TIP and fills BAS_TAR, BIT_TAR, BAS_SAAT and BIT_SAAT. BAS_TAR comes from
 * DateUtils.getCurrentIsoDateTime at construction time and the other three are fixed literals.
 * Every other field stays null until its setter runs. Getters and setters are plain field reads
 * and writes with no validation, so any later set replaces the constructor default.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import com.veldavo.mobile.kosova.common.util.DateUtils;

public class MusteriErisim {
    private String ACK;
    /**
     * ERISIMNO and TEL_DAHILI are Integer wrappers, so they stay null until set, and unboxing
     * either into an int before then throws NullPointerException.
     */
    private Integer ERISIMNO;
    private String ERISIM_BILGI;
    private String GUNKOD;
    private Integer TEL_DAHILI;
    private String ULKEKOD_ERISIM;
    private String REF_ERISIM_TIP;
    private String BAS_TAR;
    private String BIT_TAR;
    private String BAS_SAAT;
    private String BIT_SAAT;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with a tip argument; passing null simply leaves REF_ERISIM_TIP null.
     */
    public MusteriErisim(String tip) {
        this.REF_ERISIM_TIP = tip;
        BAS_TAR = DateUtils.getCurrentIsoDateTime();
        // BIT_TAR has the same date-time text shape as BAS_TAR but a fixed far-future value. A
        // fresh object's pair therefore runs from construction time to that constant until a
        // setter overwrites either end.
        BIT_TAR = "3000-01-01T00:00:00";
        BAS_SAAT = "0000";
        // BAS_SAAT and BIT_SAAT are plain Strings, not time values; their setters accept any text
        // without checking length or digits.
        BIT_SAAT = "2359";
    }

    public String getACK() {
        return this.ACK;
    }

    public String getBAS_SAAT() {
        return this.BAS_SAAT;
    }

    public String getBAS_TAR() {
        return this.BAS_TAR;
    }

    public String getBIT_SAAT() {
        return this.BIT_SAAT;
    }

    public String getBIT_TAR() {
        return this.BIT_TAR;
    }

    public Integer getERISIMNO() {
        return this.ERISIMNO;
    }

    public String getERISIM_BILGI() {
        return this.ERISIM_BILGI;
    }

    public String getGUNKOD() {
        return this.GUNKOD;
    }

    public String getREF_ERISIM_TIP() {
        return this.REF_ERISIM_TIP;
    }

    public Integer getTEL_DAHILI() {
        return this.TEL_DAHILI;
    }

    public String getULKEKOD_ERISIM() {
        return this.ULKEKOD_ERISIM;
    }

    public void setACK(String value) {
        this.ACK = value;
    }

    public void setBAS_SAAT(String value) {
        this.BAS_SAAT = value;
    }

    public void setBAS_TAR(String value) {
        this.BAS_TAR = value;
    }

    public void setBIT_SAAT(String value) {
        this.BIT_SAAT = value;
    }

    public void setBIT_TAR(String value) {
        this.BIT_TAR = value;
    }

    public void setERISIMNO(Integer value) {
        this.ERISIMNO = value;
    }

    public void setERISIM_BILGI(String value) {
        this.ERISIM_BILGI = value;
    }

    public void setGUNKOD(String value) {
        this.GUNKOD = value;
    }

    public void setREF_ERISIM_TIP(String value) {
        this.REF_ERISIM_TIP = value;
    }

    public void setTEL_DAHILI(Integer value) {
        this.TEL_DAHILI = value;
    }

    public void setULKEKOD_ERISIM(String value) {
        this.ULKEKOD_ERISIM = value;
    }
}
