/*
 * Declares a final class that holds no fields or methods.
 */
package com.veldavo.mobile.kosova.common.util;

public final class EmptyUtils {
}
