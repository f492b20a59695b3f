/*
 * Carries one row as nine independent String properties, each with a plain getter and setter and
 * no validation. A new instance holds null in every field until its setter runs, and setters keep
 * whatever they are given, including null or empty text. The class does not override equals or
 * hashCode, so two instances holding identical values are still unequal under equals.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Referans {
	
	private String engTanimi;
	
	private String kodu;
	
	/**
	 * kriter1 through kriter5 are five separate slots; nothing here requires them to be filled in
	 * order or keeps them distinct from one another.
	 */
	private String kriter1;
	
	private String kriter2;
	
	private String kriter3;
	
	private String kriter4;
	
	private String kriter5;
	
	private String tabloAdi;
	
	private String tanimi;

	
	public String getEngTanimi(){
		return engTanimi;
	}
	
	public String getKodu(){
		return kodu;
	}
	
	public String getKriter1(){
		return kriter1;
	}
	
	public String getKriter2(){
		return kriter2;
	}
	
	public String getKriter3(){
		return kriter3;
	}
	
	public String getKriter4(){
		return kriter4;
	}
	
	public String getKriter5(){
		return kriter5;
	}
	
	public String getTabloAdi(){
		return tabloAdi;
	}
	
	public String getTanimi(){
		return tanimi;
	}



	
	public void setEngTanimi(String engTanimi){
		this.engTanimi = engTanimi;
	}
	
	public void setKodu(String kodu){
		this.kodu = kodu;
	}
	
	public void setKriter1(String kriter1){
		this.kriter1 = kriter1;
	}
	
	public void setKriter2(String kriter2){
		this.kriter2 = kriter2;
	}
	
	public void setKriter3(String kriter3){
		this.kriter3 = kriter3;
	}
	
	public void setKriter4(String kriter4){
		this.kriter4 = kriter4;
	}
	
	public void setKriter5(String kriter5){
		this.kriter5 = kriter5;
	}
	
	public void setTabloAdi(String tabloAdi){
		this.tabloAdi = tabloAdi;
	}
	
	public void setTanimi(String tanimi){
		this.tanimi = tanimi;
	}

}
