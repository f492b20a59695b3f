/*
 * A mutable holder for the fields of one loan request, filled step by step through its setters and
 * read back through its getters. It does not validate, convert or copy anything: every setter
 * stores the reference or value it is given as-is, and every getter returns it unchanged.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class LoanPayloadData {
    /**
     * subeNo and maturity are primitives, so they read 0 until they are set, and an unset value
     * cannot be told apart from a real 0.
     */
    private int subeNo;
        private Referans selectedKredi;
    private String salaryAmount;
        /**
         * currentRequestAmount and intBasvuruNo are wrapper types, so they stay null until set.
         * Unboxing them in arithmetic before then throws NullPointerException.
         */
        private Double currentRequestAmount;
    private Referans employmentSector;
        private Referans purposeOfLoan;
        private Referans selectedSalaryType;
        /**
         * The Referans, EftBanka and KrediFaizHesap fields hold the caller's objects, not copies,
         * so changes made to those objects elsewhere show up here.
         */
        private EftBanka selectedBank;
    private int maturity;
    private KrediFaizHesap calculatedOranResult;
    private Integer intBasvuruNo;
        private String email;
        private String tokenID;
        private String bankkod;
    /**
     * The three EH fields are kept as plain strings, and their content is not checked in this
     * class.
     */
    private String pzrIzinEH;
    private String crkIzinEH;
    private String closeActiveLoanEH;

    public String getBankkod() {
        return bankkod;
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

    public Integer getIntBasvuruNo() {
        return intBasvuruNo;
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

    public int getSubeNo() {
        return subeNo;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setBankkod(String bankkod) {
        this.bankkod = bankkod;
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

    public void setIntBasvuruNo(Integer intBasvuruNo) {
        this.intBasvuruNo = intBasvuruNo;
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

    public void setSubeNo(int subeNo) {
        this.subeNo = subeNo;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
