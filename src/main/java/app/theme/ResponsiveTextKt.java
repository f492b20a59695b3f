package app.theme;

import androidx.compose.ui.text.font.s_2;

import c0.o_2;
import c0.z_2;

import c2.i_2;
import c2.r_2;

import cd.l_2;

import dd.n_2;

import e0.b3_2;
import e0.f2_2;
import e0.m_2;
import e0.p2_2;
import e0.p_2;
import e0.r1_2;

import id.j_2;

import j2.w_2;

import java.util.Iterator;

import q0.h_2;

import qc.x_2;

import r1.d0_2;
import r1.g0_2;

import rc.f0_2;

public final class ResponsiveTextKt {
    /**
     * Each resize step multiplies the font size by this factor, so 16 becomes 14.4, then 12.96.
     */
    public static final float TEXT_SCALE_REDUCTION_INTERVAL = 0.9f;

    /**
     * Text that shrinks its font until no line breaks mid-word and the last line is not
     * ellipsized. Bits of i request defaults: 1 modifier, 2 text, 4 color, 8 textAlign, 16 style,
     * 32 onTextSizeChanged, 64 maxLines (default 1). Each argument has a 3-bit slot in $changed
     * and $dirty: 14, 112, 896, 7168, 57344, 458752 and 3670016 in that order.
     */
    public static final void ResponsiveText(h_2 modifier, String text, long color, int textAlign, g0_2 style, l_2<? super w_2, x_2> onTextSizeChanged, int maxLines, m_2 composer, int $changed, int i) {
        int $dirty = $changed;
        n_2.e(text, "text");
        n_2.e(onTextSizeChanged, "onTextSizeChanged");
        m_2 $composer = composer.z(2053079664);
        int modifierDefault = i & 1;
        h_2 modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 14) == 0) {
            modifier2 = modifier;
            $dirty = ($composer.N(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        if ((i & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.N(text) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            if ((i & 4) == 0 && $composer.l(color)) {
                $dirty |= 256;
            } else {
                $dirty |= 128;
            }
        }
        if (($changed & 7168) == 0) {
            if ((i & 8) == 0 && $composer.k(textAlign)) {
                $dirty |= 2048;
            } else {
                $dirty |= 1024;
            }
        }
        int styleDefault = i & 16;
        g0_2 style2;
        if (styleDefault != 0) {
            $dirty |= 24576;
            style2 = style;
        } else if (($changed & 57344) == 0) {
            style2 = style;
            $dirty |= $composer.N(style) ? 16384 : 8192;
        } else {
            style2 = style;
        }
        if ((i & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer.n(onTextSizeChanged) ? 131072 : 65536;
        }
        int maxLinesDefault = i & 64;
        if (maxLinesDefault != 0) {
            $dirty |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty |= $composer.k(maxLines) ? 1048576 : 524288;
        }
        if (($dirty & 2995931) == 599186 && $composer.D()) {
            $composer.e();
        } else {
            $composer.y();
            // On this path defaults are not recomputed. The color and textAlign slots are only
            // cleared when their defaults were requested.
            if (($changed & 1) != 0 && !$composer.u()) {
                $composer.e();
                if ((i & 4) != 0) {
                    $dirty &= -897;
                }
                if ((i & 8) != 0) {
                    $dirty &= -7169;
                }
            } else {
                modifier2 = modifierDefault != 0 ? h_2.Companion : modifier2;
                if ((i & 4) != 0) {
                    color = o_2.INSTANCE.a($composer, o_2.$stable).j();
                    $dirty &= -897;
                }
                if ((i & 8) != 0) {
                    textAlign = i_2.Companion.a();
                    $dirty &= -7169;
                }
                if (styleDefault != 0) {
                    style2 = DefaultTextStyles.getDefault();
                }
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
            }
            $composer.L();
            if (p_2.I()) {
                p_2.U(2053079664, $dirty, -1, "com.veldavo.mobile.kosova.widget.compose.ResponsiveText (ResponsiveText.kt:24)");
            }
            // textStyle is seeded from the first composition's style2 only. A later style argument
            // does not reset it, so a shrunk size survives recomposition.
            $composer.f(-492369756);
            Object it$iv = $composer.i();
            m_2.a_2 companion = m_2.Companion;
            if (it$iv == companion.a()) {
                it$iv = b3_2.g(style2, null, 2, null);
                $composer.B(it$iv);
            }
            $composer.I();
            final r1_2<g0_2> textStyle$delegate = (r1_2<g0_2>) it$iv;
            $composer.f(-492369756);
            Object it$iv2 = $composer.i();
            if (it$iv2 == companion.a()) {
                // Starts false. Once OnTextLayout sets it to true, every later layout returns
                // immediately.
                it$iv2 = b3_2.g(Boolean.FALSE, null, 2, null);
                $composer.B(it$iv2);
            }
            $composer.I();
            final r1_2<Boolean> shouldResize$delegate = (r1_2<Boolean>) it$iv2;
            // These values are taken from style2 as passed in, not from the remembered textStyle.
            long fontSize = style2.l();
            androidx.compose.ui.text.font.h_2 fontFamily = style2.j();
            androidx.compose.ui.text.font.p_2 fontStyle = style2.m();
            s_2 fontWeight = style2.o();
            long lineHeight = style2.s();
            int overflow = r_2.Companion.b();
            i_2 textAlign2 = i_2.h(textAlign);
            // The layout callback is rebuilt only when one of these four keys changes or nothing
            // is cached yet.
            Object[] objArr = {shouldResize$delegate, text, textStyle$delegate, onTextSizeChanged};
            $composer.f(-568225417);
            boolean invalid$iv$iv = false;
            for (int i6 = 0; i6 < 4; i6++) {
                invalid$iv$iv |= $composer.N(objArr[i6]);
            }
            Object it$iv3 = $composer.i();
            if (invalid$iv$iv || it$iv3 == m_2.Companion.a()) {
                // Shrinks the font while a line breaks inside a word or the last line is ellipsized
                final class OnTextLayout extends dd.o_2 implements l_2 {
                    OnTextLayout() {
                        super(1);
                    }

                    public final void invoke(d0_2 textLayoutResult) {
                        n_2.e(textLayoutResult, "textLayoutResult");
                        if (ResponsiveTextKt.readFlag(shouldResize$delegate)) {
                            return;
                        }
                        String sourceText = text;
                        boolean needToResize = false;
                        // Stops at the first line that ends before the text does, whose preceding
                        // character fails ld.a_2.c, and that is not the last line.
                        Iterable lines = j_2.o(0, textLayoutResult.m());
                        Iterator it = lines.iterator();
                        while (it.hasNext()) {
                            int line = ((f0_2) it).b();
                            textLayoutResult.r(line);
                            textLayoutResult.s(line);
                            int lineEndIndex = d0_2.o(textLayoutResult, line, false, 2, null);
                            if (lineEndIndex < sourceText.length() && !ld.a_2.c(sourceText.charAt(lineEndIndex - 1))
                                    && line < textLayoutResult.m() - 1) {
                                needToResize = true;
                                break;
                            }
                        }
                        int lastLine = textLayoutResult.m() - 1;
                        // An empty layout gives lastLine = -1, so z is not called on it.
                        boolean hasEllipse = lastLine >= 0 && textLayoutResult.z(lastLine);
                        if (!needToResize && !hasEllipse) {
                            ResponsiveTextKt.writeFlag(shouldResize$delegate, true);
                        } else {
                            // The new size is the textStyle size times
                            // TEXT_SCALE_REDUCTION_INTERVAL, for example 20 to 18. It is stored
                            // back into textStyle and also passed to onTextSizeChanged. Every
                            // failing layout shrinks again, with no minimum size.
                            long exactFontSize = ResponsiveTextKt.readTextStyle(textStyle$delegate).l();
                            j2.x_2.b(exactFontSize);
                            long reducedFontSize = j2.x_2.g(w_2.f(exactFontSize), w_2.h(exactFontSize) * TEXT_SCALE_REDUCTION_INTERVAL);
                            ResponsiveTextKt.writeTextStyle(textStyle$delegate,
                                    g0_2.c(ResponsiveTextKt.readTextStyle(textStyle$delegate), 0L, reducedFontSize, null, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null));
                            onTextSizeChanged.n(w_2.b(reducedFontSize));
                        }
                    }

                    @Override
                    public Object n(Object arg0) {
                        invoke((d0_2) arg0);
                        return x_2.INSTANCE;
                    }
                }
                it$iv3 = new OnTextLayout();
                $composer.B(it$iv3);
            }
            $composer.I();
            z_2.b(text, modifier2, color, fontSize, fontStyle, fontWeight, fontFamily, 0L, null, textAlign2, lineHeight, overflow, false, maxLines, 0, (l_2) it$iv3, null, $composer,
                    $dirty >> 3 & 14 | $dirty << 3 & 112 | $dirty & 896 | 1879048192 & $dirty << 18, $dirty >> 9 & 7168 | 48, 86400);
            if (p_2.I()) {
                p_2.T();
            }
        }
        // The restart scope captures the resolved defaults but the original i and $changed, so
        // rerunning it repeats the same call.
        p2_2 endRestartGroup = $composer.P();
        if (endRestartGroup != null) {
            final h_2 restartModifier = modifier2;
            final long restartColor = color;
            final int restartTextAlign = textAlign;
            final g0_2 restartStyle = style2;
            final int restartMaxLines = maxLines;
            final class UpdateScope extends dd.o_2 implements cd.p_2 {
                UpdateScope() {
                    super(2);
                }

                public final void invoke(m_2 restartComposer, int changed) {
                    ResponsiveTextKt.ResponsiveText(restartModifier, text, restartColor, restartTextAlign, restartStyle, onTextSizeChanged, restartMaxLines, restartComposer, f2_2.a($changed | 1), i);
                }

                @Override
                public Object l(Object arg0, Object arg1) {
                    invoke((m_2) arg0, ((Number) arg1).intValue());
                    return x_2.INSTANCE;
                }
            }
            endRestartGroup.a(new UpdateScope());
        }
    }

    /**
     * Accessors for the two remembered states read and written by OnTextLayout.
     */
    private static final g0_2 readTextStyle(r1_2<g0_2> $this$textStyle_u24delegate) {
        return $this$textStyle_u24delegate.getValue_2();
    }

    private static final void writeTextStyle(r1_2<g0_2> $this$textStyle_u24delegate, g0_2 value) {
        $this$textStyle_u24delegate.setValue(value);
    }

    private static final boolean readFlag(r1_2<Boolean> $this$shouldResize_u24delegate) {
        return $this$shouldResize_u24delegate.getValue_2().booleanValue();
    }

    private static final void writeFlag(r1_2<Boolean> $this$shouldResize_u24delegate, boolean value) {
        $this$shouldResize_u24delegate.setValue(Boolean.valueOf(value));
    }
}
