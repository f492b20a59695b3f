/*
 * Large mutable holder of String and Integer fields, each with a matching getter and setter, plus
 * two public list fields that have setters but no getters. Nothing here validates, parses or links
 * fields, so every value is whatever the last setter call stored. Every field, the lists included,
 * is null on a fresh instance. The lists nest MusteriAdres and MusteriErisim records beside the
 * scalar fields.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;

/**
 * The scalar fields are declared above the accessors, while the two lists sit at the end next to
 * their setters; this placement has no effect on behavior.
 */
public class MusteriReview {
    private String AD;
    /**
     * The ten ANKSORUNO_ fields differ only by numeric suffix, and each is an independent String
     * with its own getter and setter. Supporting another suffix therefore means adding a field and
     * both accessors by hand, following the existing naming exactly.
     */
    private String ANKSORUNO_196;
    private String ANKSORUNO_401;
    private String ANKSORUNO_446;
    private String ANKSORUNO_447;
    private String ANKSORUNO_448;
    private String ANKSORUNO_454;
    private String ANKSORUNO_465;
    private String ANKSORUNO_468;
    private String ANKSORUNO_773;
    private String ANKSORUNO_812;
    private String ANNE_AD;
    private String BABA_AD;
    /**
     * CALISMA_IZNI and CIFTE_VATANDASLIK each pair an _EH String with an _ULKEKOD String, and
     * nothing checks one against the other. An _ULKEKOD value can be stored while its matching _EH
     * is null, and the reverse.
     */
    private String CALISMA_IZNI_EH;
    private String CALISMA_IZNI_ULKEKOD;
    private String CIFTE_VATANDASLIK_EH;
    private String CIFTE_VATANDASLIK_ULKEKOD;
    private String DYER;
    private String EDINIM_NEDEN;
    private String FAAL_SEKTOR;
    /**
     * GUNCELLEME_SICIL, MUSGOZGECNO and SUBE are the only Integer fields. Unlike the Strings, they
     * need null care when read as numbers, because unboxing a never-set value to int throws
     * NullPointerException.
     */
    private Integer GUNCELLEME_SICIL;
    /**
     * GUNCELLEME_TAR and KIMLIK_GECTAR are plain Strings with no date parsing here, so their
     * format is whatever the caller supplies and any comparison on them is textual.
     */
    private String GUNCELLEME_TAR;
    private String KIMLIK_GECTAR;
    private String MEDENI_DRM;
    private String MOBIL_CEVAP_EH;
    private Integer MUSGOZGECNO;
    private String NUFUS_YER;
    private String PASAPORT_NO;
    /**
     * The three PAZAR_ fields are separate Strings with no shared default, so each stays null
     * until its own setter is called.
     */
    private String PAZAR_ARAMA;
    private String PAZAR_EMAIL;
    private String PAZAR_SMS;
    private String PEP_DRM;
    /**
     * The REF_ fields hold text as given; nothing here looks them up or restricts them to a set of
     * allowed values.
     */
    private String REF_CALISMA_SEKLI;
    private String REF_EGITIM;
    private String REF_FAAL_KONU;
    private String REF_ISYERINDE_UNVAN;
    private String REF_KIMLIK_TUR;
    private String REF_MESLEK;
    private String REF_VARLIK;
    private String REF_YDREF_TUR;
    private String SOYAD;
    private Integer SUBE;
    private String ULKEKOD_UYRUK;
    private String US_KISI;
    private String YDREFNO;
    /**
     * YILLIK_GELIR is a String, not a number, so comparing or summing it numerically requires the
     * caller to parse it first. As text, "900" compares greater than "1000".
     */
    private String YILLIK_GELIR;
    private String YILLIK_GELIR_KAY;
    private String YURT_IC_DIS;

    public String getAD() {
        return this.AD;
    }

    public String getANKSORUNO_196() {
        return this.ANKSORUNO_196;
    }

    public String getANKSORUNO_401() {
        return this.ANKSORUNO_401;
    }

    public String getANKSORUNO_446() {
        return this.ANKSORUNO_446;
    }

    public String getANKSORUNO_447() {
        return this.ANKSORUNO_447;
    }

    public String getANKSORUNO_448() {
        return this.ANKSORUNO_448;
    }

    public String getANKSORUNO_454() {
        return this.ANKSORUNO_454;
    }

    public String getANKSORUNO_465() {
        return this.ANKSORUNO_465;
    }

    public String getANKSORUNO_468() {
        return this.ANKSORUNO_468;
    }

    public String getANKSORUNO_773() {
        return this.ANKSORUNO_773;
    }

    public String getANKSORUNO_812() {
        return this.ANKSORUNO_812;
    }

    public String getANNE_AD() {
        return this.ANNE_AD;
    }

    public String getBABA_AD() {
        return this.BABA_AD;
    }

