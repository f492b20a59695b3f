/*
 * Exposes seventeen String values through getters only. The class has no setters and only the
 * implicit default constructor. Its fields have no access modifier, so they can be filled only by
 * code in the same package or by reflection. No getter computes anything; each returns its field
 * as it stands.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class InternationalQuickTransferModel {

    String komSec;
    /**
     * Every field is a String that stays null until something assigns it, so any getter may return
     * null.
     */
    String cMusNo;
    String aciklama;
    String hizliIslemNo;
    String gonderenBilgiDeger;
    String aliciAd;
    String aliciAdr;
    String aliciHesNo;
    String aliciBilgiDeger;
    String bankAd;
    String bankSubeNo;
    String bankNo;
    String swiftKod;
    String routingNo;
    String aliciUlkeAd;
    String aliciUlkeKod;
    String ad;

    public String getKomSec() {
        return komSec;
    }

    /**
     * This getter keeps the field's lowercase c after "get", so callers must use exactly the
     * spelling getcMusNo.
     */
    public String getcMusNo() {
        return cMusNo;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getHizliIslemNo() {
        return hizliIslemNo;
    }

    public String getGonderenBilgiDeger() {
        return gonderenBilgiDeger;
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

    public String getAliciBilgiDeger() {
        return aliciBilgiDeger;
    }

    public String getBankAd() {
        return bankAd;
    }

    public String getBankSubeNo() {
        return bankSubeNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getSwiftKod() {
        return swiftKod;
    }

    public String getRoutingNo() {
        return routingNo;
    }

    public String getAliciUlkeAd() {
        return aliciUlkeAd;
    }

    public String getAliciUlkeKod() {
        return aliciUlkeKod;
    }

    public String getAd() {
        return ad;
    }

}
