/*
 * A VideoView whose measured size is computed from the sizes passed to setVideoDimensions and from
 * the scale type, rather than from the parent's measure specs. setVideoDimensions stores the sizes
 * and fixes the surface buffer size. It then requests a new layout so onMeasure applies them.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ScaledVideoView extends VideoView {

    public enum ScaleType {
        DEFAULT, CENTER_CROP, FIT
    }

    /**
     * Only assigned here, so measurement takes the CENTER_CROP branch; DEFAULT would keep the
     * surface size.
     */
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    private int videoWidth;
    private int videoHeight;

    public ScaledVideoView(Context context) {
        this(context, null);
    }

    public ScaledVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaledVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoDimensions(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        getHolder().setFixedSize(surfaceWidth, surfaceHeight);

        requestLayout();
        invalidate();
    }

    // Once the sizes are set, the measured size follows the scale type instead of the measure specs.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(surfaceWidth > 0 && surfaceHeight > 0) {
            int width = surfaceWidth;
            int height = surfaceHeight;
            float wRatio = surfaceWidth / (float) videoWidth;
            float hRatio = surfaceHeight / (float) videoHeight;

            switch (scaleType) {
                case CENTER_CROP:
                    float vRatio = videoHeight / (float) surfaceHeight;
                    float uRatio = videoWidth / (float) surfaceWidth;
                    // Keeps the surface aspect ratio and matches one video side: a 1080x1920
                    // surface with 1920x1080 video gives uRatio 1.78 over vRatio 0.56, so width
                    // 1920 and height about 3413.
                    if (vRatio > uRatio) {
                        width= (int)(vRatio*(float)surfaceWidth);
                        height = videoHeight;
                    } else {
                        height= (int)(uRatio*(float)surfaceHeight);
                        width = videoWidth;
                    }

                    break;
                case FIT:
                    // Divides both surface sides by the larger ratio: the same sizes give hRatio
                    // 1.78, so height about 1080 and width about 608.
                    if (hRatio > wRatio) {
                        height = (int) Math.ceil((float) surfaceHeight / hRatio);
                        width = (int) Math.ceil((float) surfaceWidth / hRatio);
                    } else {
                        height = (int) Math.ceil((float) surfaceHeight / wRatio);
                        width = (int) Math.ceil((float) surfaceWidth / wRatio);
                    }
                    break;
            }
            setMeasuredDimension(width, height);
        } else {
            // Without positive surface sizes the normal VideoView measurement applies.
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }
}
