/*
 * Maps the default JVM locale to short codes the app uses. English keeps "en" and every other
 * language falls into a single second code.
 */
package com.veldavo.mobile.kosova.common.util;

import java.util.Locale;

public class LocaleUtil {

    /**
     * Any non-English language, or a missing locale language, yields "ar". A null default locale
     * keeps "en".
     */
    public static String getLanguageCode() {
        Locale currentLocale = Locale.getDefault();
        String code = "en";
        if (currentLocale != null) {
            if ("en".equals(currentLocale.getLanguage()) == false) {
                code = "ar";
            }
        }

        return code;
    }

    /**
     * Same test as getLanguageCode, but the non-English result is "al".
     */
    public static String getLocaleCode() {
        Locale currentLocale = Locale.getDefault();
        String code = "en";
        if (currentLocale != null) {
            if ("en".equals(currentLocale.getLanguage()) == false) {
                code = "al";
            }
        }

        return code;
    }



    /**
     * Builds on getLanguageCode: 0 for "en" and 1 for the other code.
     */
    public static int getLanguageIndex() {
        int index = 0;
        String code = getLanguageCode();
        if ("en".equals(code) == false) {
            index = 1;
        }

        return index;
    }
}
