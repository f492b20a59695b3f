package com.veldavo.mobile.kosova.tebservice.model;

/**
 * An institution type (utility, collector or mobile operator group): its number, sent back when
 * the institutions of that type are asked for, and its display label.
 */
public class KurumTip {

	private int kurumTipNo;
	private String label;

	public int getKurumTipNo() {
		return kurumTipNo;
	}

	public String getLabel() {
		return label;
	}

	public void setKurumTipNo(int kurumTipNo) {
		this.kurumTipNo = kurumTipNo;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
