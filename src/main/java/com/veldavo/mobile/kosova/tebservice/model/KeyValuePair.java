package com.veldavo.mobile.kosova.tebservice.model;

/**
 * A label and its value, both strings, as the server sends them ({"key":..,"value":..}). Pair and
 * the confirmation rows (model.SimplePair) share this shape.
 */
public class KeyValuePair {

	private String key;
	private String value;

	public KeyValuePair() {
	}

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
