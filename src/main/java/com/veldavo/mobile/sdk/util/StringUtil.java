/*
 * String helpers for capitalising words, decoding Base64 to UTF-8, null-aware checks, currency
 * signs, card masking built from repeat and takeLast, and hour or minute labels picked by count
 * from string resources.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.util.Base64;

import com.tebkos.TebMobile.R;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class StringUtil {

    /**
     * Splits on single spaces and drops empty pieces, so "hELLO  world" becomes "Hello World "
     * with a space after every word, the last one included; text made only of spaces splits into
     * nothing and is returned unchanged.
     */
    public static String capitalizeWords(String text) {
        if (text == null) return text;
        String[] s = text.split(" ");
        if (s != null && s.length > 0) {
            StringBuilder sb = new StringBuilder(s.length);
            for (String ss : s) {
                if (ss.isEmpty()) continue;
                ss = ss.toLowerCase(Locale.getDefault());
                sb.append(Character.toUpperCase(ss.charAt(0)) + ss.substring(1) + " ");
            }
            return sb.toString();
        } else {
            return text;
        }
    }

    public static String decodeBase64(String text) {
        // Malformed Base64 makes decode throw; null is returned only if UTF-8 is unsupported.
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        String b64 = null;
        try {
            b64 = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return b64;
    }

    /**
     * Returns false whenever a is null, even when b is null too.
     */
    public static boolean equals(String a, String b) {
        return a != null && a.equals(b);
    }

    public static String getCurrencySign(String type) {
        if ("USD".equals(type)) {
            return "$";
        } else if ("EUR".equals(type)) {
            return "\u20ac";
        } else if ("CHF".equals(type)) {
            return "CHF";
        } else {
            // Unknown codes and null are returned unchanged.
            return type;
        }
    }


    public static String[] initArray(String... str) {
        return str;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Masks a card number, keeping the first six and the last four characters.
     */
    public static String masked(String cardNo) {
        // The input needs at least ten characters: "1234567890123456" becomes "123456******3456",
        // and a shorter value throws from substring or repeat.
        return cardNo.substring(0, 6) + repeat("*", cardNo.length() - 10)
                + takeLast(cardNo, 4);
    }

    public static String repeat(String s, int n) {

        // n also sizes the builder, so it must be zero or more; zero returns "".
        StringBuilder sb = new StringBuilder(s.length() * n);

        while (n-- > 0) {
            sb.append(s);
        }

        return sb.toString();
    }

    public static String takeLast(String s, int length) {

        // A blank string yields "" even when it is longer than length, and a string no longer than
        // length is returned whole.
        if (s == null || s.trim().length() == 0 || length < 1) {
            return "";
        }

        return (s.length() > length) ? s.substring(s.length() - length) : s;
    }

    public static String withHour(Context context, String count) {
        // count must parse as an integer or NumberFormatException is thrown; only values above 1
        // take the plural form, so "0" and "1" use the singular.
        return Integer.valueOf(count) > 1 ? count + " " + context.getString(R.string.hours_shortcut) : count + " " + context.getString(R.string.hour_shortcut);
    }

    public static String withMinute(Context context, String count) {
        return Integer.valueOf(count) > 1 ? count + " " + context.getString(R.string.mins_shortcut) : count + " " + context.getString(R.string.min_shortcut);
    }

    /**
     * yes - E | no - H
     */
    public static String yesNo(boolean yes) {
        return yes ? "E" : "H";
    }

}
