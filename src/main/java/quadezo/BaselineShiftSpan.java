/*
 * Moves text up or down by a fraction of the paint's ascent. The shift is applied both when
 * drawing and when measuring, so layout matches. Ascent is negative, so a ratio of 0.75 with
 * ascent -20 adds -15 to baselineShift.
 */
package quadezo;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class BaselineShiftSpan extends MetricAffectingSpan {

    double ratio;

    public BaselineShiftSpan(double proportion) {
        super();
        ratio = proportion;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.baselineShift += (int) (p.ascent() * ratio);
    }

}
