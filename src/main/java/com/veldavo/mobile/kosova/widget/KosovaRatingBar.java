/*
 * Builds a five-star rating row in code: the constructor adds nine children alternating star
 * ImageViews and Space gaps, and keeps only the stars in the stars list. Tapping a star lights it
 * and every star before it, or clears the bar when the tapped star is the current top one; either
 * way the listener gets currentRate, from 0 to 5.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class KosovaRatingBar extends LinearLayout {
    /**
     * Spacer width in pixels, read only in the constructor, so changing it later leaves existing
     * gaps unchanged.
     */
    public int itemSize = 24;
    public int unselectedStar = R.drawable.star_unselected;
    public int selectedStar = R.drawable.star_selected;
    private int currentRate = 0;
    public float unselectedAlpha = (float) 0.3;
    RatingListener listener;
    public List<View> stars = new ArrayList<>();

    public KosovaRatingBar(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Even i adds a star and odd i a spacer, so i from 0 to 8 gives stars at positions 0 to 4
        // with four gaps between them.
        for (int i = 0, position = 0; i < 9; i++) {
            if (i % 2 == 1) {
                Space spacer = new Space(context);
                spacer.setLayoutParams(new LayoutParams(itemSize, LayoutParams.WRAP_CONTENT));
                addView(spacer);
            } else {
                ImageView s = new ImageView(context);
                stars.add(s);
                // Holds this star's 0-based position and shadows the field, which is why the field
                // is reached through KosovaRatingBar.this.
                final int currentRate = position;
                s.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked case: with currentRate 3, tapping position 2 clears the bar to 0;
                        // tapping position 4 sets currentRate to 5 and lights stars 0 to 4.
                        if (currentRate != KosovaRatingBar.this.currentRate - 1) {
                            KosovaRatingBar.this.currentRate = currentRate + 1;
                            KosovaRatingBar.this.setRating(KosovaRatingBar.this.currentRate - 1);
                        } else
                            KosovaRatingBar.this.resetRating();
                        // The listener is used unchecked, so setCustomEventListener must be called
                        // before any star is tapped.
                        KosovaRatingBar.this.listener.onEvent(KosovaRatingBar.this.currentRate);
                    }
                });
                s.setImageResource(unselectedStar);
                s.setAlpha(unselectedAlpha);
                addView(s);
                position++;
            }
        }
    }

    public void resetRating() {
        for (int i = 0; i < 5; i++) {
            if (this.stars.get(i) instanceof ImageView) {
                ((ImageView) this.stars.get(i)).setImageResource(unselectedStar);
                ((ImageView) this.stars.get(i)).setAlpha((float) unselectedAlpha);
            }
        }
        currentRate = 0;
    }

    public int getCurrentRate() {
        return currentRate;
    }

    public void setCustomEventListener(RatingListener listener) {
        this.listener = listener;

    }

    /**
     * rate is the 0-based index of the last lit star: stars 0 to rate get the selected image at
     * full alpha, the rest the faded look; currentRate is not changed here, and -1 lights none.
     */
    public void setRating(int rate) {
        for (int i = 0; i < 5; i++) {
            if (this.stars.get(i) instanceof ImageView) {
                if (i <= rate) {
                    ((ImageView) this.stars.get(i)).setImageResource(selectedStar);
                    ((ImageView) this.stars.get(i)).setAlpha((float) 1.0);
                } else {
                    ((ImageView) this.stars.get(i)).setImageResource(unselectedStar);
                    ((ImageView) this.stars.get(i)).setAlpha((float) unselectedAlpha);
                }
            }
        }
    }

    public interface RatingListener {
        void onEvent(int currentRate);
    }
}
