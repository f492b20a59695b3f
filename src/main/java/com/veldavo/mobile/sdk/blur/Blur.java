package com.veldavo.mobile.sdk.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Software blur for bitmaps (e.g. a screenshot behind a dialog). Three box-blur passes in each
 * direction give a close approximation of a Gaussian blur, in time independent of the radius.
 */
public class Blur {

    /**
     * Returns a blurred bitmap. radius is the blur strength in pixels (about the reach of a stack
     * blur of that radius); below 1 the bitmap comes back unblurred. With canReuseInBitmap and a
     * mutable bitmap the pixels are blurred in place and the same bitmap is returned, otherwise a
     * blurred copy. The context is not needed by the software path.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) return null;

        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = sentBitmap.copy(config, true);
        }
        if (radius < 1 || bitmap == null) return bitmap;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) return bitmap;

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int[][] channels = new int[4][w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            channels[0][i] = (p >>> 24) & 0xff;
            channels[1][i] = (p >> 16) & 0xff;
            channels[2][i] = (p >> 8) & 0xff;
            channels[3][i] = p & 0xff;
        }

        // three box passes of radius r have variance r(r+1); a stack blur of radius R about R(R+2)/6
        int boxRadius = Math.max(1, Math.round(radius / 2.5f));
        int[] tmp = new int[w * h];
        for (int[] channel : channels) {
            for (int pass = 0; pass < 3; pass++) {
                boxBlurHorizontal(channel, tmp, w, h, boxRadius);
                boxBlurVertical(tmp, channel, w, h, boxRadius);
            }
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (channels[0][i] << 24) | (channels[1][i] << 16) | (channels[2][i] << 8) | channels[3][i];
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Moving average over 2r+1 pixels of each row; pixels beyond the edges repeat the edge pixel.
     */
    private static void boxBlurHorizontal(int[] src, int[] dst, int w, int h, int r) {
        int window = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sum = 0;
            for (int k = -r; k <= r; k++) {
                sum += src[row + clamp(k, w)];
            }
            for (int x = 0; x < w; x++) {
                dst[row + x] = sum / window;
                sum += src[row + clamp(x + r + 1, w)] - src[row + clamp(x - r, w)];
            }
        }
    }

    private static void boxBlurVertical(int[] src, int[] dst, int w, int h, int r) {
        int window = 2 * r + 1;
        for (int x = 0; x < w; x++) {
            int sum = 0;
            for (int k = -r; k <= r; k++) {
                sum += src[clamp(k, h) * w + x];
            }
            for (int y = 0; y < h; y++) {
                dst[y * w + x] = sum / window;
                sum += src[clamp(y + r + 1, h) * w + x] - src[clamp(y - r, h) * w + x];
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
