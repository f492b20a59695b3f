package com.veldavo.mobile.kosova.tebservice.model;

/**
 * A service point of the bank shown on the map: a branch (type "Branch") or an ATM (type "ATM"),
 * with its position and contact details.
 */
public class Kanal {

	private String name;
	private String type;
	private String address;
	private String phone;
	private String workingHours;
	private double latitude;
	private double longitude;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getWorkingHours() {
		return workingHours;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
