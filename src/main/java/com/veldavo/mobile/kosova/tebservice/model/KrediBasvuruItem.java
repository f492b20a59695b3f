package com.veldavo.mobile.kosova.tebservice.model;

import app.serialization.c_2;

public class KrediBasvuruItem {
	@c_2("krediId")
	public String krediId;

	@c_2("BASVURU_TARIH")
	public String basvuruTarih;

	@c_2("KREDI_TUR")
	public String krdTur;

	@c_2("DURUM")
	public String durum;

	@c_2("LIMIT")
	public Double limit;

	/**
	 * This is a primitive, unlike limit, so an unset value reads 0 rather than null.
	 */
	@c_2("BRYKRDTEKLIFNO")
    public int krdTeklifNo;
}
