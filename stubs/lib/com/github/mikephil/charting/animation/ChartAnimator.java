// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart): com.github.mikephil.charting.animation.ChartAnimator.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Holds the animation phases the renderers multiply into what they draw: phase X is the share of
 * x indices drawn, phase Y scales the values (and the pie's sweep). Both are 1 when no animation
 * runs.
 */
public class ChartAnimator {

    private ValueAnimator.AnimatorUpdateListener mListener;

    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ValueAnimator animate(int durationMillis, Easing.EasingFunction easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(animation -> {
            float v = (Float) animation.getAnimatedValue();
            if (x) {
                mPhaseX = v;
            } else {
                mPhaseY = v;
            }
            if (mListener != null) {
                mListener.onAnimationUpdate(animation);
            }
        });
        return animator;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, (Easing.EasingFunction) null);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animateX(durationMillis, Easing.getEasingFunctionFromOption(easing));
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        mPhaseX = 0f;
        animate(durationMillis, easing, true).start();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, (Easing.EasingFunction) null);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animateY(durationMillis, Easing.getEasingFunctionFromOption(easing));
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mPhaseY = 0f;
        animate(durationMillis, easing, false).start();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
                          Easing.EasingOption easingY) {
        // In this stub both the X and the Y animator call the listener, so it hears from each on
        // every frame. MPAndroidChart v2 attaches the listener only to the longer-running of the
        // two.
        animateX(durationMillisX, easingX);
        animateY(durationMillisY, easingY);
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }
}
