/*
 * Parses and formats numbers and money amounts with fixed locales, independent of the device
 * locale. Two shared English-locale formatters, set up once in the static block, back
 * formatDecimal, formatInt, parseDecimal and hasFrictionalPart. Currency methods format with the
 * German currency layout and then swap '.' and ',' so amounts come out with English-style
 * separators. The to* parsers return a caller default, or -1, on empty or unparseable input
 * instead of throwing.
 */
package com.veldavo.mobile.sdk.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberUtil {

    public final static DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
    public static final DecimalFormat dfnd = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);

    static {
        // dfnd groups thousands and shows no fraction digits, e.g. 1234567 formats as 1,234,567.
        dfnd.applyPattern("#,###");

        // df keeps up to two fraction digits, truncating instead of rounding, and always prints
        // the decimal point: 1234.567 gives 1,234.56 and 1234 gives 1,234.
        df.applyPattern("#,###.##");
        df.setDecimalSeparatorAlwaysShown(true);
        df.setRoundingMode(RoundingMode.DOWN);
    }


    public static boolean hasFrictionalPart(String text) {
        // Looks for '.', the English decimal separator of df: 12.5 gives true and 1,250 gives
        // false.
        return text.contains(df.getDecimalFormatSymbols().getDecimalSeparator() + "");
    }

    public static double convertFormatted(String formatted) {
        // Strips grouping commas before parsing, so 1,234.56 gives 1234.56; unparseable text gives
        // -1.
        String str = formatted.replace(",", "");
        return toDouble(str);
    }

    public static String formatChartMoney(double val) {

        Locale startLocale = Locale.GERMANY;
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(startLocale);
        DecimalFormat decimalFormat = ((DecimalFormat) moneyFormat);
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        // An empty currency symbol leaves only the German-formatted number, whose separators are
        // then swapped.
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        return invertCommasAndDots(moneyFormat.format(val).trim());


    }

    public static String formatCurrency(double val, String currencyType) {
        Locale startLocale = Locale.GERMANY;

        // Only EUR keeps the locale's own euro symbol; every other code, including an empty one,
        // replaces the symbol with text, with GBP, CHF and USD mapped to their signs.
        if ("EUR".equals(currencyType)) {
            return invertCommasAndDots(NumberFormat.getCurrencyInstance(startLocale).format(val).trim());
        } else if ("GBP".equals(currencyType)) {
            return toInvert(startLocale, "£", val);
        } else if ("CHF".equals(currencyType)) {
            return toInvert(startLocale, "CHF", val);
        } else if ("USD".equals(currencyType)) {
            return toInvert(startLocale, "$", val);
        } else if ("GR".equals(currencyType)) {
            return toInvert(startLocale, "GR", val);
        } else {
            return toInvert(startLocale, currencyType, val);
        }
    }

    public static String formatCurrency(String val) {
        // An empty currency type reaches the final branch of formatCurrency, so the symbol becomes
        // empty.
        return formatCurrency(val, "");
    }

    public static String formatCurrency(String val, String currencyType) {

        return formatCurrency(toDouble(val), currencyType);
    }

    public static String formatDecimal(String value) {
        String replaced = value;
        Number number = parseDecimal(replaced);
        String result;
        // A null from parseDecimal (null, empty or unparseable input) becomes an empty string.
        if (number != null) {
            result = df.format(number);
        } else {
            result = "";
        }
        return result;
    }

    public static String formatInt(String str) {
        Number number = parseDecimal(str);

        if (number != null)
            return dfnd.format(number);

        return "";
    }

    public static String formatMoney(double value) {
        // US grouping with at most two fraction digits, e.g. 1234.5 gives 1,234.5; the overload
        // with a currency type appends it after a space, as in 1,234.5 EUR.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat.format(value);
    }

    public static String formatMoney(double value, String currencyType) {
        return String.format("%s %s", formatMoney(value), currencyType);
    }

    public static String formatMoney(String str) {
        double val = toDouble(str);
        return formatMoney(val);
    }


    /**
     * Swaps German separators to English ones character by character, e.g. 1.234,56 becomes
     * 1,234.56; apostrophes also become commas.
     */
    private static String invertCommasAndDots(String format) {
        StringBuilder formattedAmountBuilder = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i) == '.') {
                formattedAmountBuilder.append(',');
            } else if (format.charAt(i) == ',') {
                formattedAmountBuilder.append('.');
            } else if (format.charAt(i) == '\'') {
                formattedAmountBuilder.append(',');
            } else {
                formattedAmountBuilder.append(format.charAt(i));
            }

        }
        return formattedAmountBuilder.toString();
    }

    //100000.00 -- 10000
    public static boolean isTruncateWithValue(double currentAmount, int value) {
        // True when the amount is an exact multiple of value, e.g. 100000.0 and 10000; a value of
        // 0 gives NaN and so false.
        return currentAmount % value == 0;
    }

    public static Number parseDecimal(String value) {
        Number result = null;
        if (value != null && value.length() != 0) {
            String replaced = value.replace(",", "");

            try {
                // DecimalFormat.parse reads the longest valid prefix, so 12abc yields 12; only
                // text with no leading number throws ParseException and gives null.
                result = df.parse(replaced);
                return result;

            } catch (ParseException e) {
                //empty block--just return null.
                return null;
            }
        }
        return result;

    }

    public static double toDouble(String val) {
        // Commas are stripped first; -1 is then the fallback for empty or unparseable text.
        return toDouble(val.replace(",", ""), -1);
    }


    public static double toDouble(String str, double def) {
        try {
            if (str != null && str.length() != 0) {
                return Double.parseDouble(str);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static float toFloat(String text) {
        return toFloat(text, -1);
    }

    public static float toFloat(String str, float def) {
        try {
            if (str != null && str.length() != 0) {
                return Float.parseFloat(str);
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static int toInt(String text) {
        return toInt(text, -1);
    }

    public static int toInt(String str, int def) {
        try {
            if (str != null && str.length() != 0) {
                return Integer.parseInt(str);
            }
        } catch (Exception e) {
        }
        return def;
    }

    private static String toInvert(Locale startLocale, String currencySymbol, double val) {
        // A fresh formatter per call, and getDecimalFormatSymbols returns a copy, so changing the
        // symbol here affects no other formatter.
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(startLocale);
        DecimalFormat decimalFormat = (DecimalFormat) moneyFormat;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol(currencySymbol);
        decimalFormat.setDecimalFormatSymbols(symbols);
        return invertCommasAndDots(moneyFormat.format(val).trim());
    }

    public static double toMoneyDouble(String amountString) {
        // Without a dot, commas are read as decimal separators: 12,5 gives 12.5 and 1,234 gives
        // 1.234. With a dot, commas are grouping and are dropped: 1,234.5 gives 1234.5.
        if (!amountString.contains(".")) {
            return toDouble(amountString.replace(",", "."), -1);
        } else {
            return toDouble(amountString);
        }
    }
}
