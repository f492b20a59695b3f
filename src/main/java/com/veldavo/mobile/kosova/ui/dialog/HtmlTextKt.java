package com.veldavo.mobile.kosova.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HtmlTextKt {
    /**
     * Renders htmlContent as Spanned text in a platform TextView. i holds per-parameter change
     * flags in three-bit slots (bits 1-3 htmlContent, 4-6 modifier, 7-9 f), and bits of i2 mark
     * parameters left at their default.
     */
    public static final void HtmlText(final String htmlContent, Modifier modifier, float f, Composer composer, final int i, final int i2) {
        int i3;
        Intrinsics.checkNotNullParameter(htmlContent, "htmlContent");
        Composer startRestartGroup = composer.startRestartGroup(-1582114337);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (startRestartGroup.changed(htmlContent) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= startRestartGroup.changed(f) ? 256 : 128;
        }
        // Skips only when every slot reads "same", that is 2 | 16 | 128 = 146, with bit 9 clear.
        if ((i3 & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (i5 != 0) {
                modifier = Modifier.Companion;
            }
            if (i6 != 0) {
                // The default size is 20, applied below in sp, since unit 2 is
                // TypedValue.COMPLEX_UNIT_SP.
                f = 20.0f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1582114337, i3, -1, "com.veldavo.mobile.kosova.ui.dialog.HtmlText (HtmlText.kt:9)");
            }
            Float valueOf = Float.valueOf(f);
            startRestartGroup.startReplaceableGroup(511388516);
            // The factory captures both the text and the size, so it is rebuilt when either one
            // changes.
            boolean changed = startRestartGroup.changed(htmlContent) | startRestartGroup.changed(valueOf);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                final float textSize = f;
                rememberedValue = new Function1<Context, TextView>() {
                    @Override
                    public final TextView invoke(Context context) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        TextView textView = new TextView(context);
                        textView.setText(Html.fromHtml(htmlContent));
                        textView.setTextSize(2, textSize);
                        return textView;
                    }
                };
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceableGroup();
            Function1<Context, TextView> function1 = (Function1) rememberedValue;
            startRestartGroup.startReplaceableGroup(1157296644);
            boolean changed2 = startRestartGroup.changed(htmlContent);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                // The update block re-applies only the text. The size is set once, when the
                // factory creates the view.
                rememberedValue2 = new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView textView) {
                        invoke2(textView);
                        return Unit.INSTANCE;
                    }

                    public final void invoke2(TextView textView) {
                        Intrinsics.checkNotNullParameter(textView, "textView");
                        textView.setText(Html.fromHtml(htmlContent));
                    }
                };
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            startRestartGroup.endReplaceableGroup();
            // i3 & 112 passes the modifier's slot on unchanged, as AndroidView's second parameter.
            AndroidView_androidKt.AndroidView(function1, modifier, (Function1) rememberedValue2, startRestartGroup, i3 & 112, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final Modifier modifier2 = modifier;
        final float f2 = f;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // This is null when the body read no observable state, leaving nothing to restart.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i7) {
                    // i | 1 forces the restarted call to recompose instead of skipping.
                    HtmlTextKt.HtmlText(htmlContent, modifier2, f2, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                }
            });
        }
    }
}
