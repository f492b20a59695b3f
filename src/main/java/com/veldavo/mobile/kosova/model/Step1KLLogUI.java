/*
 * Mutable holder for another set of first-step form values: limit choice, subeNo, basvuruTur,
 * salary type and amount, bank, payment method, isYeriAd, the crkIzinEH and pzrIzinEH strings,
 * wanted limit and a token id. It does not extend Step1KKLogUI even though several fields share
 * names with it and with Step2KKLogUI, so an object of one type cannot be passed where the other
 * is expected. Values are stored as given, with no checks or defaults.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class Step1KLLogUI  {

    // step1dekiler
    private boolean isOtherLimit;
    private int subeNo;
    private String basvuruTur;
    private Referans selectedSalaryType;
    private EftBanka selectedBank;
    /**
     * The salary stays a String, with no parsing into a number.
     */
    private String selectedSalary;
    private Referans selectedOdemeMetod;
    private String isYeriAd ;
    /**
     * crkIzinEH and pzrIzinEH are plain Strings, not booleans, so whatever text the caller passes
     * is kept unchanged.
     */
    private String crkIzinEH ;
    private String pzrIzinEH;
    /**
     * Boxed Double; it may be null, and unboxing a null value throws NullPointerException.
     */
    private Double wantedLimit;
    private String tokenID;

    /**
     * Twelve positional parameters in an order that differs from Step1KKLogUI, with isOtherLimit
     * first and no email; basvuruTur, selectedSalary, isYeriAd, crkIzinEH, pzrIzinEH and tokenID
     * are all String, so swapping any two compiles without error.
     */
    public Step1KLLogUI(boolean isOtherLimit, int subeNo, String basvuruTur, Referans selectedSalaryType, EftBanka selectedBank, String selectedSalary, Referans selectedOdemeMetod, String isYeriAd, String crkIzinEH, String pzrIzinEH, Double wantedLimit, String tokenID) {
        this.isOtherLimit = isOtherLimit;
        this.subeNo = subeNo;
        this.basvuruTur = basvuruTur;
        this.selectedSalaryType = selectedSalaryType;
        this.selectedBank = selectedBank;
        this.selectedSalary = selectedSalary;
        this.selectedOdemeMetod = selectedOdemeMetod;
        this.isYeriAd = isYeriAd;
        this.crkIzinEH = crkIzinEH;
        this.pzrIzinEH = pzrIzinEH;
        this.wantedLimit = wantedLimit;
        this.tokenID = tokenID;
    }

    public String getBasvuruTur() {
        return basvuruTur;
    }

    public String getCrkIzinEH() {
        return crkIzinEH;
    }

    public String getIsYeriAd() {
        return isYeriAd;
    }

    public String getPzrIzinEH() {
        return pzrIzinEH;
    }

    public EftBanka getSelectedBank() {
        return selectedBank;
    }

    public Referans getSelectedOdemeMetod() {
        return selectedOdemeMetod;
    }

    public String getSelectedSalary() {
        return selectedSalary;
    }

    public Referans getSelectedSalaryType() {
        return selectedSalaryType;
    }

    public int getSubeNo() {
        return subeNo;
    }

    public String getTokenID() {
        return tokenID;
    }

    public Double getWantedLimit() {
        return wantedLimit;
    }

    public boolean isOtherLimit() {
        return isOtherLimit;
    }

    public void setBasvuruTur(String basvuruTur) {
        this.basvuruTur = basvuruTur;
    }

    public void setCrkIzinEH(String crkIzinEH) {
        this.crkIzinEH = crkIzinEH;
    }

    public void setIsYeriAd(String isYeriAd) {
        this.isYeriAd = isYeriAd;
    }

    /**
     * Named without the "is" prefix of the field, pairing with the isOtherLimit getter.
     */
    public void setOtherLimit(boolean otherLimit) {
        isOtherLimit = otherLimit;
    }

    public void setPzrIzinEH(String pzrIzinEH) {
        this.pzrIzinEH = pzrIzinEH;
    }

    public void setSelectedBank(EftBanka selectedBank) {
        this.selectedBank = selectedBank;
    }

    public void setSelectedOdemeMetod(Referans selectedOdemeMetod) {
        this.selectedOdemeMetod = selectedOdemeMetod;
    }

    public void setSelectedSalary(String selectedSalary) {
        this.selectedSalary = selectedSalary;
    }

    public void setSelectedSalaryType(Referans selectedSalaryType) {
        this.selectedSalaryType = selectedSalaryType;
    }

    public void setSubeNo(int subeNo) {
        this.subeNo = subeNo;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setWantedLimit(Double wantedLimit) {
        this.wantedLimit = wantedLimit;
    }
}
