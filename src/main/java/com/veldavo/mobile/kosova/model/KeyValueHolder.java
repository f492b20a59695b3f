/*
 * Collects key/value pairs as a list of SimplePair.
 */
package com.veldavo.mobile.kosova.model;

import java.util.ArrayList;
import java.util.List;

public class KeyValueHolder {

	List<SimplePair> list;

	public KeyValueHolder() {
		list =  new ArrayList<>();
	}

	/**
	 * Returns this so that calls can be chained. Pairs stay in insertion order, and duplicate keys
	 * are kept.
	 */
	public KeyValueHolder add(String key, String value) {
		SimplePair simplePair = new SimplePair(key, value);
		list.add(simplePair);
		return this;
	}

	/**
	 * The internal list itself is returned, so changes made to it by callers show up in this
	 * holder.
	 */
	public List<SimplePair> getList() {
		return list;
	}

}
