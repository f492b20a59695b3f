/*
 * Plain holder of seven device strings, each set by its own setter; any field that is not set
 * stays null, and the class has no getters.
 */
package com.veldavo.mobile.smartkey.model;

/**
 * Facts about the device sent to the SmartKey server at activation.
 */
public class DeviceInfo {
	private String androidId;
	private String buildManufacturer;
	private String model;
	private String systemVersion;
	private String buildBrand;
	private String buildSerial;
	private String buildBoard;

	/**
	 * The no-argument constructor leaves every field null until the setters run.
	 */
	public DeviceInfo() {
		super();
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public void setBuildManufacturer(String buildManufacturer) {
		this.buildManufacturer = buildManufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setBuildBrand(String buildBrand) {
		this.buildBrand = buildBrand;
	}

	public void setBuildSerial(String buildSerial) {
		this.buildSerial = buildSerial;
	}

	public void setBuildBoard(String buildBoard) {
		this.buildBoard = buildBoard;
	}
}
