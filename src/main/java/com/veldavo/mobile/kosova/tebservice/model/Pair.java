package com.veldavo.mobile.kosova.tebservice.model;

/**
 * A key and a string value from the server (e.g. a daily limit amount, or a JSON record in the
 * login log). Same JSON shape as KeyValuePair.
 */
public class Pair extends KeyValuePair {

	public Pair() {
	}

	public Pair(String key, String value) {
		super(key, value);
	}
}
