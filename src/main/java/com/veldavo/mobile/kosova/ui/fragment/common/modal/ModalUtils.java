/*
 * Declares a final class that has no fields or methods.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

public final class ModalUtils {
}
