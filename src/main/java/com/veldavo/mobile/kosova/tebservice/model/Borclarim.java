/*
 * Holds a double toplamBorc beside an ArrayList of Borc; the total is stored as set and is never
 * computed from the list here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;

public class Borclarim {
    private double toplamBorc;
    private ArrayList<Borc> borcList;

    public ArrayList<Borc> getBorcList() {
        return borcList;
    }

    public double getToplamBorc() {
        return toplamBorc;
    }

    public void setBorcList(ArrayList<Borc> borcList) {
        this.borcList = borcList;
    }

    public void setToplamBorc(double toplamBorc) {
        this.toplamBorc = toplamBorc;
    }
}
