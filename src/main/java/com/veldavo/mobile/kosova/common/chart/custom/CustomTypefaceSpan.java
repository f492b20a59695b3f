/*
 * Text span that draws and measures with a given Typeface, faking bold and italic when the paint's
 * previous typeface had a style the new one lacks.
 */
package com.veldavo.mobile.kosova.common.chart.custom;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan (String family, Typeface typeface) {
            super(family);
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, typeface);
        }

        private static void applyCustomTypeFace(Paint paint, Typeface tf) {
            Typeface oldTf = paint.getTypeface();
            int oldStyle = oldTf == null ? 0 : oldTf.getStyle();
            // Style bits the old typeface has but the new one lacks: old BOLD_ITALIC (3) against a
            // NORMAL typeface gives 3, so both fake bold and a -0.25 skew are applied.
            int fake = oldStyle &~ tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }
}
