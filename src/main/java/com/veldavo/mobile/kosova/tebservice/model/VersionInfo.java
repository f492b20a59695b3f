/*
 * Three independent properties: forceUpdate and hasUpdate both default to false and nothing ties
 * one to the other, while minVersion is kept as text with no version comparison done here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class VersionInfo {
	private boolean forceUpdate;
	private boolean hasUpdate;
	private String minVersion;
	
	
	public boolean getForceUpdate() {
		return forceUpdate;
	}
	public boolean getHasUpdate() {
		return hasUpdate;
	}
	public String getMinVersion() {
		return minVersion;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}
}
