/*
 * Holds five loan values that one constructor sets together: an int maturity, a Double
 * currentRequestAmount, a closeActiveLoanEH string, a KrediFaizHesap result and a Referans named
 * selectedKredi. Every getter returns its field unchanged and every setter replaces it, with no
 * validation or derived values.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

public class Step2LogUI {

    private int maturity;
    /**
     * This is a boxed Double, so it can be null, and unboxing a null value into a double throws
     * NullPointerException.
     */
    private Double currentRequestAmount;
    private String closeActiveLoanEH;
    private KrediFaizHesap calculatedOranResult;
    private Referans selectedKredi;

    /**
     * Stores each argument as passed, without null checks, so the two object arguments end up
     * shared with the caller rather than copied.
     */
    public Step2LogUI(int maturity, Double currentRequestAmount, String closeActiveLoanEH, KrediFaizHesap calculatedOranResult, Referans selectedKredi) {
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

    public Double getCurrentRequestAmount() {
        return currentRequestAmount;
    }

    public int getMaturity() {
        return maturity;
    }

    public Referans getSelectedKredi() {
        return selectedKredi;
    }

    public void setCalculatedOranResult(KrediFaizHesap calculatedOranResult) {
        this.calculatedOranResult = calculatedOranResult;
    }

    public void setCloseActiveLoanEH(String closeActiveLoanEH) {
        this.closeActiveLoanEH = closeActiveLoanEH;
    }

    public void setCurrentRequestAmount(Double currentRequestAmount) {
        this.currentRequestAmount = currentRequestAmount;
    }

    public void setMaturity(int maturity) {
        this.maturity = maturity;
    }

    public void setSelectedKredi(Referans selectedKredi) {
        this.selectedKredi = selectedKredi;
    }
}
