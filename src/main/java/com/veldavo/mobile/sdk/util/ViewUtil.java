/*
 * Static helpers for views and the screen: converting between dp and pixels, display and toolbar
 * sizes, a per-view cache of child lookups, resizing, visibility, and rotating bitmaps by their
 * EXIF orientation. DENSITY and MAX_RADIUS are shared mutable statics that stay at 1.0 until init
 * runs. dp and px read DENSITY, so init must come first for real conversions, while
 * convertDpToPixel reads the density itself. rotatedBitmap returns the source for unrotated images
 * and keeps it when the copy fails with an Error, while rotationisRequired calls createBitmap for
 * every orientation.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.analytics2.AppConstants;

import java.io.IOException;

public class ViewUtil {

    public static float DENSITY = 1.0f;
    public static float MAX_RADIUS = 1.0f;

    /**
     * Keeps the original size when both sides are below the maximum image width,
     * otherwise scales both sides by the given rate.
     */
    public static int[] calculateSize(int originalWidth, int originalHeight, double rate) {
        // Scaling applies once either side is at or above AppConstants.MAX_IMAGE_WIDTH, and each
        // product is truncated: with rate 0.5, 3001x2000 becomes 1500x1000.
        int[] wh = new int[2];
        if (originalWidth < AppConstants.MAX_IMAGE_WIDTH && originalHeight < AppConstants.MAX_IMAGE_WIDTH) {
            wh[0] = originalWidth;
            wh[1] = originalHeight;
        } else {
            wh[0] = ((Double) (originalWidth * rate)).intValue();
            wh[1] = ((Double) (originalHeight * rate)).intValue();
        }
        return wh;
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi is divided by the 160 dpi baseline: at 480 dpi, 10 dp gives 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static int dp(float value) {
        // The result is truncated: with DENSITY 2.625, dp(10f) is 26.
        return (int) (DENSITY * value);
    }

    public static int dp(int value) {
        return (int) (DENSITY * value);
    }

    public static <T extends View> T get(View v, int resId) {
        // The view's tag holds a SparseArray cache of children by id; if the tag already holds
        // another type, this cast throws ClassCastException.
        SparseArray<View> viewables = (SparseArray<View>) v.getTag();
        if (viewables == null) {
            viewables = new SparseArray<>();
            v.setTag(viewables);
        }
        View view = viewables.get(resId);
        if (view == null) {
            view = v.findViewById(resId);
            // A child that is not found is stored as null, so it is searched for again on the next
            // call.
            viewables.put(resId, view);
        }
        return (T) view;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The display's metrics are written into the object obtained from the resources rather
        // than into a new one.
        display.getMetrics(metrics);
        return metrics;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels;
    }

    public static int getToolbarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 when the theme defines no action bar size; the TypedArray must be
        // recycled after obtainStyledAttributes.
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return toolbarHeight;
    }

    public static View infilateView(Context context, ViewGroup parent, int layout) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate adds the layout to parent and returns parent, not the
        // inflated root.
        return inflater.inflate(layout, parent, true);
    }

    public static void init(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        DENSITY = displayMetrics.density;
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // MAX_RADIUS is the screen diagonal in pixels: 1080x1920 gives sqrt(4852800), about
        // 2202.9.
        MAX_RADIUS = (float) Math.sqrt(w * w + h * h);
    }

    public static int px(int value) {
        // This is the inverse of dp and also truncates: with DENSITY 2.0, px(25) is 12.
        return (int) (value / DENSITY);
    }

    public static void resizeView(View view, int height, int width) {
        // Height comes before width in the parameters, and the view must already have layout
        // params.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Bitmap bmp = bitmap;

        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Catching Error also covers allocation failures such as OutOfMemoryError, in which
            // case the unrotated input is returned.
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        } catch (Error e) {
            // keep the original bitmap if the rotated copy cannot be created
        }

        return bmp;
    }

    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap rotatedBitmap(Bitmap src, String path) {
        ExifInterface ei;

        try {
            ei = new ExifInterface(path);

            // A missing tag reads as undefined, which falls to the default branch like normal and
            // the flip values, so src itself is returned.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(src, 90);

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(src, 180);

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(src, 270);

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    return src;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the path cannot be read, the bitmap is also left unrotated.
            return src;
        }

    }

    public static Bitmap rotationisRequired(Bitmap srcBitmap, String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // This runs for every orientation, including those that add no rotation, and an Error
            // from it is not caught here.
            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
                    srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException the input comes back unchanged.
        return srcBitmap;
    }

    public static void screenResolution(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Logs the screen size in dp: 1080 px at density 3.0 shows as 360.0 dp.
        Log.i("Screen Resolution", String.format("Width:%.1f dp Height:%.1f dp", dpWidth, dpHeight));
    }

    public static void showHideView(View v, boolean show) {
        if (v != null) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space; a null view is
            // ignored.
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

}
