/*
 * Gson target for one element of KrediBasvuru's BASVURU_ARR list.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import com.google.gson.annotations.SerializedName;

public class KrediBasvuruItem {
	@SerializedName("krediId")
	public String krediId;

	@SerializedName("BASVURU_TARIH")
	public String basvuruTarih;

	@SerializedName("KREDI_TUR")
	public String krdTur;

	@SerializedName("DURUM")
	public String durum;

	@SerializedName("LIMIT")
	public Double limit;

	/**
	 * Primitive int, so a missing or null BRYKRDTEKLIFNO leaves 0, unlike the boxed limit, which
	 * stays null.
	 */
	@SerializedName("BRYKRDTEKLIFNO")
    public int krdTeklifNo;
}
