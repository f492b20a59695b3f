/*
 * Collects fourteen values into one mutable object. Nine are its own: three Referans, an EftBanka
 * and five strings, among them email, salaryAmount and tokenID. The other five have the same names
 * and types as the fields of Step2LogUI. One constructor sets all fourteen at once, and each field
 * then has its own plain getter and setter with no validation, so the object holds whatever the
 * caller last wrote.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class Step3LogUI {

    private Referans employmentSector;
    /**
     * Three String fields share one declaration, and each still has its own getter and setter, so
     * splitting the line changes nothing outside the class.
     */
    private String email, crkIzinEH, pzrIzinEH;
    private Referans purposeOfLoan;
    private Referans selectedSalaryType;
    /**
     * This is kept as a String, not a number, so no parsing or range check happens here and any
     * text, including an empty string, is accepted.
     */
    private String salaryAmount;
    private EftBanka selectedBank;
    private String tokenID;

    /**
     * These five fields repeat those of Step2LogUI, but the two classes are unrelated types. A
     * Step2LogUI cannot be passed in directly, and its values must be read out one getter at a
     * time and handed to this constructor.
     */
    private int maturity;
    private Double currentRequestAmount;
    private String closeActiveLoanEH;
    private KrediFaizHesap calculatedOranResult;
    private Referans selectedKredi;

    /**
     * Arguments are matched purely by position. Six String and four Referans parameters sit side
     * by side, so swapping two of the same type still compiles and stores the values in the wrong
     * fields. Nothing is null-checked or copied.
     */
    public Step3LogUI(Referans employmentSector, String email, String crkIzinEH, String pzrIzinEH, Referans purposeOfLoan, Referans selectedSalaryType, String salaryAmount, EftBanka selectedBank, String tokenID, int maturity, Double currentRequestAmount, String closeActiveLoanEH, KrediFaizHesap calculatedOranResult, Referans selectedKredi) {
        this.employmentSector = employmentSector;
        this.email = email;
        this.crkIzinEH = crkIzinEH;
        this.pzrIzinEH = pzrIzinEH;
        this.purposeOfLoan = purposeOfLoan;
        this.selectedSalaryType = selectedSalaryType;
        this.salaryAmount = salaryAmount;
        this.selectedBank = selectedBank;
        this.tokenID = tokenID;
        this.maturity = maturity;
        this.currentRequestAmount = currentRequestAmount;
        this.closeActiveLoanEH = closeActiveLoanEH;
        this.calculatedOranResult = calculatedOranResult;
        this.selectedKredi = selectedKredi;
    }

    public KrediFaizHesap getCalculatedOranResult() {
        return calculatedOranResult;
    }

    public String getCloseActiveLoanEH() {
        return closeActiveLoanEH;
    }

    public String getCrkIzinEH() {
        return crkIzinEH;
    }

    public Double getCurrentRequestAmount() {
        return currentRequestAmount;
    }

    public String getEmail() {
        return email;
    }

    public Referans getEmploymentSector() {
        return employmentSector;
    }

    public int getMaturity() {
        return maturity;
    }

    public Referans getPurposeOfLoan() {
        return purposeOfLoan;
    }

    public String getPzrIzinEH() {
        return pzrIzinEH;
    }

    public String getSalaryAmount() {
        return salaryAmount;
    }

    public EftBanka getSelectedBank() {
        return selectedBank;
    }

    public Referans getSelectedKredi() {
        return selectedKredi;
    }

    public Referans getSelectedSalaryType() {
        return selectedSalaryType;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setCalculatedOranResult(KrediFaizHesap calculatedOranResult) {
        this.calculatedOranResult = calculatedOranResult;
    }

    public void setCloseActiveLoanEH(String closeActiveLoanEH) {
        this.closeActiveLoanEH = closeActiveLoanEH;
    }

    public void setCrkIzinEH(String crkIzinEH) {
        this.crkIzinEH = crkIzinEH;
    }

    public void setCurrentRequestAmount(Double currentRequestAmount) {
        this.currentRequestAmount = currentRequestAmount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmploymentSector(Referans employmentSector) {
        this.employmentSector = employmentSector;
    }

    public void setMaturity(int maturity) {
        this.maturity = maturity;
    }

    public void setPurposeOfLoan(Referans purposeOfLoan) {
        this.purposeOfLoan = purposeOfLoan;
    }

    public void setPzrIzinEH(String pzrIzinEH) {
        this.pzrIzinEH = pzrIzinEH;
    }

    public void setSalaryAmount(String salaryAmount) {
        this.salaryAmount = salaryAmount;
    }

    public void setSelectedBank(EftBanka selectedBank) {
        this.selectedBank = selectedBank;
    }

    public void setSelectedKredi(Referans selectedKredi) {
        this.selectedKredi = selectedKredi;
    }

    public void setSelectedSalaryType(Referans selectedSalaryType) {
        this.selectedSalaryType = selectedSalaryType;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
