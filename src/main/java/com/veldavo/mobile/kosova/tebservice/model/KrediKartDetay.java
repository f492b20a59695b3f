/*
 * Mutable bean of limit amounts and a few related values; KrediKart holds one by reference through
 * setKartDetay. Setters store each value as given, so nothing keeps the kullanilabilir fields
 * below or consistent with the totals. Every number starts at 0 until set.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediKartDetay
{
    /**
     * Primitive doubles cannot represent a missing value, so an unset limit reads 0.0.
     */
    private double genelExpressLimit;
    /**
     * Kept as an int, so leading zeros are lost: a value read as 047 is stored and returned as 47.
     */
    private int guvenlikKodu;
    private double harcamaLimiti;
    private String kartSahibi;
    /**
     * Not derived from any other field. For example, setHarcamaLimiti(5000) leaves
     * getKullanilabilirHarcamaLimiti() at whatever was last set, which is 0.0 on a new instance.
     */
    private double kullanilabilirExpressLimit;
    private double kullanilabilirHarcamaLimiti;
    private double kullanilabilirNakitLimiti;
    private double nakitAvansLimiti;
    private double toplamExpressLimit;
    /**
     * Also stored as given rather than summed from the other limits.
     */
    private double toplamLimit;

    public double getGenelExpressLimit()
    {
        return genelExpressLimit;
    }

    public int getGuvenlikKodu()
    {
        return guvenlikKodu;
    }

    public double getHarcamaLimiti()
    {
        return harcamaLimiti;
    }

    public String getKartSahibi()
    {
        return kartSahibi;
    }

    public double getKullanilabilirExpressLimit()
    {
        return kullanilabilirExpressLimit;
    }

    public double getKullanilabilirHarcamaLimiti()
    {
        return kullanilabilirHarcamaLimiti;
    }

    public double getKullanilabilirNakitLimiti()
    {
        return kullanilabilirNakitLimiti;
    }

    public double getNakitAvansLimiti()
    {
        return nakitAvansLimiti;
    }

    public double getToplamExpressLimit()
    {
        return toplamExpressLimit;
    }

    public double getToplamLimit()
    {
        return toplamLimit;
    }

    public void setGenelExpressLimit(double genelExpressLimit)
    {
        this.genelExpressLimit = genelExpressLimit;
    }

    public void setGuvenlikKodu(int guvenlikKodu)
    {
        this.guvenlikKodu = guvenlikKodu;
    }

    public void setHarcamaLimiti(double harcamaLimiti)
    {
        this.harcamaLimiti = harcamaLimiti;
    }

    public void setKartSahibi(String kartSahibi)
    {
        this.kartSahibi = kartSahibi;
    }

    public void setKullanilabilirExpressLimit(double kullanilabilirExpressLimit)
    {
        this.kullanilabilirExpressLimit = kullanilabilirExpressLimit;
    }

    public void setKullanilabilirHarcamaLimiti(double kullanilabilirHarcamaLimiti)
    {
        this.kullanilabilirHarcamaLimiti = kullanilabilirHarcamaLimiti;
    }

    public void setKullanilabilirNakitLimiti(double kullanilabilirNakitLimiti)
    {
        this.kullanilabilirNakitLimiti = kullanilabilirNakitLimiti;
    }

    public void setNakitAvansLimiti(double nakitAvansLimiti)
    {
        this.nakitAvansLimiti = nakitAvansLimiti;
    }

    public void setToplamExpressLimit(double toplamExpressLimit)
    {
        this.toplamExpressLimit = toplamExpressLimit;
    }

    public void setToplamLimit(double toplamLimit)
    {
        this.toplamLimit = toplamLimit;
    }
}
