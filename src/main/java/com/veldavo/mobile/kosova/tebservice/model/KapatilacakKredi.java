/*
 * Gson maps the JSON key KAPANACAK_KREDI_ARR onto the public Kredi list.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class KapatilacakKredi {
    @SerializedName("KAPANACAK_KREDI_ARR")
    public List<Kredi> kapanacakKrediArr;
}
