/*
 * Shows two strings in a TextView, the first in bold and everything after it in normal weight,
 * joined by a format that by default puts each on its own line.
 */
package com.veldavo.mobile.sdk.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class TextViewUtil {

    public static void setLinesBoldNormal(TextView view, String textBold, String textNormal) {
        setLinesBoldNormal(view, textBold, textNormal, "%s\n%s");
    }

    public static void setLinesBoldNormal(TextView view, String textBold, String textNormal, String format) {
        String text = String.format(format, textBold, textNormal);

        SpannableStringBuilder str = new SpannableStringBuilder(text);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

        // The bold range is the first textBold.length() characters, so the format must begin with
        // the first argument: "Name" and "Ann" give "Name\nAnn" with characters 0 to 4 bold.
        str.setSpan(boldSpan, 0, textBold.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(normalSpan, textBold.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(str);
    }

}
