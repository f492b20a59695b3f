/*
 * Extends BonusKartHarcama with four String fields and their accessors, and adds no logic to what
 * it inherits.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediKartAylik extends BonusKartHarcama {
    /**
     * Fields are package-private with capitalised names, so same-package code can read them
     * directly, and field-name-based mapping sees these exact capitalised names. The setters
     * assign without this because the parameter names differ in case.
     */
    String MerchantID;
    String MobileCategory;
    String MobileCategoryAdi;
    String MobileCategoryAdiALB;

    public String getMerchantID() {
        return MerchantID;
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

    public void setMerchantID(String merchantID) {
        MerchantID = merchantID;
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
