/*
 * Lets code drive an AppBarLayout: collapseToolbar and expandToolbar both go through setExpanded,
 * the first always without animation, the second animating only when asked; the three constructors
 * pass straight to the superclass.
 */
package com.veldavo.mobile.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout that can be collapsed and expanded from code.
 */
public class ControllableAppBarLayout extends AppBarLayout {

    public ControllableAppBarLayout(Context context) {
        super(context);
    }

    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllableAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Collapses at once, without animation.
     */
    public void collapseToolbar() {
        setExpanded(false, false);
    }

    public void expandToolbar(boolean animate) {
        setExpanded(true, animate);
    }
}