    public String getCALISMA_IZNI_EH() {
        return this.CALISMA_IZNI_EH;
    }

    public String getCALISMA_IZNI_ULKEKOD() {
        return this.CALISMA_IZNI_ULKEKOD;
    }

    public String getCIFTE_VATANDASLIK_EH() {
        return this.CIFTE_VATANDASLIK_EH;
    }

    public String getCIFTE_VATANDASLIK_ULKEKOD() {
        return this.CIFTE_VATANDASLIK_ULKEKOD;
    }

    public String getDYER() {
        return this.DYER;
    }

    public String getEDINIM_NEDEN() {
        return this.EDINIM_NEDEN;
    }

    public String getFAAL_SEKTOR() {
        return this.FAAL_SEKTOR;
    }

    public Integer getGUNCELLEME_SICIL() {
        return this.GUNCELLEME_SICIL;
    }

    public String getGUNCELLEME_TAR() {
        return this.GUNCELLEME_TAR;
    }

    public String getKIMLIK_GECTAR() {
        return this.KIMLIK_GECTAR;
    }

    public String getMEDENI_DRM() {
        return this.MEDENI_DRM;
    }

    public String getMOBIL_CEVAP_EH() {
        return this.MOBIL_CEVAP_EH;
    }

    public Integer getMUSGOZGECNO() {
        return this.MUSGOZGECNO;
    }

    public String getNUFUS_YER() {
        return this.NUFUS_YER;
    }

    public String getPASAPORT_NO() {
        return this.PASAPORT_NO;
    }

    public String getPAZAR_ARAMA() {
        return this.PAZAR_ARAMA;
    }

    public String getPAZAR_EMAIL() {
        return this.PAZAR_EMAIL;
    }

    public String getPAZAR_SMS() {
        return this.PAZAR_SMS;
    }

    public String getPEP_DRM() {
        return this.PEP_DRM;
    }

    public String getREF_CALISMA_SEKLI() {
        return this.REF_CALISMA_SEKLI;
    }

    public String getREF_EGITIM() {
        return this.REF_EGITIM;
    }

    public String getREF_FAAL_KONU() {
        return this.REF_FAAL_KONU;
    }

    public String getREF_ISYERINDE_UNVAN() {
        return this.REF_ISYERINDE_UNVAN;
    }

    public String getREF_KIMLIK_TUR() {
        return this.REF_KIMLIK_TUR;
    }

    public String getREF_MESLEK() {
        return this.REF_MESLEK;
    }

    public String getREF_VARLIK() {
        return this.REF_VARLIK;
    }

    public String getREF_YDREF_TUR() {
        return this.REF_YDREF_TUR;
    }

    public String getSOYAD() {
        return this.SOYAD;
    }

    /**
     * Returns the Integer object itself. Comparing two SUBE values with == compares references,
     * which matches reliably only inside the small cached range, so two boxed 1000 values may
     * differ under == while equals returns true.
     */
    public Integer getSUBE() {
        return this.SUBE;
    }

    public String getULKEKOD_UYRUK() {
        return this.ULKEKOD_UYRUK;
    }

    public String getUS_KISI() {
        return this.US_KISI;
    }

    public String getYDREFNO() {
        return this.YDREFNO;
    }

    public String getYILLIK_GELIR() {
        return this.YILLIK_GELIR;
    }

    public String getYILLIK_GELIR_KAY() {
        return this.YILLIK_GELIR_KAY;
    }

    public String getYURT_IC_DIS() {
        return this.YURT_IC_DIS;
    }

    /**
     * Setters overwrite without checks, so calling one with null erases a previously stored value.
     */
    public void setAD(String value) {
        this.AD = value;
    }

    public void setANKSORUNO_196(String value) {
        this.ANKSORUNO_196 = value;
    }

    public void setANKSORUNO_401(String value) {
        this.ANKSORUNO_401 = value;
    }

    public void setANKSORUNO_446(String value) {
        this.ANKSORUNO_446 = value;
    }

    public void setANKSORUNO_447(String value) {
        this.ANKSORUNO_447 = value;
    }

    public void setANKSORUNO_448(String value) {
        this.ANKSORUNO_448 = value;
    }

    public void setANKSORUNO_454(String value) {
        this.ANKSORUNO_454 = value;
    }

    public void setANKSORUNO_465(String value) {
        this.ANKSORUNO_465 = value;
    }

    public void setANKSORUNO_468(String value) {
        this.ANKSORUNO_468 = value;
    }

    public void setANKSORUNO_773(String value) {
        this.ANKSORUNO_773 = value;
    }

    public void setANKSORUNO_812(String value) {
        this.ANKSORUNO_812 = value;
    }

    public void setANNE_AD(String value) {
        this.ANNE_AD = value;
    }

