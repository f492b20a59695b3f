package com.veldavo.mobile.smartkey.constants;

/**
 * How the SmartKey PIN is entered: a typed PIN, a drawn pattern or a fingerprint. Stored by name.
 */
public enum LockType {
	TEXT,
	DRAWING,
	FINGERPRINT
}
