package com.veldavo.mobile.kosova.tebservice.model;

import app.serialization.c_2;

/**
 * The numbers are boxed, so a missing value stays null. Unboxing one into int or double throws
 * NullPointerException.
 */
public class KrediBasvuruDtyItem {

    @c_2("KREDI_TUR")
    public String krdTur;

    @c_2("KRD_AMAC")
    public String krediAmac;

    @c_2("VADE")
    public Integer vade;

    @c_2("LIMIT")
    public Double limit;

    @c_2("KUL_UCRET")
    public Double kullandirimUcreti;

    @c_2("FAIZ_ORAN")
    public Double faizOran;

    @c_2("EIR")
    public Double effectiveInterestRate;

    @c_2("TOPLAM_GERI_ODEME")
    public Double totRepayment;

    @c_2("TAKSIT_TUTAR")
    public Double taksitTutar;

    @c_2("BASVURU_TARIH")
    public String basvuruTarih;

    @c_2("EMAIL")
    public String email;
}
