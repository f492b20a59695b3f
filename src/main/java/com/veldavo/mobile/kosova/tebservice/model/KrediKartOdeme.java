/*
 * Plain mutable holder for a card payment summary, with one getter and one setter per private
 * field and no logic, checks or derived values. Amounts are doubles grouped in pairs that differ
 * only by suffix, YD against YI and YurtDisi against YurtIci. The class never relates the two
 * members of a pair, and never checks that remaining amounts stay below current ones, so any such
 * rule belongs to whoever fills it. Dates are Strings kept in whatever form they are set. A new
 * instance reads 0.0 for every amount and null for every String until the matching setter runs.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediKartOdeme {

    /**
     * Minimum and full debt amounts come as separate YurtDisi and YurtIci fields; nothing here
     * adds them into one total, so a caller who wants the sum must compute it.
     */
    private double borcMinYurtDisi;
    private double borcMinYurtIci;
    private double borcYurtDisi;
    private double borcYurtIci;
    private double donemIciToplamYD;
    private double donemIciToplamYI;
    /**
     * The guncel, kalan and kalanMin values are each set on their own; kalan is never recomputed
     * from guncel minus odemeIade, so the values hold only what the setters were given.
     */
    private double guncelBorcYD;
    private double guncelBorcYI;
    private double kalanBorcYD;
    private double kalanBorcYI;
    private double kalanMinBorcYD;
    private double kalanMinBorcYI;
    private double odemeIadeYD;
    private double odemeIadeYI;
    /**
     * STR_NULL is an ordinary instance String with a getter and setter, not a constant; it starts
     * null and holds whatever was last set.
     */
    private String STR_NULL;
    /**
     * The date fields are plain Strings, so comparing or sorting them needs parsing outside this
     * class; an empty or malformed value is stored exactly as given.
     */
    private String sonEkstraKesimTarihi;
    private String sonOdemeTarihi;
    /**
     * sonrakiDonemBorc is a single amount with no YD/YI pair, unlike the other debt fields.
     */
    private double sonrakiDonemBorc;
    private String sonrakiEkstraKesimTarihi;
    private String sonrakiSonOdemeTarihi;

    public double getBorcMinYurtDisi() {
        return borcMinYurtDisi;
    }

    public double getBorcMinYurtIci() {
        return borcMinYurtIci;
    }

    public double getBorcYurtDisi() {
        return borcYurtDisi;
    }

    public double getBorcYurtIci() {
        return borcYurtIci;
    }

    public double getDonemIciToplamYD() {
        return donemIciToplamYD;
    }

    public double getDonemIciToplamYI() {
        return donemIciToplamYI;
    }

    public double getGuncelBorcYD() {
        return guncelBorcYD;
    }

    public double getGuncelBorcYI() {
        return guncelBorcYI;
    }

    public double getKalanBorcYD() {
        return kalanBorcYD;
    }

    public double getKalanBorcYI() {
        return kalanBorcYI;
    }

    public double getKalanMinBorcYD() {
        return kalanMinBorcYD;
    }

    public double getKalanMinBorcYI() {
        return kalanMinBorcYI;
    }

    public double getOdemeIadeYD() {
        return odemeIadeYD;
    }

    public double getOdemeIadeYI() {
        return odemeIadeYI;
    }

    public String getSTR_NULL() {
        return STR_NULL;
    }

    public String getSonEkstraKesimTarihi() {
        return sonEkstraKesimTarihi;
    }

    public String getSonOdemeTarihi() {
        return sonOdemeTarihi;
    }

    public double getSonrakiDonemBorc() {
        return sonrakiDonemBorc;
    }

    public String getSonrakiEkstraKesimTarihi() {
        return sonrakiEkstraKesimTarihi;
    }

    public String getSonrakiSonOdemeTarihi() {
        return sonrakiSonOdemeTarihi;
    }

    public void setBorcMinYurtDisi(double borcMinYurtDisi) {
        this.borcMinYurtDisi = borcMinYurtDisi;
    }

    public void setBorcMinYurtIci(double borcMinYurtIci) {
        this.borcMinYurtIci = borcMinYurtIci;
    }

    public void setBorcYurtDisi(double borcYurtDisi) {
        this.borcYurtDisi = borcYurtDisi;
    }

    public void setBorcYurtIci(double borcYurtIci) {
        this.borcYurtIci = borcYurtIci;
    }

    public void setDonemIciToplamYD(double donemIciToplamYD) {
        this.donemIciToplamYD = donemIciToplamYD;
    }

    public void setDonemIciToplamYI(double donemIciToplamYI) {
        this.donemIciToplamYI = donemIciToplamYI;
    }

    public void setGuncelBorcYD(double guncelBorcYD) {
        this.guncelBorcYD = guncelBorcYD;
    }

    public void setGuncelBorcYI(double guncelBorcYI) {
        this.guncelBorcYI = guncelBorcYI;
    }

    public void setKalanBorcYD(double kalanBorcYD) {
        this.kalanBorcYD = kalanBorcYD;
    }

    public void setKalanBorcYI(double kalanBorcYI) {
        this.kalanBorcYI = kalanBorcYI;
    }

    public void setKalanMinBorcYD(double kalanMinBorcYD) {
        this.kalanMinBorcYD = kalanMinBorcYD;
    }

    public void setKalanMinBorcYI(double kalanMinBorcYI) {
        this.kalanMinBorcYI = kalanMinBorcYI;
    }

    public void setOdemeIadeYD(double odemeIadeYD) {
        this.odemeIadeYD = odemeIadeYD;
    }

    public void setOdemeIadeYI(double odemeIadeYI) {
        this.odemeIadeYI = odemeIadeYI;
    }

    public void setSTR_NULL(String STR_NULL) {
        this.STR_NULL = STR_NULL;
    }

    public void setSonEkstraKesimTarihi(String sonEkstraKesimTarihi) {
        this.sonEkstraKesimTarihi = sonEkstraKesimTarihi;
    }

    public void setSonOdemeTarihi(String sonOdemeTarihi) {
        this.sonOdemeTarihi = sonOdemeTarihi;
    }

    public void setSonrakiDonemBorc(double sonrakiDonemBorc) {
        this.sonrakiDonemBorc = sonrakiDonemBorc;
    }

    public void setSonrakiEkstraKesimTarihi(String sonrakiEkstraKesimTarihi) {
        this.sonrakiEkstraKesimTarihi = sonrakiEkstraKesimTarihi;
    }

    public void setSonrakiSonOdemeTarihi(String sonrakiSonOdemeTarihi) {
        this.sonrakiSonOdemeTarihi = sonrakiSonOdemeTarihi;
    }
}
