/*
 * Groups KullaniciHesap records into separate named lists and has no logic of its own. Each list
 * is stored by reference exactly as passed in, so one KullaniciHesap object can sit in several
 * lists, and a change to it shows in each of them. The class never builds, filters or copies the
 * lists.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

public class KullaniciHesapLists {

    /**
     * Every list starts as null, not empty, so callers must check for null before iterating any
     * list that was never set.
     */
    private List<KullaniciHesap> tumHesapList;
    private List<KullaniciHesap> dovizHesapList;
    private List<KullaniciHesap> eftBorcHesapList;
    private List<KullaniciHesap> finansalIslem;
    private List<KullaniciHesap> havaleAlacakHesapList;
    private List<KullaniciHesap> havaleBorcHesapList;
    private List<KullaniciHesap> jointHesapList;
    private List<KullaniciHesap> krediKartindanHesapList;
    private List<KullaniciHesap> paraTransferiEURO;
    private List<KullaniciHesap> childHesapList;

    /**
     * Getters return the stored list itself, so adding to or removing from the result changes this
     * object's contents.
     */
    public List<KullaniciHesap> getChildHesapList() {
        return childHesapList;
    }

    public List<KullaniciHesap> getDovizHesapList() {
        return dovizHesapList;
    }

    public List<KullaniciHesap> getEftBorcHesapList() {
        return eftBorcHesapList;
    }

    public List<KullaniciHesap> getFinansalIslem() {
        return finansalIslem;
    }

    public List<KullaniciHesap> getHavaleAlacakHesapList() {
        return havaleAlacakHesapList;
    }

    public List<KullaniciHesap> getHavaleBorcHesapList() {
        return havaleBorcHesapList;
    }

    public List<KullaniciHesap> getJointHesapList() {
        return jointHesapList;
    }

    public List<KullaniciHesap> getKrediKartindanHesapList() {
        return krediKartindanHesapList;
    }

    public List<KullaniciHesap> getParaTransferiEURO() {
        return paraTransferiEURO;
    }

    public List<KullaniciHesap> getTumHesapList() {
        return tumHesapList;
    }

    /**
     * Setters replace the reference without copying; passing null clears the list, and later edits
     * to the caller's list show through the getter.
     */
    public void setDovizHesapList(List<KullaniciHesap> dovizHesapList) {
        this.dovizHesapList = dovizHesapList;
    }

    public void setEftBorcHesapList(List<KullaniciHesap> eftBorcHesapList) {
        this.eftBorcHesapList = eftBorcHesapList;
    }

    public void setFinansalIslem(List<KullaniciHesap> finansalIslem) {
        this.finansalIslem = finansalIslem;
    }

    public void setHavaleAlacakHesapList(List<KullaniciHesap> havaleAlacakHesapList) {
        this.havaleAlacakHesapList = havaleAlacakHesapList;
    }

    public void setHavaleBorcHesapList(List<KullaniciHesap> havaleBorcHesapList) {
        this.havaleBorcHesapList = havaleBorcHesapList;
    }

    public void setKrediKartindanHesapList(List<KullaniciHesap> krediKartindanHesapList) {
        this.krediKartindanHesapList = krediKartindanHesapList;
    }

    public void setParaTransferiEURO(List<KullaniciHesap> paraTransferiEURO) {
        this.paraTransferiEURO = paraTransferiEURO;
    }

    public void setTumHesapList(List<KullaniciHesap> tumHesapList) {
        this.tumHesapList = tumHesapList;
    }
}
