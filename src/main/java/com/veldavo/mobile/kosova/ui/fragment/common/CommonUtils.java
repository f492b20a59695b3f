/*
 * Declares a final class with no members in the common fragment package.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

public final class CommonUtils {
}
