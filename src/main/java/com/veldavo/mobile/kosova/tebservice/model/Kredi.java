package com.veldavo.mobile.kosova.tebservice.model;

import app.serialization.c_2;

public class Kredi {
	@c_2("HESNO")
	public int hesNo;

	@c_2("KRDNO")
	public int krdNo;

	@c_2("KRDTURKOD")
	public String krediTurKod;

	@c_2("LIMIT")
	public double limit;

	@c_2("RISK")
	public double risk;

	@c_2("KREDI_TARIH")
	public String krediTarih;

	/**
	 * Unlike the other upper-case keys in this class, this key is lower camel case. Keep the
	 * spelling as it stands.
	 */
	@c_2("krediId")
	public String krediId;
}
