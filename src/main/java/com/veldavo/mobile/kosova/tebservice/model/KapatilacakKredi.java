package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

import app.serialization.c_2;

/**
 * The only field is public and has no accessors, and it stays null until something assigns it.
 */
public class KapatilacakKredi {
    @c_2("KAPANACAK_KREDI_ARR")
    public List<Kredi> kapanacakKrediArr;
}
