/*
 * Gson wrapper whose list is read from the BASVURU_ARR key and stays null when that key is absent.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class KrediBasvuru {
	@SerializedName("BASVURU_ARR")
	public List<KrediBasvuruItem> basvuruKrediArr;
}
