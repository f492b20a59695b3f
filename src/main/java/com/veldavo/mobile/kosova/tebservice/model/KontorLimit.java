/*
 * Mutable bean that carries one set of values through paired getters and setters, with no checks,
 * conversions or links between fields. Numeric fields start at 0, and reference fields, including
 * the KurumTip value, start null until their setter runs.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KontorLimit
{
    private String cepTelKod;
    private String formatHesapNo;
    /**
     * Held as an int apart from formatHesapNo, and setting one never updates the other. As an int
     * it drops leading zeros and cannot go past 2147483647.
     */
    private int hesapNo;
    private String kartNo;
    private KurumTip kurumTip;
    /**
     * Primitive double, so an unset value reads 0.0 and cannot be told apart from an explicit
     * zero.
     */
    private double limit;
    private String odemeSekli;
    private String smsBasvuruDetayNo;
    /**
     * Primitive int that reads 0 until setSube runs.
     */
    private int sube;
    private String tel;

    public String getCepTelKod()
    {
        return cepTelKod;
    }

    public String getFormatHesapNo()
    {
        return formatHesapNo;
    }

    public int getHesapNo()
    {
        return hesapNo;
    }

    public String getKartNo()
    {
        return kartNo;
    }

    public KurumTip getKurumTip()
    {
        return kurumTip;
    }

    public double getLimit()
    {
        return limit;
    }

    public String getOdemeSekli()
    {
        return odemeSekli;
    }

    public String getSmsBasvuruDetayNo()
    {
        return smsBasvuruDetayNo;
    }

    public int getSube()
    {
        return sube;
    }

    public String getTel()
    {
        return tel;
    }

    public void setCepTelKod(String cepTelKod)
    {
        this.cepTelKod = cepTelKod;
    }

    public void setFormatHesapNo(String formatHesapNo)
    {
        this.formatHesapNo = formatHesapNo;
    }

    public void setHesapNo(int hesapNo)
    {
        this.hesapNo = hesapNo;
    }

    public void setKartNo(String kartNo)
    {
        this.kartNo = kartNo;
    }

    public void setKurumTip(KurumTip kurumTip)
    {
        this.kurumTip = kurumTip;
    }

    public void setLimit(double limit)
    {
        this.limit = limit;
    }

    public void setOdemeSekli(String odemeSekli)
    {
        this.odemeSekli = odemeSekli;
    }

    public void setSmsBasvuruDetayNo(String smsBasvuruDetayNo)
    {
        this.smsBasvuruDetayNo = smsBasvuruDetayNo;
    }

    public void setSube(int sube)
    {
        this.sube = sube;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

}
