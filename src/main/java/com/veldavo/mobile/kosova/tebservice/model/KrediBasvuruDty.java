package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

import app.serialization.c_2;

public class KrediBasvuruDty {
    /**
     * Null until assigned, so a null check is needed before iterating.
     */
    @c_2("BASVURU_DETAY_ARR")
    public List<KrediBasvuruDtyItem> basvuruKrediDtyArr;
}
