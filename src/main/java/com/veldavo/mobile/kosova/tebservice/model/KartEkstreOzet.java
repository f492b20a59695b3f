/*
 * Holds ten values: one int, four doubles and five Strings. Each has a plain getter and setter,
 * and nothing here computes one value from another or checks any of them.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KartEkstreOzet {
    /**
     * banksoftMusteriNo is a primitive int. It reads 0 when unset and can hold at most 2147483647.
     */
    private int banksoftMusteriNo;
    private String ekstreKodu;
    private String ekstreTipi;
    /**
     * hesapKesimBakiye and hesapKesimBakiyeYD are separate doubles. Nothing converts one into the
     * other or checks them against each other, and each reads 0.0 when unset.
     */
    private double hesapKesimBakiye;
    private double hesapKesimBakiyeYD;
    /**
     * hesapKesimTarihi and sonOdemeTarihi are raw Strings. Nothing here parses them or checks any
     * order between them.
     */
    private String hesapKesimTarihi;
    /**
     * krediKartNo is a String, so leading zeros and any grouping or masking characters are kept
     * exactly as set.
     */
    private String krediKartNo;
    /**
     * minOdemeTutar and minOdemeTutarYD are also independent doubles. Nothing checks them against
     * the hesapKesim balances; for example, a minimum larger than the balance is accepted.
     */
    private double minOdemeTutar;
    private double minOdemeTutarYD;
    private String sonOdemeTarihi;

    public int getBanksoftMusteriNo() {
        return banksoftMusteriNo;
    }

    public String getEkstreKodu() {
        return ekstreKodu;
    }

    public String getEkstreTipi() {
        return ekstreTipi;
    }

    public double getHesapKesimBakiye() {
        return hesapKesimBakiye;
    }

    public double getHesapKesimBakiyeYD() {
        return hesapKesimBakiyeYD;
    }

    public String getHesapKesimTarihi() {
        return hesapKesimTarihi;
    }

    public String getKrediKartNo() {
        return krediKartNo;
    }

    public double getMinOdemeTutar() {
        return minOdemeTutar;
    }

    public double getMinOdemeTutarYD() {
        return minOdemeTutarYD;
    }

    public String getSonOdemeTarihi() {
        return sonOdemeTarihi;
    }

    public void setBanksoftMusteriNo(int banksoftMusteriNo) {
        this.banksoftMusteriNo = banksoftMusteriNo;
    }

    public void setEkstreKodu(String ekstreKodu) {
        this.ekstreKodu = ekstreKodu;
    }

    public void setEkstreTipi(String ekstreTipi) {
        this.ekstreTipi = ekstreTipi;
    }

    public void setHesapKesimBakiye(double hesapKesimBakiye) {
        this.hesapKesimBakiye = hesapKesimBakiye;
    }

    public void setHesapKesimBakiyeYD(double hesapKesimBakiyeYD) {
        this.hesapKesimBakiyeYD = hesapKesimBakiyeYD;
    }

    public void setHesapKesimTarihi(String hesapKesimTarihi) {
        this.hesapKesimTarihi = hesapKesimTarihi;
    }

    public void setKrediKartNo(String krediKartNo) {
        this.krediKartNo = krediKartNo;
    }

    public void setMinOdemeTutar(double minOdemeTutar) {
        this.minOdemeTutar = minOdemeTutar;
    }

    public void setMinOdemeTutarYD(double minOdemeTutarYD) {
        this.minOdemeTutarYD = minOdemeTutarYD;
    }

    public void setSonOdemeTarihi(String sonOdemeTarihi) {
        this.sonOdemeTarihi = sonOdemeTarihi;
    }
}
