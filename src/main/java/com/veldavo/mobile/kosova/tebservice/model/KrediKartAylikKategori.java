/*
 * Holds one amount against a cardNo string, plus the same three MobileCategory strings as
 * KrediKartAylik, with plain accessors and no aggregation logic of its own.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediKartAylikKategori {
    /**
     * Primitive double that reads 0.0 until set. These package-private fields, like the
     * capitalised ones below, can be reached directly from the same package, bypassing the
     * setters.
     */
    double amount;
    String cardNo;
    String MobileCategory;
    String MobileCategoryAdi;
    String MobileCategoryAdiALB;

    public double getAmount() {
        return amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMobileCategory() {
        return MobileCategory;
    }

    public String getMobileCategoryAdi() {
        return MobileCategoryAdi;
    }

    public String getMobileCategoryAdiALB() {
        return MobileCategoryAdiALB;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMobileCategory(String mobileCategory) {
        MobileCategory = mobileCategory;
    }

    public void setMobileCategoryAdi(String mobileCategoryAdi) {
        MobileCategoryAdi = mobileCategoryAdi;
    }

    public void setMobileCategoryAdiALB(String mobileCategoryAdiALB) {
        MobileCategoryAdiALB = mobileCategoryAdiALB;
    }
}
