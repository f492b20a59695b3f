/*
 * Pairs a double amount with a BireyselKredi reference. borc starts at 0.0 and kredi at null, and
 * getKredi returns the same object the setter stored.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediBorc
{
    private double borc;
    private BireyselKredi kredi;

    public double getBorc()
    {
        return borc;
    }

    public BireyselKredi getKredi()
    {
        return kredi;
    }

    public void setBorc(double borc)
    {
        this.borc = borc;
    }

    public void setKredi(BireyselKredi kredi)
    {
        this.kredi = kredi;
    }
}
