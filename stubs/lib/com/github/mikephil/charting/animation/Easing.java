// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.animation.Easing.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for the chart animations.
 */
public class Easing {

    /**
     * The library's enum has many more curves, such as sine, exponential, circular, elastic, back
     * and bounce; this stub keeps only these seven.
     */
    public enum EasingOption {
        Linear,
        EaseInQuad,
        EaseOutQuad,
        EaseInOutQuad,
        EaseInCubic,
        EaseOutCubic,
        EaseInOutCubic
    }

    /**
     * Maps elapsed time (0..1) to animation progress (0..1).
     */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static EasingFunction getEasingFunctionFromOption(EasingOption easing) {
        // A null option gives the linear curve here, where the library's switch on the option
        // would throw a NullPointerException.
        if (easing == null) {
            return input -> input;
        }
        switch (easing) {
            case EaseInQuad:
                return input -> input * input;
            case EaseOutQuad:
                return input -> -input * (input - 2f);
            case EaseInOutQuad:
                return input -> {
                    float position = input * 2f;
                    if (position < 1.f) {
                        return 0.5f * position * position;
                    }
                    position -= 1f;
                    return -0.5f * (position * (position - 2f) - 1.f);
                };
            case EaseInCubic:
                return input -> input * input * input;
            case EaseOutCubic:
                return input -> {
                    float p = input - 1f;
                    return p * p * p + 1f;
                };
            case EaseInOutCubic:
                return input -> {
                    float position = input * 2f;
                    if (position < 1.f) {
                        return 0.5f * position * position * position;
                    }
                    position -= 2f;
                    return 0.5f * (position * position * position + 2f);
                };
            case Linear:
            default:
                return input -> input;
        }
    }
}
