/*
 * Mutable holder for first-step form values: email, limit choice, selected card, wanted limit,
 * subeNo, salary, payment method and a token id. Step2KKLogUI extends it with second-step fields,
 * and the constructor and setters store values as given, with no checks.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class Step1KKLogUI  {
    private String email;
    private boolean isOtherLimit;
    private Referans selectedCard;
    /**
     * Boxed Double, so it may be null, and unboxing a null value into a double throws
     * NullPointerException.
     */
    private Double wantedLimit;
    private int subeNo;
    private String selectedSalary;
    private Referans selectedOdemeMetod;
    private String tokenID;

    /**
     * Eight positional arguments, four of them String and two Referans, so swapped arguments of
     * the same type compile silently; Step2KKLogUI passes its first eight parameters here in this
     * order.
     */
    public Step1KKLogUI(String email, boolean isOtherLimit, Referans selectedCard, Double wantedLimit, int subeNo, String selectedSalary, Referans selectedOdemeMetod, String tokenID) {
        this.email = email;
        this.isOtherLimit = isOtherLimit;
        this.selectedCard = selectedCard;
        this.wantedLimit = wantedLimit;
        this.subeNo = subeNo;
        this.selectedSalary = selectedSalary;
        this.selectedOdemeMetod = selectedOdemeMetod;
        this.tokenID = tokenID;
    }

    public String getEmail() {
        return email;
    }

    public Referans getSelectedCard() {
        return selectedCard;
    }

    public Referans getSelectedOdemeMetod() {
        return selectedOdemeMetod;
    }

    public String getSelectedSalary() {
        return selectedSalary;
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

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The setter drops the "is" prefix of the field name, pairing with the isOtherLimit getter.
     */
    public void setOtherLimit(boolean otherLimit) {
        isOtherLimit = otherLimit;
    }

    public void setSelectedCard(Referans selectedCard) {
        this.selectedCard = selectedCard;
    }

    public void setSelectedOdemeMetod(Referans selectedOdemeMetod) {
        this.selectedOdemeMetod = selectedOdemeMetod;
    }

    public void setSelectedSalary(String selectedSalary) {
        this.selectedSalary = selectedSalary;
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
