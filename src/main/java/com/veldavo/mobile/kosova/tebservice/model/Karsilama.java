/*
 * Holds five Strings and one int, karsilamaResNo, behind plain accessors, with no logic between
 * them.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Karsilama {
    private String ad;
    /**
     * karsilamaResNo is a primitive int. An unset value reads 0 and cannot be told apart from a
     * real 0.
     */
    private int karsilamaResNo;
    private String karsilamaMsg;
    /**
     * parmakIzi, sonLogin and trxId are plain Strings with no format check. Each stays null until
     * set.
     */
    private String parmakIzi;
    private String sonLogin;
    private String trxId;

    public String getAd() {
        return ad;
    }

    public String getKarsilamaMsg() {
        return karsilamaMsg;
    }

    public int getKarsilamaResNo() {
        return karsilamaResNo;
    }

    public String getParmakIzi() {
        return parmakIzi;
    }

    public String getSonLogin() {
        return sonLogin;
    }

    public String getTrxId() {
        return trxId;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setKarsilamaMsg(String karsilamaMsg) {
        this.karsilamaMsg = karsilamaMsg;
    }

    public void setKarsilamaResNo(int karsilamaResNo) {
        this.karsilamaResNo = karsilamaResNo;
    }

    public void setParmakIzi(String parmakIzi) {
        this.parmakIzi = parmakIzi;
    }

    public void setSonLogin(String sonLogin) {
        this.sonLogin = sonLogin;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }
}
