/*
 * Mutable bean read and written through getter and setter pairs, with no logic beyond the
 * constructor's defaults. Three Boolean flags start false; other references, including the nested
 * KrediKartDetay and KrediKartOdeme objects, start null, and numbers start at 0. Nested objects
 * are held by reference, and nothing ties this object's limit or other fields to the values inside
 * them.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediKart
{
    /**
     * Kept as a String with no parsing or format check here. sonKullanmaTarihi and
     * kartYenilemeTarihi are stored the same way.
     */
    private String acilisTarihi;
    /**
     * Primitive int, so 0 is both the unset value and a possible real value. Its range ends at
     * 2147483647.
     */
    private int anaKartMustNo;
    /**
     * The field name carries an is prefix, but the accessors are getAnlikTalep and setAnlikTalep.
     * Bean-property tools therefore see anlikTalep, while field-based serializers such as Gson see
     * isAnlikTalep. isShowResult and isTalepExist follow the same pattern.
     */
    private Boolean isAnlikTalep;
    private String asilEk;
    private String asilEkDisplay;
    /**
     * The TL and USD number pairs are separate ints with no link between them; setting one
     * currency's values leaves the other's untouched.
     */
    private int borcHesapTL;
    private int borcHesapUSD;
    private int borcSubeTL;
    private int borcSubeUSD;
    private String ekstreKodu;
    private String ekstreYollamaAdresi;
    private String ekstreYollamaTipi;
    private String firmaAdi;
    private String grupKodu;
    private String imagePath;
    private KrediKartDetay kartDetay;
    private String kartGrupTipi;
    /**
     * A short, with range -32768 to 32767. An int argument needs an explicit cast, as in
     * setKartTipi((short) 2).
     */
    private short kartTipi;
    private String kartYenilemeTarihi;
    private String kisitInternet;
    private String kisitTlpMailOrder;
    /**
     * A String, so leading zeros and the full digit count survive, unlike the int number fields.
     */
    private String krediKartNo;
    private String label;
    /**
     * Stored apart from the limits inside kartDetay; changing one never updates the other.
     */
    private double limit;
    private String mobilKartAd;
    private String mobilKartAdKontrolNo;
    private int musteriNo;
    private String musteriTur;
    /**
     * Rate fields are primitive doubles that read 0.0 until set, which cannot be told apart from a
     * real zero rate.
     */
    private double nakitFaizOraniYD;
    private double nakitFaizOraniYI;
    private KrediKartOdeme odemeDetay;

    /**
     * These amounts are Strings, not numbers, so any arithmetic needs the caller to parse them.
     * Null or non-numeric text passes through unchecked.
     */
    private String odemeTalimatMiktarYurtDisi;
    private String odemeTalimatMiktarYurtIci;
    private String odemeTalimatYurtDisi;
    private String odemeTalimatYurtIci;
    private String otomatikOdemeTalimatTuruTL;
    private String otomatikOdemeTalimatTuruUSD;
    private String sahip;
    private double satisFaizOraniYD;
    private double satisFaizOraniYI;
    private Boolean isShowResult;
    private String sonKullanmaTarihi;
    private Boolean isTalepExist;
    private String tur;
    private String urunKodu;

    /**
     * Sets the three flags to false so their getters return Boolean.FALSE rather than null on a
     * new instance. The setters still accept null, after which the matching getter returns null
     * again.
     */
    public KrediKart(){
        isTalepExist = false;
        isAnlikTalep = false;
        isShowResult = false;
    }

    public String getAcilisTarihi()
    {
        return acilisTarihi;
    }

    public int getAnaKartMustNo()
    {
        return anaKartMustNo;
    }

    /**
     * Returns the boxed value. Writing if (card.getAnlikTalep()) unboxes it and throws
     * NullPointerException once null has been set.
     */
    public Boolean getAnlikTalep()
    {
        return isAnlikTalep;
    }

    public String getAsilEk()
    {
        return asilEk;
    }

    public String getAsilEkDisplay()
    {
        return asilEkDisplay;
    }

    public int getBorcHesapTL()
    {
        return borcHesapTL;
    }

    public int getBorcHesapUSD()
    {
        return borcHesapUSD;
    }

    public int getBorcSubeTL()
    {
        return borcSubeTL;
    }

    public int getBorcSubeUSD()
    {
        return borcSubeUSD;
    }

    public String getEkstreKodu()
    {
        return ekstreKodu;
    }

    public String getEkstreYollamaAdresi()
    {
        return ekstreYollamaAdresi;
    }

    public String getEkstreYollamaTipi()
    {
        return ekstreYollamaTipi;
    }

    public String getFirmaAdi()
    {
        return firmaAdi;
    }

    public String getGrupKodu()
    {
        return grupKodu;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this KrediKart.
     */
    public KrediKartDetay getKartDetay()
    {
        return kartDetay;
    }

    public String getKartGrupTipi()
    {
        return kartGrupTipi;
    }

    /**
     * Widened to int when compared with an int literal, so getKartTipi() == 2 works without a
     * cast.
     */
    public short getKartTipi()
    {
        return kartTipi;
    }

    public String getKartYenilemeTarihi()
    {
        return kartYenilemeTarihi;
    }

    public String getKisitInternet()
    {
        return kisitInternet;
    }

    public String getKisitTlpMailOrder()
    {
        return kisitTlpMailOrder;
    }

    public String getKrediKartNo() { return krediKartNo; }

    public String getLabel() { return label; }

    public double getLimit()
    {
        return limit;
    }

    public String getMobilKartAd()
    {
        return mobilKartAd;
    }

    public String getMobilKartAdKontrolNo()
    {
        return mobilKartAdKontrolNo;
    }

    public int getMusteriNo()
    {
        return musteriNo;
    }

    public String getMusteriTur() { return musteriTur; }

    public double getNakitFaizOraniYD()
    {
        return nakitFaizOraniYD;
    }

    public double getNakitFaizOraniYI() { return nakitFaizOraniYI; }

    /**
     * The same reference the setter received, and null until setOdemeDetay runs.
     */
    public KrediKartOdeme getOdemeDetay() { return odemeDetay; }

    public String getOdemeTalimatMiktarYurtDisi()
    {
        return odemeTalimatMiktarYurtDisi;
    }

    public String getOdemeTalimatMiktarYurtIci() { return odemeTalimatMiktarYurtIci; }

    public String getOdemeTalimatYurtDisi()
    {
        return odemeTalimatYurtDisi;
    }

    public String getOdemeTalimatYurtIci() { return odemeTalimatYurtIci; }

    public String getOtomatikOdemeTalimatTuruTL()
    {
        return otomatikOdemeTalimatTuruTL;
    }

    public String getOtomatikOdemeTalimatTuruUSD()
    {
        return otomatikOdemeTalimatTuruUSD;
    }

    public String getSahip()
    {
        return sahip;
    }

    public double getSatisFaizOraniYD()
    {
        return satisFaizOraniYD;
    }

    public double getSatisFaizOraniYI() {return satisFaizOraniYI; }

    /**
     * Boxed like the other flags: false on a new instance, and null only if set that way.
     */
    public Boolean getShowResult(){return isShowResult; }

    public String getSonKullanmaTarihi()
    {
        return sonKullanmaTarihi;
    }

    public Boolean getTalepExist() {return isTalepExist; }

    public String getTur()
    {
        return tur;
    }

    public String getUrunKodu()
    {
        return urunKodu;
    }

    public void setAcilisTarihi(String acilisTarihi)
    {
        this.acilisTarihi = acilisTarihi;
    }

    public void setAnaKartMustNo(int anaKartMustNo)
    {
        this.anaKartMustNo = anaKartMustNo;
    }


    /**
     * No this. prefix is needed because the parameter name anlikTalep differs from the field
     * isAnlikTalep.
     */
    public void setAnlikTalep(Boolean anlikTalep) {
        isAnlikTalep = anlikTalep;
    }

    public void setAsilEk(String asilEk)
    {
        this.asilEk = asilEk;
    }

    public void setAsilEkDisplay(String asilEkDisplay)
    {
        this.asilEkDisplay = asilEkDisplay;
    }

    public void setBorcHesapTL(int borcHesapTL)
    {
        this.borcHesapTL = borcHesapTL;
    }

    public void setBorcHesapUSD(int borcHesapUSD)
    {
        this.borcHesapUSD = borcHesapUSD;
    }

    public void setBorcSubeTL(int borcSubeTL)
    {
        this.borcSubeTL = borcSubeTL;
    }

    public void setBorcSubeUSD(int borcSubeUSD)
    {
        this.borcSubeUSD = borcSubeUSD;
    }

    public void setEkstreKodu(String ekstreKodu)
    {
        this.ekstreKodu = ekstreKodu;
    }

    public void setEkstreYollamaAdresi(String ekstreYollamaAdresi)
    {
        this.ekstreYollamaAdresi = ekstreYollamaAdresi;
    }

    public void setEkstreYollamaTipi(String ekstreYollamaTipi)
    {
        this.ekstreYollamaTipi = ekstreYollamaTipi;
    }

    public void setFirmaAdi(String firmaAdi)
    {
        this.firmaAdi = firmaAdi;
    }

    public void setGrupKodu(String grupKodu)
    {
        this.grupKodu = grupKodu;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    /**
     * Stores the caller's object as it is, so later changes the caller makes to it show through
     * getKartDetay.
     */
    public void setKartDetay(KrediKartDetay kartDetay)
    {
        this.kartDetay = kartDetay;
    }

    public void setKartGrupTipi(String kartGrupTipi)
    {
        this.kartGrupTipi = kartGrupTipi;
    }

    /**
     * Takes a short, with no range check beyond the type's own.
     */
    public void setKartTipi(short kartTipi)
    {
        this.kartTipi = kartTipi;
    }

    public void setKartYenilemeTarihi(String kartYenilemeTarihi)
    {
        this.kartYenilemeTarihi = kartYenilemeTarihi;
    }

    public void setKisitInternet(String kisitInternet)
    {
        this.kisitInternet = kisitInternet;
    }

    public void setKisitTlpMailOrder(String kisitTlpMailOrder)
    {
        this.kisitTlpMailOrder = kisitTlpMailOrder;
    }

    public void setKrediKartNo(String krediKartNo)
    {
        this.krediKartNo = krediKartNo;
    }

    public void setLabel(String label) {this.label = label; }

    public void setLimit(double limit)
    {
        this.limit = limit;
    }

    public void setMobilKartAd(String mobilKartAd)
    {
        this.mobilKartAd = mobilKartAd;
    }

    public void setMobilKartAdKontrolNo(String mobilKartAdKontrolNo)
    {
        this.mobilKartAdKontrolNo = mobilKartAdKontrolNo;
    }

    public void setMusteriNo(int musteriNo)
    {
        this.musteriNo = musteriNo;
    }

    public void setMusteriTur(String musteriTur) { this.musteriTur = musteriTur; }

    public void setNakitFaizOraniYD(double nakitFaizOraniYD)
    {
        this.nakitFaizOraniYD = nakitFaizOraniYD;
    }

    public void setNakitFaizOraniYI(double nakitFaizOraniYI) {this.nakitFaizOraniYI = nakitFaizOraniYI; }

    public void setOdemeDetay(KrediKartOdeme odemeDetay) { this.odemeDetay = odemeDetay; }

    public void setOdemeTalimatMiktarYurtDisi(String odemeTalimatMiktarYurtDisi)
    {
        this.odemeTalimatMiktarYurtDisi = odemeTalimatMiktarYurtDisi;
    }

    public void setOdemeTalimatMiktarYurtIci(String odemeTalimatMiktarYurtIci) { this.odemeTalimatMiktarYurtIci = odemeTalimatMiktarYurtIci; }

    public void setOdemeTalimatYurtDisi(String odemeTalimatYurtDisi)
    {
        this.odemeTalimatYurtDisi = odemeTalimatYurtDisi;
    }

    public void setOdemeTalimatYurtIci(String odemeTalimatYurtIci) { this.odemeTalimatYurtIci = odemeTalimatYurtIci; }

    public void setOtomatikOdemeTalimatTuruTL(String otomatikOdemeTalimatTuruTL)
    {
        this.otomatikOdemeTalimatTuruTL = otomatikOdemeTalimatTuruTL;
    }

    public void setOtomatikOdemeTalimatTuruUSD(String otomatikOdemeTalimatTuruUSD)
    {
        this.otomatikOdemeTalimatTuruUSD = otomatikOdemeTalimatTuruUSD;
    }

    public void setSahip(String sahip)
    {
        this.sahip = sahip;
    }

    public void setSatisFaizOraniYD(double satisFaizOraniYD)
    {
        this.satisFaizOraniYD = satisFaizOraniYD;
    }

    public void setSatisFaizOraniYI(double satisFaizOraniYI) {this.satisFaizOraniYI = satisFaizOraniYI; }

    public void setShowResult(Boolean showResult){this.isShowResult = showResult; }

    public void setSonKullanmaTarihi(String sonKullanmaTarihi)
    {
        this.sonKullanmaTarihi = sonKullanmaTarihi;
    }

    /**
     * Accepts null, which undoes the constructor's false default.
     */
    public void setTalepExist(Boolean talepExist) {this.isTalepExist = talepExist; }

    public void setTur(String tur)
    {
        this.tur = tur;
    }

    public void setUrunKodu(String urunKodu)
    {
        this.urunKodu = urunKodu;
    }

}
