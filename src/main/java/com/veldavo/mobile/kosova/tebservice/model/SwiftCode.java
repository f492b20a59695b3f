/*
 * Three package-access String fields with getters and no setters, so outside this package they
 * cannot be assigned directly, and a new instance returns null from each getter.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class SwiftCode {
	
	String bankName;
	String cityAndCountry;
	String swiftCode;
	
	
	public String getBankName() {
		return bankName;
	}
	public String getCityAndCountry() {
		return cityAndCountry;
	}
	public String getSwiftCode() {
		return swiftCode;
	}
	
	
}
