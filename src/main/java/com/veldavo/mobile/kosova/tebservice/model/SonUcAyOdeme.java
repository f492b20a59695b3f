/*
 * Groups three lists of KrediKartAylik, one per field, behind getters and setters. The fields have
 * package access, so code in the same package can also assign them directly.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

public class SonUcAyOdeme {
	List<KrediKartAylik> currentDate;
	List<KrediKartAylik> prevDate;
	List<KrediKartAylik> twoMonthsAgo;
	/**
	 * Each getter returns the stored list itself rather than a copy, and returns null when nothing
	 * was set.
	 */
	public List<KrediKartAylik> getCurrentDate() {
		return currentDate;
	}
	public List<KrediKartAylik> getPrevDate() {
		return prevDate;
	}
	public List<KrediKartAylik> getTwoMonthsAgo() {
		return twoMonthsAgo;
	}
	public void setCurrentDate(List<KrediKartAylik> currentDate) {
		this.currentDate = currentDate;
	}
	public void setPrevDate(List<KrediKartAylik> prevDate) {
		this.prevDate = prevDate;
	}
	public void setTwoMonthsAgo(List<KrediKartAylik> twoMonthsAgo) {
		this.twoMonthsAgo = twoMonthsAgo;
	}
	
}
