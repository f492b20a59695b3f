package com.veldavo.mobile.sdk.filters;

/**
 * Latin letters and digits only (IBAN, SWIFT/BIC, ID and passport numbers).
 */
public class AlphaNumericInputFilter extends CharacterInputFilter {

    @Override
    protected boolean isAllowed(char c) {
        return isAsciiLetterOrDigit(c);
    }
}
