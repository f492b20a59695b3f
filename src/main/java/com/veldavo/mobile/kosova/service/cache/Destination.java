/*
 * Bit flags for cache destinations, where ALL combines both bits into 3.
 */
package com.veldavo.mobile.kosova.service.cache;

public class Destination {
	public static final int MEMORY = 1;
	public static final int DISK = 2;
	public static final int ALL = MEMORY | DISK;
}
