/*
 * Pairs a RelativeLayout with an integer bar height. It is a mutable holder that does not check
 * either value.
 */
package com.veldavo.mobile.kosova.model;

import android.widget.RelativeLayout;

public class CustomBarViewData {

    private RelativeLayout barCustomView;
    private int barHeight;

    public CustomBarViewData(RelativeLayout barCustomView, int barHeight){
        this.barCustomView = barCustomView;
        this.barHeight = barHeight;
    }

    public RelativeLayout getBarCustomView() {
        return barCustomView;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarCustomView(RelativeLayout barCustomView) {
        this.barCustomView = barCustomView;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

}
