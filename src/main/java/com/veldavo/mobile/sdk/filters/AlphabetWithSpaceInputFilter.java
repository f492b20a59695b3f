package com.veldavo.mobile.sdk.filters;

/**
 * Letters (including accented ones such as ë and ç) and spaces: names of people, cities and
 * banks.
 */
public class AlphabetWithSpaceInputFilter extends CharacterInputFilter {

    @Override
    protected boolean isAllowed(char c) {
        return Character.isLetter(c) || c == ' ';
    }
}
