package com.veldavo.mobile.sdk.filters;

/**
 * The SWIFT message character set ("x" set): Latin letters, digits, space and
 * / - ? : ( ) . , ' +
 */
public class SwiftInputFilter extends CharacterInputFilter {

    private static final String ALLOWED_SYMBOLS = " /-?:().,'+";

    @Override
    protected boolean isAllowed(char c) {
        return isAsciiLetterOrDigit(c) || ALLOWED_SYMBOLS.indexOf(c) >= 0;
    }
}
