/*
 * Pairs a date String with an ArrayList of HesapHareket entries. The list field starts as null,
 * and getTransactions returns the stored list itself, so any change a caller makes to it shows
 * through.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;

public class HesapHareketList{
    private String date;
    private ArrayList<HesapHareket> transactions;

    public String getDate() {
        return date;
    }

    public ArrayList<HesapHareket> getTransactions() {
        return transactions;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTransactions(ArrayList<HesapHareket> transactions) {
        this.transactions = transactions;
    }
}
