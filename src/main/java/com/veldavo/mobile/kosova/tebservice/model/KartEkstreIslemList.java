/*
 * Pairs a date String with a List of BonusKartHarcama entries, the same shape HesapHareketList
 * uses. The list starts as null, and getTransactions returns the stored list itself.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

public class KartEkstreIslemList{
    private String date;
    private List<BonusKartHarcama> transactions;

    public String getDate() {
        return date;
    }

    public List<BonusKartHarcama> getTransactions() {
        return transactions;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTransactions(List<BonusKartHarcama> transactions) {
        this.transactions = transactions;
    }
}
