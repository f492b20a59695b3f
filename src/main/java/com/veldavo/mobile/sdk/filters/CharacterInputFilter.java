package com.veldavo.mobile.sdk.filters;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Base of the app's input filters: drops every typed or pasted character that
 * {@link #isAllowed(char)} rejects and keeps the others (with their spans).
 */
abstract class CharacterInputFilter implements InputFilter {

    protected abstract boolean isAllowed(char c);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allAllowed = true;
        for (int i = start; i < end; i++) {
            if (!isAllowed(source.charAt(i))) {
                allAllowed = false;
                break;
            }
        }
        // null keeps the input as it is
        if (allAllowed) return null;

        SpannableStringBuilder kept = new SpannableStringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                int at = kept.length();
                kept.append(c);
                if (source instanceof Spanned) {
                    TextUtils.copySpansFrom((Spanned) source, i, i + 1, null, kept, at);
                }
            }
        }
        return kept;
    }

    static boolean isAsciiLetterOrDigit(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }
}
