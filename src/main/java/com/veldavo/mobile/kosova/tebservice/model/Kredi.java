/*
 * Gson target whose SerializedName keys map upper-case JSON names onto these public fields;
 * krediId is the only key matched in lower camel case. Missing keys leave the primitive fields at
 * 0.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import com.google.gson.annotations.SerializedName;

public class Kredi {
	@SerializedName("HESNO")
	public int hesNo;

	@SerializedName("KRDNO")
	public int krdNo;

	@SerializedName("KRDTURKOD")
	public String krediTurKod;

	@SerializedName("LIMIT")
	public double limit;

	@SerializedName("RISK")
	public double risk;

	@SerializedName("KREDI_TARIH")
	public String krediTarih;

	@SerializedName("krediId")
	public String krediId;
}
