/*
 * Opens the back camera on a background HandlerThread while the UI thread blocks, shows its
 * preview in a CameraPreview view, and on a shutter tap writes the captured bytes to a file, then
 * finishes with the file uri and the layout sizes. waitForCameraOpen and CameraThread hand the
 * open call between threads through the CameraThread monitor. The camera field they set is shared
 * with the preview, flash and pause code. The camera is released in onPause and reopened in
 * onResume, and the thread is stopped in onDestroy.
 */
package com.veldavo.mobile.kosova.ui.activity.common;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.tebkos.TebMobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.binding.CustomCameraBinding;
import app.ui.activity.BaseActivity;

/**
 * Full-screen capture with the first back-facing camera. It writes the picture to a file in the
 * app's private storage and returns a uri plus layout coordinates.
 */
public class CustomCameraActivity extends BaseActivity implements Camera.PictureCallback {

    private CustomCameraBinding binding;
    private Camera camera;

    /**
     * Also passed to setResult as the result code, not only used as a request code.
     */
    public static final int REQUEST_CUSTOM_CAMERA = 10;
    /**
     * Extra key for an int array of six values: x, y, width and height of cameraLayout, then width
     * and height of cameraPreview.
     */
    public static final String COORDINATES = "COORDINATES";
    private boolean flashOn = false;

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onBackPressed() {
        // We don't call super as you can see.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CustomCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        hideSystemUi();

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.torchButton.setOnClickListener(this::onFlashClick);
        // Blocks until the camera is opened; if that fails, startPreview finishes the activity.
        startPreview();

        binding.takePhotoButton.setOnClickListener(this::onShutterClick);
        // Runs after startPreview so that flashOff finds the opened camera; before that it would
        // do nothing.
        resetFlashState();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        // Without a file, because the directory could not be created, the picture is dropped and
        // the screen stays open.
        File imageFile = createImageFile();
        if (imageFile == null)
            return;

        // If the write fails, the partial file is deleted and no result is set.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            fos.write(data);
        } catch (Exception error) {
            error.printStackTrace();
            imageFile.delete();
            return;
        }

        // The returned Uri points at the file just written.
        Uri uri = createImageUri(imageFile);

        Intent intent = new Intent();
        intent.setData(uri);

        // x is measured from the right edge of leftView, not from the parent's edge; for example,
        // a cameraLayout left of 120 and a leftView right of 100 give x = 20.
        int x = binding.cameraLayout.getLeft() - binding.leftView.getRight();
        int y = binding.cameraLayout.getTop();
        int w = binding.cameraLayout.getWidth();
        int h = binding.cameraLayout.getHeight();

        int[] coordinates = new int[]{x, y, w, h, binding.cameraPreview.getWidth(), binding.cameraPreview.getHeight()};
        intent.putExtra(COORDINATES, coordinates);

        // REQUEST_CUSTOM_CAMERA (10) is sent as the result code.
        setResult(REQUEST_CUSTOM_CAMERA, intent);
        finish();
    }

    private Uri createImageUri(File imageFile) {
        return Uri.fromFile(imageFile);
    }

    private File createImageFile() {
        // Files go under the app's internal files directory.
        File mediaStorageDir = new File(getFilesDir(), "TEBKOSOVA_ANDROID");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs())
                return null;
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names use second-resolution timestamps in the form IMG_yyyyMMdd_HHmmss.png.
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        return mediaFile;
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void startPreview() {
        // Returns once openCamera has run on the camera thread, so camera is either set or null by
        // the next check.
        waitForCameraOpen();

        if (camera != null) {
            CameraPreview mCameraPreview = new CameraPreview(this, camera);
            binding.cameraPreview.addView(mCameraPreview);
            // Re-enables the shutter, which onShutterClick disables after a tap.
            binding.takePhotoButton.setEnabled(true);
        } else {
            finish();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onFlashClick(View view) {
        toggleFlash();
    }

    private void onShutterClick(View view) {
        // Disabled before takePicture so that a second tap cannot start another capture while
        // onPictureTaken is pending.
        view.setEnabled(false);
        camera.takePicture(null, null, this);
    }

    private void resetFlashState() {
        flashOn = false;
        binding.torchButton.setImageResource(R.drawable.flash_kapali);
        flashOff();
    }

    private CameraThread cameraThread = null;

    // Opens the camera on the handler thread and blocks until it is done
    private void waitForCameraOpen() {
        // A single thread is created on first use and reused on later resumes.
        if (cameraThread == null) {
            cameraThread = new CameraThread();
        }

        // The lock is held from before the post until wait releases it, so signalWaiter, which
        // needs the same lock, cannot notify before the caller is waiting.
        synchronized (cameraThread) {
            cameraThread.postAndWait();
        }
    }

    private void openCamera() {
        int frontCamId = findBackCameraId();

        if (frontCamId == -1) {
            finish();
        }

        // An open failure leaves camera null, so startPreview finishes the activity as well.
        try {
            camera = Camera.open(frontCamId);
        } catch (Exception e) {
            finish();
        }
    }

    // Gets the first available back camera identifier
    private int findBackCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();

        // Returns the first back-facing index, or -1 when there is none.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                return i;
        }

        return -1;
    }

    private void flashOff() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    private void toggleFlash() {

        flashOn = !flashOn;

        if (flashOn) {
            binding.torchButton.setImageResource(R.drawable.flash);
            flashTorch();
        } else {
            binding.torchButton.setImageResource(R.drawable.flash_kapali);
            flashOff();
        }
    }

    private void flashTorch() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        }
    }

    private class CameraThread extends HandlerThread {
        Handler handler;

        /**
         * The thread is started in the constructor so that getLooper has a prepared looper to bind
         * the Handler to.
         */
        CameraThread() {
            super("CameraHandlerThread");
            start();
            handler = new Handler(getLooper());
        }

        private void openCameraAndNotify() {
            openCamera();
            signalWaiter();
        }

        /**
         * synchronized because notify requires the monitor; it wakes the caller blocked in
         * postAndWait.
         */
        synchronized void signalWaiter() {
            notify();
        }

        void postAndWait() {
            handler.post(this::openCameraAndNotify);
            try {
                // Called with the monitor already held by waitForCameraOpen; wait releases it
                // until signalWaiter runs. An interrupt returns early, possibly before the camera
                // is open.
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The camera is a shared device: it is given back while this screen is not in front, and
     * onResume opens it again.
     */
    @Override
    public void onPause() {
        // The preview view is dropped and the camera released; startPreview rebuilds both on
        // resume.
        binding.cameraPreview.removeAllViews();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraThread != null) {
            // quitSafely lets open tasks that are already posted run before the looper stops.
            cameraThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips reopening on the first resume after onCreate, when the camera is still open.
        if (camera == null) {
            startPreview();
        }
    }
}
