// Stand-in for com.dlazaro66.qrcodereaderview:qrcodereaderview (QRCodeReaderView); there is no camera here, so a run or test hands it the text a scan would give.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Keeps the reader's state (camera started, decoding enabled, torch, autofocus interval) as the
 * real view does. Instead of frames from a camera it decodes the text handed to {@link #scan}, or
 * the text queued with {@link #queueScan} before the screen started its camera.
 */
public class QRCodeReaderView extends SurfaceView {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private static String queuedText;
    private static QRCodeReaderView current;

    private OnQRCodeReadListener listener;
    private boolean decodingEnabled = true;
    private boolean cameraRunning;
    private boolean torchEnabled;
    private boolean backCamera;
    private long autofocusInterval;

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The next reader whose camera starts reads this text as soon as it starts. */
    public static void queueScan(String text) {
        queuedText = text;
    }

    /** The reader whose camera runs now, or null. */
    public static QRCodeReaderView getCurrent() {
        return current;
    }

    /**
     * Reads text as if the camera had seen a QR code holding it. Nothing happens unless the camera
     * runs, decoding is enabled and a listener is set, as with the real reader.
     *
     * @return whether the listener was told
     */
    public boolean scan(String text) {
        if (!cameraRunning || !decodingEnabled || listener == null || text == null) {
            return false;
        }
        int w = getWidth();
        int h = getHeight();
        PointF[] points = {new PointF(0, h), new PointF(0, 0), new PointF(w, 0)};
        listener.onQRCodeRead(text, points);
        return true;
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        listener = onQRCodeReadListener;
    }

    public void setQRDecodingEnabled(boolean qrDecodingEnabled) {
        decodingEnabled = qrDecodingEnabled;
    }

    public void setAutofocusInterval(long autofocusIntervalInMs) {
        autofocusInterval = autofocusIntervalInMs;
    }

    public void setTorchEnabled(boolean enabled) {
        torchEnabled = enabled;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public void setBackCamera() {
        backCamera = true;
    }

    public void setFrontCamera() {
        backCamera = false;
    }

    public void startCamera() {
        cameraRunning = true;
        current = this;
        if (queuedText != null) {
            final String text = queuedText;
            queuedText = null;
            new Handler(Looper.getMainLooper()).post(() -> scan(text));
        }
    }

    public void stopCamera() {
        cameraRunning = false;
        if (current == this) {
            current = null;
        }
    }

    public boolean isCameraRunning() {
        return cameraRunning;
    }
}
