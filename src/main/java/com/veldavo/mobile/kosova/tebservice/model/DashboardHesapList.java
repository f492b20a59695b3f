/*
 * Groups a list of DashboardHesap entries under one String parakod; the list is null until set and
 * is returned by reference, not copied.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

public class DashboardHesapList {
    private String parakod;
    private List<DashboardHesap> hesapList;

    public List<DashboardHesap> getHesapList() {
        return hesapList;
    }

    public String getParakod() {
        return parakod;
    }

    public void setHesapList(List<DashboardHesap> hesapList) {
        this.hesapList = hesapList;
    }

    public void setParakod(String parakod) {
        this.parakod = parakod;
    }
}
