/*
 * Declares an empty final class with no members or behavior.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts;

public final class AssetsAndDebtsConstants {}
