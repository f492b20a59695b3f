package app.theme;

import android.graphics.Color;

import dd.n_2;

import w0.d0_2;
import w0.f0_2;

/**
 * Renk kodunu (örn:#79194B) Color'a parse eder.
 *
 * @return parse edilebildiyse renk değeri, edilemediyse Unspecified.
 */
public final class ColorStringKt {
    /**
     * A malformed or unknown color string returns the fallback from d0_2.Companion.f() instead of
     * throwing.
     */
    public static final long parseColor(String $this$parseColor) {
        n_2.e($this$parseColor, "<this>");
        try {
            return f0_2.b(Color.parseColor($this$parseColor));
        } catch (Exception unused) {
            return d0_2.Companion.f();
        }
    }
}
