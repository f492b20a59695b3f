/*
 * Holder for two lists of KeyValuePair entries whose getters and setters store and return the list
 * references exactly as given.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.ArrayList;

public class AccountOpeningBundle {
	/**
	 * Both lists start as null, not empty, so callers must check before iterating.
	 */
	private ArrayList<KeyValuePair> branchList;
	private ArrayList<KeyValuePair> accountTypeList;

	public ArrayList<KeyValuePair> getAccountTypeList() {
		return accountTypeList;
	}

	public ArrayList<KeyValuePair> getBranchList() {
		return branchList;
	}

	public void setAccountTypeList(ArrayList<KeyValuePair> accountTypeList) {
		this.accountTypeList = accountTypeList;
	}

	public void setBranchList(ArrayList<KeyValuePair> branchList) {
		this.branchList = branchList;
	}
}
