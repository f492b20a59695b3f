/*
 * Converts between bitmaps and Base64 text, decoding at full or half size and encoding as PNG or
 * JPEG.
 */
package com.veldavo.mobile.kosova.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static Bitmap decodeBase64(String input) {
        // Flag 0 is Base64.DEFAULT; decodeByteArray returns null when the bytes are not a
        // supported image.
        byte[] decodedByte = Base64.decode(input, 0);

        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public static Bitmap decodeBase64Scaled(String input) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so an 800x600 image decodes as 400x300 and needs a
        // quarter of the memory.
        options.inSampleSize = 2;

        byte[] decodedByte = Base64.decode(input, 0);

        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length, options);
    }

    public static String encodeBitmapPng(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return Base64.encodeToString(stream.toByteArray(), 0);
    }

    public static String encodeBitmapJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

        return Base64.encodeToString(stream.toByteArray(), 0);
    }
}
