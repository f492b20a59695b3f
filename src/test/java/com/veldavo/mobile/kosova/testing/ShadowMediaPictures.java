package com.veldavo.mobile.kosova.testing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The media store's picture reader decodes the picture at the address, as a phone's does (Robolectric's own gives a
 * new blank bitmap whatever the address holds).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaPictures {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
