/*
 * Overlays a centred DotsLoader on the layout's other children and swaps between them. initLoader
 * adds the loader hidden as an extra child; showLoading makes every child invisible and then shows
 * the loader, while hideLoading shows every child and then hides the loader again.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class LoadingFrameLayout extends FrameLayout {
    DotsLoader loader;

    public LoadingFrameLayout(Context context) {
        super(context);
        initLoader(context, null);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoader(context, attrs);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoader(context, attrs);
    }

    private void setVisibilitChildren(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public void initLoader(Context context, AttributeSet attrs) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loader = new DotsLoader(context);
        loader.setGravity(Gravity.CENTER);
        loader.setVisibility(GONE);
        addView(loader, params);
    }

    public void hideLoading() {
        setVisibilitChildren(VISIBLE);
        loader.setVisibility(GONE);
    }

    public void showLoading() {
        // The loop also reaches the loader, as it is a child, which is why the loader's own
        // visibility is set after it.
        setVisibilitChildren(INVISIBLE);
        loader.setVisibility(VISIBLE);
    }
}
