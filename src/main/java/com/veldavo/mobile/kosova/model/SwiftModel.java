/*
 * Carries nineteen values. Fourteen are fixed by the constructor and exposed through getters only.
 * Five more (hizliIslemAdi, valor, belgeGorNo, komTut, komAliciBankTut) start null and are filled
 * later through the only setters the class has. Amounts are boxed Double and numbers such as
 * gondericiHesapNo and subeNo are boxed Integer, so any of them may be null.
 */
package com.veldavo.mobile.kosova.model;

public class SwiftModel {
    /**
     * Fields have no access modifier, so any class in this package can read or overwrite them
     * directly, bypassing the getter-only access of the constructor-set values.
     */
    Integer gondericiHesapNo;
    Integer subeNo;
    Double tutar;
    String paraKodu;
    String aliciUlkeKod;
    String swiftKod;
    String routingNo;
    String aliciAd;
    String aliciAdr;
    String aliciHesNo;
    String komSec;
    String aciklama;
    String itrsCode;
    String itrsReason;

    /**
     * These five are not constructor parameters, so each of their getters returns null until the
     * matching setter runs.
     */
    String hizliIslemAdi;
    String valor;
    Integer belgeGorNo;
    Double komTut;
    Double komAliciBankTut;


    /**
     * Takes the first fourteen fields in declaration order. None of the fourteen has a setter, so
     * outside this package they can be set only here.
     */
    public SwiftModel(Integer gondericiHesapNo, Integer subeNo, Double tutar, String paraKodu, String aliciUlkeKod, String swiftKod, String routingNo, String aliciAd, String aliciAdr, String aliciHesNo, String komSec, String aciklama, String itrsCode, String itrsReason) {
        this.gondericiHesapNo = gondericiHesapNo;
        this.subeNo = subeNo;
        this.tutar = tutar;
        this.paraKodu = paraKodu;
        this.aliciUlkeKod = aliciUlkeKod;
        this.swiftKod = swiftKod;
        this.routingNo = routingNo;
        this.aliciAd = aliciAd;
        this.aliciAdr = aliciAdr;
        this.aliciHesNo = aliciHesNo;
        this.komSec = komSec;
        this.aciklama = aciklama;
        this.itrsCode = itrsCode;
        this.itrsReason = itrsReason;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getAliciAd() {
        return aliciAd;
    }

    public String getAliciAdr() {
        return aliciAdr;
    }

    public String getAliciHesNo() {
        return aliciHesNo;
    }

    public String getAliciUlkeKod() {
        return aliciUlkeKod;
    }

    public Integer getBelgeGorNo() {
        return belgeGorNo;
    }

    public Integer getGondericiHesapNo() {
        return gondericiHesapNo;
    }

    public String getHizliIslemAdi() {
        return hizliIslemAdi;
    }

    public String getItrsCode() {
        return itrsCode;
    }

    public String getItrsReason() {
        return itrsReason;
    }

    public Double getKomAliciBankTut() {
        return komAliciBankTut;
    }

    public String getKomSec() {
        return komSec;
    }

    public Double getKomTut() {
        return komTut;
    }

    public String getParaKodu() {
        return paraKodu;
    }

    public String getRoutingNo() {
        return routingNo;
    }

    public Integer getSubeNo() {
        return subeNo;
    }

    public String getSwiftKod() {
        return swiftKod;
    }

    /**
     * Returns the boxed value, so callers doing arithmetic must handle null before unboxing.
     */
    public Double getTutar() {
        return tutar;
    }

    public String getValor() {
        return valor;
    }

    public void setBelgeGorNo(Integer belgeGorNo) {
        this.belgeGorNo = belgeGorNo;
    }

    public void setHizliIslemAdi(String hizliIslemAdi) {
        this.hizliIslemAdi = hizliIslemAdi;
    }

    public void setKomAliciBankTut(Double komAliciBankTut) {
        this.komAliciBankTut = komAliciBankTut;
    }

    public void setKomTut(Double komTut) {
        this.komTut = komTut;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
