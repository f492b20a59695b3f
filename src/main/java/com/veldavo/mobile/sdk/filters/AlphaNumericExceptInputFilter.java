package com.veldavo.mobile.sdk.filters;

/**
 * Letters, digits and spaces plus a few harmless punctuation marks; every other symbol is
 * dropped. Used for transfer descriptions and receiver names.
 */
public class AlphaNumericExceptInputFilter extends CharacterInputFilter {

    private static final String ALLOWED_PUNCTUATION = " .,-/:()?'+";

    @Override
    protected boolean isAllowed(char c) {
        return Character.isLetterOrDigit(c) || ALLOWED_PUNCTUATION.indexOf(c) >= 0;
    }
}
