/*
 * Builds styled strings for chart labels: an amount after a label in two typefaces, and a
 * percentage written as a raised leading "%" with an enlarged bold number, optionally followed by
 * a suffix.
 */
package quadezo;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.veldavo.mobile.kosova.common.chart.custom.CustomTypefaceSpan;
import com.veldavo.mobile.sdk.util.NumberUtil;

import app.support.FontLoader;

public class SpannableFactory {

  public static Spannable formatAmountSpan(
          String label, double amount, String currencyCode) {

    String parseString = label + " " + NumberUtil.formatCurrency(amount, currencyCode);
    Spannable spannable = new SpannableString(parseString);

    spannable.setSpan(
            new CustomTypefaceSpan("fonts/Lato-Regular.ttf", FontLoader.Typeface_Regular),
            0,
            label.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // The second span starts at label.length(), the space, so the space and the formatted amount
    // take the black typeface.
    spannable.setSpan(
            new CustomTypefaceSpan("fonts/Lato-Black.ttf.ttf", FontLoader.Typeface_Black),
            label.length(),
            parseString.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
    );

    return spannable;
  }

  public static Spannable formatPercentSpan(double percent) {
    // The int cast truncates toward zero, so 42.9 gives "%42" and -3.7 gives "%-3". Index 0 is
    // always the "%" sign, and the span offsets below rely on that.
    String parseString = "%" + (int) percent;
    Spannable spannable = new SpannableString(parseString);
    spannable.setSpan(
            new RelativeSizeSpan(2f),
            1,
            parseString.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannable.setSpan(
            new StyleSpan(Typeface.BOLD),
            1,
            parseString.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    // Only the "%" at index 0 is shifted, by 0.75 of the ascent, while the characters from index 1
    // are doubled in size and bold.
    spannable.setSpan(
            new BaselineShiftSpan(0.75),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannable;
  }

  public static Spannable formatPercentSuffixSpan(double percent, String suffix) {

    String prefix = String.valueOf((int) percent);
    String parseString = "%" + prefix + suffix;

    Spannable spannable = new SpannableString(parseString);

    spannable.setSpan(
            new BaselineShiftSpan(0.75),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // For 42.5 with suffix "ab", the text is "%42ab": range 0..1 is "%", 1..3 is the number at
    // twice size, and 3..5 is the suffix at 1.5 times size, with both of the latter bold.
    spannable.setSpan(
            new RelativeSizeSpan(2f),
            1,
            prefix.length() + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannable.setSpan(
            new StyleSpan(Typeface.BOLD),
            1,
            prefix.length() + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    spannable.setSpan(
            new RelativeSizeSpan(1.5f),
            prefix.length() + 1,
            parseString.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannable.setSpan(
            new StyleSpan(Typeface.BOLD),
            prefix.length() + 1,
            parseString.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    return spannable;
  }
}
