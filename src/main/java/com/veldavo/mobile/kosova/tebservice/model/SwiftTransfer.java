/*
 * Holds one record as fifty package-access String fields with getters only, so code outside the
 * package cannot assign them directly, and a fresh instance returns null from every getter.
 * Amounts, dates and codes are all kept as text, and nothing here parses, validates or derives one
 * field from another.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class SwiftTransfer {
	
	String aciklama;
	String aliciAd;
	String aliciAdr;
	String aliciBankaAd;
	String aliciBilgi;
	String aliciBilgiDeger;
	String aliciHesNo;
	String aliciUlkeAd;
	/**
	 * Each of the two belge groups holds a reference, a full date text, separate day, month and
	 * year texts, and an amount. The full date and its three parts are independent fields, so
	 * nothing here keeps them consistent.
	 */
	String belge1ref;
	String belge1tar;
	String belge1tarAy;	
	String belge1tarGun;
	String belge1tarYil;
	String belge1tut;
	String belge2ref;
	String belge2tar;	
	String belge2tarAy;
	String belge2tarGun;
	String belge2tarYil;
	String belge2tut;
	String borcluHesNo;
	String dokuman;
	/**
	 * durum and durumAciklama are separate texts, as are itrsKod and itrsAck; neither pair is
	 * checked against the other here.
	 */
	String durum;
	String durumAciklama;
	String gonBilgi;
	String gonBilgiDeger;
	String gonHesNo;
	String gonSube;
	String gonderenUlkeAd;
	String hesNo;
	String iptAck;
	String islemNo;
	String islemSube;
	String islemTar;
	String itrsAck;
	String itrsKod;
	String kanalNo;
	/**
	 * komisyonSecim, komisyonTutar, tebKomisyonTutar and muhabirKomisyonTutar are stored
	 * separately and no total is computed here, so the amounts are only as consistent as the code
	 * that fills them.
	 */
	String komisyonSecim;
	String komisyonTutar;
	String muhabirKomisyonTutar;
	String paraKod;
	String routingNo;
	String swiftKod;
	String talimatNo;
	String tarih;
	String tebKomisyonTutar;
	String tutar;
	String ulkeAd;
	String ulkeKod;
	String valorTar;
	
	public String getAciklama() {
		return aciklama;
	}
	public String getAliciAd() {
		return aliciAd;
	}
	public String getAliciAdr() {
		return aliciAdr;
	}
	public String getAliciBankaAd() {
		return aliciBankaAd;
	}
	public String getAliciBilgi() {
		return aliciBilgi;
	}
	public String getAliciBilgiDeger() {
		return aliciBilgiDeger;
	}
	public String getAliciHesNo() {
		return aliciHesNo;
	}
	public String getAliciUlkeAd() {
		return aliciUlkeAd;
	}
	public String getBelge1ref() {
		return belge1ref;
	}
	public String getBelge1tar() {
		return belge1tar;
	}
	public String getBelge1tarAy() {
		return belge1tarAy;
	}
	public String getBelge1tarGun() {
		return belge1tarGun;
	}
	public String getBelge1tarYil() {
		return belge1tarYil;
	}
	public String getBelge1tut() {
		return belge1tut;
	}
	public String getBelge2ref() {
		return belge2ref;
	}
	public String getBelge2tar() {
		return belge2tar;
	}
	public String getBelge2tarAy() {
		return belge2tarAy;
	}
	public String getBelge2tarGun() {
		return belge2tarGun;
	}
	public String getBelge2tarYil() {
		return belge2tarYil;
	}
	public String getBelge2tut() {
		return belge2tut;
	}
	public String getBorcluHesNo() {
		return borcluHesNo;
	}
	public String getDokuman() {
		return dokuman;
	}
	public String getDurum() {
		return durum;
	}
	public String getDurumAciklama() {
		return durumAciklama;
	}
	public String getGonBilgi() {
		return gonBilgi;
	}
	public String getGonBilgiDeger() {
		return gonBilgiDeger;
	}
	public String getGonHesNo() {
		return gonHesNo;
	}
	public String getGonSube() {
		return gonSube;
	}
	public String getGonderenUlkeAd() {
		return gonderenUlkeAd;
	}
	public String getHesNo() {
		return hesNo;
	}
	public String getIptAck() {
		return iptAck;
	}
	public String getIslemNo() {
		return islemNo;
	}
	public String getIslemSube() {
		return islemSube;
	}
	/**
	 * islemTar, tarih and valorTar are three distinct date texts, and no shared format is enforced
	 * between them.
	 */
	public String getIslemTar() {
		return islemTar;
	}
	public String getItrsAck() {
		return itrsAck;
	}
	public String getItrsKod() {
		return itrsKod;
	}
	public String getKanalNo() {
		return kanalNo;
	}
	public String getKomisyonSecim() {
		return komisyonSecim;
	}
	public String getKomisyonTutar() {
		return komisyonTutar;
	}
	public String getMuhabirKomisyonTutar() {
		return muhabirKomisyonTutar;
	}
	public String getParaKod() {
		return paraKod;
	}
	public String getRoutingNo() {
		return routingNo;
	}
	public String getSwiftKod() {
		return swiftKod;
	}
	public String getTalimatNo() {
		return talimatNo;
	}
	public String getTarih() {
		return tarih;
	}
	public String getTebKomisyonTutar() {
		return tebKomisyonTutar;
	}
	public String getTutar() {
		return tutar;
	}
	public String getUlkeAd() {
		return ulkeAd;
	}
	public String getUlkeKod() {
		return ulkeKod;
	}
	public String getValorTar() {
		return valorTar;
	}
}
