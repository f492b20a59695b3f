/*
 * Fluent builder for a cache entry's expiry time and destination. AfterDays or Never sets the date
 * counted from now, and all, disk or memory picks the destination. Each of these returns the same
 * object, so calls can be chained.
 */
package com.veldavo.mobile.kosova.service.cache;

import java.util.Calendar;
import java.util.Date;

public class Expires {
    /**
     * Stays null until AfterDays or Never is called.
     */
    private Date expireDate;
	private int destination;
	
	public Date getExpireDate() {
		return expireDate;
	}
	
	public int getDestination() {
		return destination;
	}
	
	/**
	 * Compares whole values instead of testing the DISK bit, so the default 0, left before any
	 * destination call, reads as not disk.
	 */
	public boolean isDiskDestination(){
		return (destination == Destination.DISK || destination == Destination.ALL);
	}

	public Expires AfterDays(int day) {
		Calendar objDate = Calendar.getInstance();
		objDate.add(Calendar.DAY_OF_MONTH, day);
		expireDate = objDate.getTime();
		return this;
	}

    public Expires Never() {
		Calendar objDate = Calendar.getInstance();
		// Never is represented as 100 years from now.
		objDate.add(Calendar.YEAR, 100);
		expireDate = objDate.getTime();		
		return this;
	}
	
	public Expires all(){
		destination = Destination.ALL;
		return this;
	}
	
	public Expires disk(){
		destination = Destination.DISK;
		return this;
	}
	
	public Expires memory(){
		destination = Destination.MEMORY;
		return this;
	}
}
