/*
 * Mutable result holder of seventeen fields, set one by one through setters and read back through
 * getters with no logic between them. The booleans are primitives defaulting to false and
 * webklncno is a long defaulting to 0, so an instance never filled in reads as all flags off
 * rather than unknown. The String fields and karsilama start null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class ParolaServiceResult {
    /**
     * Boolean accessors use mixed prefixes. Most use get, parolaDegistir and showCaptcha use is,
     * and isSifre is read through getIsSifre and written through setIsSifre. Keep the exact
     * accessor names when renaming, since callers see those names and not the field names.
     */
    private boolean activationRequired;
    private boolean askForInternet;
    private String challenge;
    private String email;
    private String gender;
    /**
     * hataMesaji and status are independent Strings; setting one does not clear or update the
     * other, so keeping them consistent is up to the caller.
     */
    private String hataMesaji;
    private String installationId;
    private boolean isSifre;
    /**
     * karsilama holds the reference passed to setKarsilama, so the caller and this object share
     * the same Karsilama instance.
     */
    private Karsilama karsilama;
    private boolean parolaDegistir;
    private boolean showCaptcha;
    private String status;
    private String tksAraci;
    private boolean tokenBaskasinaAit;
    private String trxId;
    private String useForInternetMessage;
    /**
     * webklncno is a primitive long, so it reports 0 both when never set and when explicitly set
     * to 0.
     */
    private long webklncno;

    public boolean getActivationRequired() {
        return this.activationRequired;
    }

    public boolean getAskForInternet() {
        return this.askForInternet;
    }

    public String getChallenge() {
        return this.challenge;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHataMesaji() {
        return this.hataMesaji;
    }

    public String getInstallationId() {
        return this.installationId;
    }

    public boolean getIsSifre() {
        return this.isSifre;
    }

    public Karsilama getKarsilama() {
        return this.karsilama;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTksAraci() {
        return this.tksAraci;
    }

    public boolean getTokenBaskasinaAit() {
        return this.tokenBaskasinaAit;
    }

    public String getTrxId() {
        return this.trxId;
    }

    public String getUseForInternetMessage() {
        return this.useForInternetMessage;
    }

    public long getWebklncno() {
        return this.webklncno;
    }

    public boolean isParolaDegistir() {
        return this.parolaDegistir;
    }

    public boolean isShowCaptcha() {
        return this.showCaptcha;
    }

    public void setActivationRequired(boolean activationRequired) {
        this.activationRequired = activationRequired;
    }

    public void setAskForInternet(boolean askForInternet) {
        this.askForInternet = askForInternet;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHataMesaji(String hataMesaji) {
        this.hataMesaji = hataMesaji;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setIsSifre(boolean isSifre) {
        this.isSifre = isSifre;
    }

    public void setKarsilama(Karsilama karsilama) {
        this.karsilama = karsilama;
    }

    public void setParolaDegistir(boolean parolaDegistir) {
        this.parolaDegistir = parolaDegistir;
    }

    public void setShowCaptcha(boolean showCaptcha) {
        this.showCaptcha = showCaptcha;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTksAraci(String tksAraci) {
        this.tksAraci = tksAraci;
    }

    public void setTokenBaskasinaAit(boolean tokenBaskasinaAit) {
        this.tokenBaskasinaAit = tokenBaskasinaAit;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setUseForInternetMessage(String useForInternetMessage) {
        this.useForInternetMessage = useForInternetMessage;
    }

    public void setWebklncno(long webklncno) {
        this.webklncno = webklncno;
    }
}
