/*
 * Declares an empty final class with no constants or methods.
 */
package com.veldavo.mobile.kosova.ui.fragment.portfolio;

public final class PortfolioConstants {
}
