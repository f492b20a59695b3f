/*
 * Null-safe emptiness checks; isBlank counts as blank only the characters up to U+0020 that trim
 * strips.
 */
package com.veldavo.mobile.smartkey.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
