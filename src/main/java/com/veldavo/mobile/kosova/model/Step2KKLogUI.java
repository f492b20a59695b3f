/*
 * Extends the Step1KKLogUI holder with second-step values: bank, salary type, four strings and a
 * Referans held in selectedOdemeDonem. The first-step fields stay in the superclass and are
 * reached through its inherited getters and setters, so one object carries both steps.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class Step2KKLogUI extends Step1KKLogUI {
    private EftBanka selectedBank;
    private Referans selectedSalaryType;
    /**
     * Four String fields on one line; none has a default, so each stays null if the constructor
     * receives null.
     */
    private String  crkIzinEH, pzrIzinEH,isYeriAd,basvuruTur;
    private Referans selectedOdemeDonem;

    /**
     * The first eight parameters go to the superclass constructor in the same order, so they must
     * stay aligned with Step1KKLogUI's constructor; the remaining seven are stored here.
     */
    public Step2KKLogUI(String email, boolean isOtherLimit, Referans selectedCard, Double wantedLimit, int subeNo, String selectedSalary, Referans selectedOdemeMetod, String tokenID, EftBanka selectedBank, Referans selectedSalaryType, String crkIzinEH, String pzrIzinEH, String isYeriAd, String basvuruTur, Referans selectedOdemeDonem) {
        super(email, isOtherLimit, selectedCard, wantedLimit, subeNo, selectedSalary, selectedOdemeMetod, tokenID);
        this.selectedBank = selectedBank;
        this.selectedSalaryType = selectedSalaryType;
        this.crkIzinEH = crkIzinEH;
        this.pzrIzinEH = pzrIzinEH;
        this.isYeriAd = isYeriAd;
        this.basvuruTur = basvuruTur;
        this.selectedOdemeDonem = selectedOdemeDonem;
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

    public Referans getSelectedOdemeDonem() {
        return selectedOdemeDonem;
    }

    public Referans getSelectedSalaryType() {
        return selectedSalaryType;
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

    public void setPzrIzinEH(String pzrIzinEH) {
        this.pzrIzinEH = pzrIzinEH;
    }

    public void setSelectedBank(EftBanka selectedBank) {
        this.selectedBank = selectedBank;
    }

    public void setSelectedOdemeDonem(Referans selectedOdemeDonem) {
        this.selectedOdemeDonem = selectedOdemeDonem;
    }

    public void setSelectedSalaryType(Referans selectedSalaryType) {
        this.selectedSalaryType = selectedSalaryType;
    }
}
