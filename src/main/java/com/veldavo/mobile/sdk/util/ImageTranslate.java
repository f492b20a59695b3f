/*
 * Pans the drawable of an ImageView horizontally by animating its image matrix. startAnimate waits
 * for layout, scales the drawable to the view's height and calls animate, which picks start and
 * end offsets by direction and passes them to animate2. animate2 runs an ObjectAnimator against a
 * MatrixImageView wrapper that rebuilds the matrix each frame. When continiousAnimation is set,
 * the end listener flips mDirection and calls animate again, giving a back-and-forth pan.
 */
package com.veldavo.mobile.sdk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

public class ImageTranslate {

    private final Matrix mMatrix = new Matrix();
    private final ImageView mImageView;
    private ValueAnimator mCurrentAnimator;
    private int duration = 3000;
    private boolean continiousAnimation = false;
    private int LeftToRight = 2;
    private int RightToLeft = 1;
    /**
     * Starts at RightToLeft; the two int fields above are the only values it is compared against.
     */
    private int mDirection = RightToLeft;
    private float mScaleFactor;
    private RectF mDisplayRect = new RectF();
    private float start;
    private float end;

    public ImageTranslate(ImageView imageView, int duration, float start, float end) {
        this.mImageView = imageView;
        this.duration = duration;
        this.start = start;
        this.end = end;
    }

    private void animate2(float x0, float x1) {
        // The property name "matrixTranslateX" makes the animator call setMatrixTranslateX on the
        // wrapper each frame, so renaming that method breaks the animation.
        mCurrentAnimator = ObjectAnimator.ofFloat(
                new MatrixImageView(mImageView, mScaleFactor),
                "matrixTranslateX",
                x0,
                x1);
        mCurrentAnimator.setDuration(duration);
        mCurrentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (continiousAnimation) {
                    if (mDirection == RightToLeft)
                        mDirection = LeftToRight;
                    else
                        mDirection = RightToLeft;
                    animate();
                }
            }

        });
        mCurrentAnimator.start();
    }

    private void updateDisplayRect() {
        // Maps the drawable's intrinsic bounds through mMatrix, which holds only the scale set in
        // startAnimate, giving its on-screen size.
        mDisplayRect.set(0, 0, mImageView.getDrawable().getIntrinsicWidth(), mImageView.getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(mDisplayRect);
    }


    public void animate() {
        updateDisplayRect();
        if (mDirection == RightToLeft) {
            int viewWidth = mImageView.getWidth();
            // start and end are fractions of the scaled width. Example: a 1000x500 drawable in a
            // 1000-pixel-tall view gives scale 2 and width 2000; start 0 and end 0.5 pan from x 0
            // to x -1000.
            float w = mDisplayRect.right;
            float x0 = -start * w;
            float x1 = -end * w;
            animate2(x0, x1);
        } else {
            float x0 = mDisplayRect.left;
            float x1 = 0;
            animate2(x0, x1);

        }


    }

    public void startAnimate() {
        // Posted so it runs after layout, when getHeight is no longer 0.
        mImageView.post(new Runnable() {

            @Override
            public void run() {
                if (mImageView == null || mImageView.getDrawable() == null)
                    return;

                int viewHeight = mImageView.getHeight();
                mScaleFactor = viewHeight / (float) mImageView.getDrawable().getIntrinsicHeight();
                mMatrix.setScale(mScaleFactor, mScaleFactor);
                mImageView.setImageMatrix(mMatrix);
                animate();
            }
        });

    }

    class MatrixImageView {
        private final Matrix mMatrix = new Matrix();
        private final ImageView mImageView;
        private float mScaleFactor;

        public MatrixImageView(ImageView imageView, float ScaleFactor) {
            mImageView = imageView;
            mScaleFactor = ScaleFactor;
        }

        @SuppressWarnings("UnusedDeclaration")
        public void setMatrixTranslateX(float x) {
            // Reset each frame, and scaled before translating, so x is applied in view pixels
            // rather than multiplied by the scale.
            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            mMatrix.postTranslate(x, 0);
            mImageView.setImageMatrix(mMatrix);
        }
    }

}
