/*
 * Read-only holder with no setters, so only same-package code can assign its fields; unset getters
 * return null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class DateModalType {

	Integer dateValue;
	Integer dateType;
	Boolean isSelected;

	public Integer getDateType() {
		return dateType;
	}

	public Integer getDateValue() {
		return dateValue;
	}

	public Boolean getSelected() {
		return isSelected;
	}
}
