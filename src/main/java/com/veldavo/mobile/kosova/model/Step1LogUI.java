/*
 * Mutable holder for a third set of first-step form values: employment sector, email, the
 * crkIzinEH and pzrIzinEH strings, salary type and amount, bank, loan purpose and a token id.
 * Unlike the other two Step1 holders it has no limit, subeNo or payment method fields. Values are
 * stored as given, without checks.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class Step1LogUI {
    private String email;
    /**
     * Plain Strings rather than booleans; each value is stored exactly as passed.
     */
    private String crkIzinEH ;
    private String pzrIzinEH;

    private Referans selectedSalaryType;
    /**
     * The salary amount stays a String, so formatting and parsing are left to whoever reads it.
     */
    private String salaryAmount;
    private EftBanka selectedBank;
    private Referans purposeOfLoan;
    private Referans employmentSector;
    private String tokenID;


    /**
     * The first parameter is employmentSector, although that field is declared last; email,
     * crkIzinEH, pzrIzinEH, salaryAmount and tokenID are all String, so a misordered call compiles
     * silently.
     */
    public Step1LogUI(Referans employmentSector, String email, String crkIzinEH, String pzrIzinEH, Referans selectedSalaryType, String salaryAmount, EftBanka selectedBank, Referans purposeOfLoan, String tokenID) {
        this.employmentSector = employmentSector;
        this.email = email;
        this.crkIzinEH = crkIzinEH;
        this.pzrIzinEH = pzrIzinEH;
        this.selectedSalaryType = selectedSalaryType;
        this.salaryAmount = salaryAmount;
        this.selectedBank = selectedBank;
        this.purposeOfLoan = purposeOfLoan;
        this.tokenID = tokenID;
    }

    public String getCrkIzinEH() {
        return crkIzinEH;
    }

    public String getEmail() {
        return email;
    }

    public Referans getEmploymentSector() {
        return employmentSector;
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

    public Referans getSelectedSalaryType() {
        return selectedSalaryType;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setCrkIzinEH(String crkIzinEH) {
        this.crkIzinEH = crkIzinEH;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmploymentSector(Referans employmentSector) {
        this.employmentSector = employmentSector;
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

    public void setSelectedSalaryType(Referans selectedSalaryType) {
        this.selectedSalaryType = selectedSalaryType;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
