package com.veldavo.mobile.kosova.testing;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's camera: a picture taken is the one the camera is shown (AppDriver.photo); shown none, it is
 * Robolectric's empty one.
 */
@Implements(Camera.class)
public class ShadowPhotoCamera extends ShadowCamera {

    /** What the camera sees (a picture file's bytes), or null. */
    static byte[] picture;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (picture == null) {
            super.takePicture(shutter, raw, jpeg);
            return;
        }
        if (shutter != null) shutter.onShutter();
        if (jpeg != null) jpeg.onPictureTaken(picture, camera);
    }
}
