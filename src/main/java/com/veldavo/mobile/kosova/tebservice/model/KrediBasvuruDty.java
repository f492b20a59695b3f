/*
 * Gson wrapper that exposes the BASVURU_DETAY_ARR array as a list, which is null if the key is
 * missing.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class KrediBasvuruDty {
    @SerializedName("BASVURU_DETAY_ARR")
    public List<KrediBasvuruDtyItem> basvuruKrediDtyArr;
}
