package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;

/**
 * One row of a confirmation summary: a label and its value. It is a KeyValuePair, so a list of
 * these serialised to JSON reads back as KeyValuePair entries.
 */
public class SimplePair extends KeyValuePair {

	public SimplePair(String key, String value) {
		super(key, value);
	}
}
