/*
 * Gson target for one element of KrediBasvuruDty's BASVURU_DETAY_ARR list, mapping upper-case JSON
 * keys onto public fields.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import com.google.gson.annotations.SerializedName;

public class KrediBasvuruDtyItem {

    @SerializedName("KREDI_TUR")
    public String krdTur;

    @SerializedName("KRD_AMAC")
    public String krediAmac;

    /**
     * Numbers use boxed Integer and Double, so a missing or null key leaves the field null.
     * Unboxing it, as in double x = item.limit, then throws NullPointerException.
     */
    @SerializedName("VADE")
    public Integer vade;

    @SerializedName("LIMIT")
    public Double limit;

    @SerializedName("KUL_UCRET")
    public Double kullandirimUcreti;

    @SerializedName("FAIZ_ORAN")
    public Double faizOran;

    @SerializedName("EIR")
    public Double effectiveInterestRate;

    @SerializedName("TOPLAM_GERI_ODEME")
    public Double totRepayment;

    @SerializedName("TAKSIT_TUTAR")
    public Double taksitTutar;

    @SerializedName("BASVURU_TARIH")
    public String basvuruTarih;

    @SerializedName("EMAIL")
    public String email;
}
