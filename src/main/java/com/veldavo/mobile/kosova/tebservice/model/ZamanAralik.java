/*
 * Pairs a text baslik with an int gunSayisi, which is 0 until set and accepts any value, including
 * negatives.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class ZamanAralik {
	private String baslik;
	private int gunSayisi;
	public String getBaslik() {
		return baslik;
	}
	public int getGunSayisi() {
		return gunSayisi;
	}
	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}
	public void setGunSayisi(int gunSayisi) {
		this.gunSayisi = gunSayisi;
	}
}
