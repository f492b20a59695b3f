/*
 * Declares a final class with no members in the cardless cash package.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

public final class CardlessCashUtils {
}
