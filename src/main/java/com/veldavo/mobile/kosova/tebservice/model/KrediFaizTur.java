/*
 * Plain holder with public fields and no JSON annotations. The boxed Integer fields start null,
 * and vade is kept as a String rather than a number.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class KrediFaizTur {
	public Integer altLimit;
	public Integer altVade;
	public String faizGrupNo;
	public String krediTurKod;
	public Integer ustLimit;
	public Integer ustVade;
	public String vade;
}
