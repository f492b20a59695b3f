/*
 * Animates view changes: cross-fading one view out and another in, swapping them without
 * animation, and animating a view's height through its layout params.
 */
package com.veldavo.mobile.kosova.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.analytics2.ResponseCallback;

public class ViewAnimationUtils2 {

    /**
     * Stops both legacy view animations and the view's property animator, so a new fade starts
     * from a known state.
     */
    private static void clearAnimations(View view) {
        view.clearAnimation();
        (view.animate()).cancel();
    }

    public static void crossfadeViews(View hiddenView, View visibleView) {
        crossfadeViewsWithListener(hiddenView, visibleView, null);
    }

    public static void crossfadeViewsWithListener(final View hiddenView, final View visibleView, final ResponseCallback callback) {
        clearAnimations(hiddenView);
        clearAnimations(visibleView);

        visibleView.setAlpha(0f);
        visibleView.setVisibility(View.VISIBLE);
        // Each view reuses one property animator, so the listener must be cleared here. Otherwise
        // a hide listener left from an earlier crossfade would set this view to GONE when its fade
        // ends.
        visibleView.animate().alpha(1f).setDuration(300).setListener(null);

        hiddenView.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    // Runs after the 300 ms fade, so the view stops taking layout space only once
                    // it is invisible. onFinish is the only signal that the change is complete.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hiddenView.setVisibility(View.GONE);

                        if (callback != null) {
                            callback.onFinish();
                        }

                    }
                });
    }

    /**
     * Instant version of the crossfade; alphas are set to their end values so a later crossfade
     * starts from them.
     */
    public static void swapViews(View hiddenView, View visibleView) {
        clearAnimations(hiddenView);
        clearAnimations(visibleView);

        hiddenView.setAlpha(0f);
        visibleView.setAlpha(1f);
        hiddenView.setVisibility(View.GONE);
        visibleView.setVisibility(View.VISIBLE);
    }

    private static void applyAnimatedHeight(View targetView, ValueAnimator valueAnimator) {
        Integer curAnimatedHeight = (Integer) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // The view must already have layout params, either from its parent or set directly, before
        // this runs.
        layoutParams.height = curAnimatedHeight;
        targetView.requestLayout();

    }

    public static void animateHeight(View target, int startHeight, int endHeight, long animDuration) {
        // The 500 ms set here is overridden, because AnimatorSet.setDuration applies animDuration
        // to every child animator.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(500);
        heightAnimator.addUpdateListener(valueAnimator -> ViewAnimationUtils2.applyAnimatedHeight(target, valueAnimator));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(animDuration);
        animatorSet.play(heightAnimator);
        animatorSet.start();
    }
}
