/*
 * Full-screen QR scanner that returns the first code it reads. startScanner configures scanning
 * once, and the lifecycle callbacks then start and stop the camera. The decoding flag stops a
 * second startCamera while the camera runs. A read stops the camera and finishes with RESULT_OK
 * and the text under QR_DATA. Closing, or a failure to start the camera, finishes without a
 * result, which QRCashFragment ignores.
 */
package com.veldavo.mobile.kosova.ui.fragment.qrmenu;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class QRCashReadingActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    public static String QR_DATA = "QR_DATA";
    @BindView(R.id.scannerView) QRCodeReaderView scannerView;

    private boolean torchOn   = false;
    /**
     * True from the moment startCamera is attempted until onPause clears it; onStop and onDestroy
     * stop the camera without resetting it.
     */
    private boolean decoding;

    @Override
    public void initViews() {
        this.startScanner();
    }

    @Override
    public void onNewIntent2(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_qrcash_reading);
    }

    public void startScanner() {
        scannerView.setOnQRCodeReadListener(this);

        // autofocus once per second
        scannerView.setAutofocusInterval(1000L);

        // use this method to enable or disable the barcode detection
        scannerView.setQRDecodingEnabled(true);

        scannerView.setBackCamera();

        startDecodingIfNeeded();
    }

    /**
     * The only path that sets RESULT_OK and passes the scanned text back.
     */
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        scannerView.stopCamera();

        Intent returnIntent = new Intent();
        returnIntent.putExtra(QR_DATA, text);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.closeButton)
    public void onClose() {
        finish();
    }

    @OnClick(R.id.torchButton)
    public void toggleFlash() {
        torchOn = !torchOn;
        scannerView.setTorchEnabled(torchOn);
    }

    @Override
    public void onDestroy() {
        if (scannerView != null) {
            scannerView.stopCamera();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (decoding) {
            scannerView.stopCamera();
            decoding = false;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startDecodingIfNeeded();
    }

    @Override
    public void onStop() {
        scannerView.stopCamera();
        super.onStop();
    }

    /**
     * The flag is set before starting, so the call from startScanner and the one from onResume
     * start the camera once. A RuntimeException from startCamera finishes the activity.
     */
    private void startDecodingIfNeeded() {
        if (!decoding) {
            decoding = true;

            try {
                scannerView.startCamera();
            } catch (final RuntimeException ex) {
                finish();
            }
        }
    }
}