    public void setBABA_AD(String value) {
        this.BABA_AD = value;
    }

    public void setCALISMA_IZNI_EH(String value) {
        this.CALISMA_IZNI_EH = value;
    }

    public void setCALISMA_IZNI_ULKEKOD(String value) {
        this.CALISMA_IZNI_ULKEKOD = value;
    }

    public void setCIFTE_VATANDASLIK_EH(String value) {
        this.CIFTE_VATANDASLIK_EH = value;
    }

    public void setCIFTE_VATANDASLIK_ULKEKOD(String value) {
        this.CIFTE_VATANDASLIK_ULKEKOD = value;
    }

    public void setDYER(String value) {
        this.DYER = value;
    }

    public void setEDINIM_NEDEN(String value) {
        this.EDINIM_NEDEN = value;
    }

    public void setFAAL_SEKTOR(String value) {
        this.FAAL_SEKTOR = value;
    }

    public void setGUNCELLEME_SICIL(Integer value) {
        this.GUNCELLEME_SICIL = value;
    }

    public void setGUNCELLEME_TAR(String value) {
        this.GUNCELLEME_TAR = value;
    }

    public void setKIMLIK_GECTAR(String value) {
        this.KIMLIK_GECTAR = value;
    }

    public void setMEDENI_DRM(String value) {
        this.MEDENI_DRM = value;
    }

    public void setMOBIL_CEVAP_EH(String value) {
        this.MOBIL_CEVAP_EH = value;
    }

    public void setMUSGOZGECNO(Integer value) {
        this.MUSGOZGECNO = value;
    }

    public void setNUFUS_YER(String value) {
        this.NUFUS_YER = value;
    }

    public void setPASAPORT_NO(String value) {
        this.PASAPORT_NO = value;
    }

    public void setPAZAR_ARAMA(String value) {
        this.PAZAR_ARAMA = value;
    }

    public void setPAZAR_EMAIL(String value) {
        this.PAZAR_EMAIL = value;
    }

    public void setPAZAR_SMS(String value) {
        this.PAZAR_SMS = value;
    }

    public void setPEP_DRM(String value) {
        this.PEP_DRM = value;
    }

    public void setREF_CALISMA_SEKLI(String value) {
        this.REF_CALISMA_SEKLI = value;
    }

    public void setREF_EGITIM(String value) {
        this.REF_EGITIM = value;
    }

    public void setREF_FAAL_KONU(String value) {
        this.REF_FAAL_KONU = value;
    }

    public void setREF_ISYERINDE_UNVAN(String value) {
        this.REF_ISYERINDE_UNVAN = value;
    }

    public void setREF_KIMLIK_TUR(String value) {
        this.REF_KIMLIK_TUR = value;
    }

    public void setREF_MESLEK(String value) {
        this.REF_MESLEK = value;
    }

    public void setREF_VARLIK(String value) {
        this.REF_VARLIK = value;
    }

    public void setREF_YDREF_TUR(String value) {
        this.REF_YDREF_TUR = value;
    }

    public void setSOYAD(String value) {
        this.SOYAD = value;
    }

    public void setSUBE(Integer value) {
        this.SUBE = value;
    }

    public void setULKEKOD_UYRUK(String value) {
        this.ULKEKOD_UYRUK = value;
    }

    public void setUS_KISI(String value) {
        this.US_KISI = value;
    }

    public void setYDREFNO(String value) {
        this.YDREFNO = value;
    }

    public void setYILLIK_GELIR(String value) {
        this.YILLIK_GELIR = value;
    }

    public void setYILLIK_GELIR_KAY(String value) {
        this.YILLIK_GELIR_KAY = value;
    }

    public void setYURT_IC_DIS(String value) {
        this.YURT_IC_DIS = value;
    }

    /**
     * ADRES_ARR is public with a setter but no getter, so readers access the field directly. It
     * stays null until assigned, and iterating it before then throws NullPointerException.
     */
    public ArrayList<MusteriAdres> ADRES_ARR;

    /**
     * Stores the caller's list reference rather than a copy, so later additions or removals on
     * that list show through this object, and passing null clears it.
     */
    public void setADRES_ARR(ArrayList<MusteriAdres> ADRES_ARR) {
        this.ADRES_ARR = ADRES_ARR;
    }

    /**
     * Each MusteriErisim in this list keeps the defaults its constructor set, such as BIT_TAR and
     * the BAS_SAAT and BIT_SAAT strings, unless a setter overwrote them.
     */
    public ArrayList<MusteriErisim> ERISIM_ARR;

    /**
     * Like setADRES_ARR, this keeps the given reference, so two MusteriReview objects given the
     * same list share every change made to it.
     */
    public void setERISIM_ARR(ArrayList<MusteriErisim> ERISIM_ARR) {
        this.ERISIM_ARR = ERISIM_ARR;
    }
}
