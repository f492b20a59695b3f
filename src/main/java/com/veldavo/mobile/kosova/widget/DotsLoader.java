/*
 * Shows three dots that pulse one after another as a loading indicator. Each constructor calls
 * init, which inflates the dot layout into this LinearLayout, binds view1 to view3 through
 * ButterKnife, centres and pads the content, and starts an endless fade on every dot. All dots
 * share one 600 ms fade and differ only in start offset, which produces the wave.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

public class DotsLoader extends LinearLayout {
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    public DotsLoader(Context context) {
        super(context);
        init(context, null);
    }

    public DotsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DotsLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_loading_circle, this);
        // Must come after inflate, since binding looks up view1 to view3 among the children just
        // added.
        ButterKnife.bind(this);
        int padding = ViewUtil.dp(3);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        startAnimations();
    }

    private void animateDot(final View view, long offset, long duration) {
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setStartOffset(offset);
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // getVisibility here is the loader's own, not the dot's, so a dot's animation is
                // cancelled only when the whole loader is GONE.
                if (getVisibility() == GONE) {
                    animation.cancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Clearing the offset after the first cycle delays only the first run; e.g. the
                // third dot waits 400 ms once, then fades every 600 ms, 400 ms behind the first
                // dot.
                animation.setStartOffset(0);
            }
        });
        view.startAnimation(anim);
    }

    private void startAnimations() {
        animateDot(view1, 0, 600);
        animateDot(view2, 200, 600);
        animateDot(view3, 400, 600);
    }
}
