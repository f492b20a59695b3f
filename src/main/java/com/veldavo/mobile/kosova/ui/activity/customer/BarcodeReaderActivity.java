package com.veldavo.mobile.kosova.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

/**
 * Bill barcode reader, started for a result by PaymentsFragment (request code 2). The first code
 * read is returned as text under {@link #BARCODE} with RESULT_OK; closing the screen returns
 * RESULT_CANCELED with no data.
 *
 * <p>The camera part is a stand-in: there is no camera here. A run or test hands the reader the
 * text a scan would give, with {@link #queueScan(String)} before the reader opens or
 * {@link #scan(String)} on the open reader.
 */
public class BarcodeReaderActivity extends BaseActivity {

    public static final String BARCODE = "BARCODE";

    /** Text the next opened reader reads as soon as its camera starts. */
    private static String queuedBarcode;
    /** The reader whose camera runs now, or null. */
    private static BarcodeReaderActivity current;

    private boolean scanning;
    private boolean delivered;

    /** The next reader that opens reads this barcode once its camera starts. */
    public static void queueScan(String barcode) {
        queuedBarcode = barcode;
    }

    /** The reader that is scanning now, or null. */
    public static BarcodeReaderActivity getCurrent() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_barcode_reader);
    }

    @Override
    public void onNewIntent2(Intent intent) {
    }

    @Override
    public void initViews() {
        findViewById(R.id.closeButton).setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        startScanning();
    }

    @Override
    public void onPause() {
        stopScanning();
        super.onPause();
    }

    /**
     * Reads a barcode as if the camera had seen it. Ignored while the camera is stopped, after a
     * code has already been returned, and for empty text.
     *
     * @return whether the code was returned to the caller
     */
    public boolean scan(String barcode) {
        if (!scanning || delivered || TextUtils.isEmpty(barcode)) {
            return false;
        }
        delivered = true;
        stopScanning();
        Intent result = new Intent();
        result.putExtra(BARCODE, barcode.trim());
        setResult(RESULT_OK, result);
        finish();
        return true;
    }

    private void startScanning() {
        scanning = true;
        current = this;
        if (queuedBarcode != null) {
            final String barcode = queuedBarcode;
            queuedBarcode = null;
            new Handler(Looper.getMainLooper()).post(() -> scan(barcode));
        }
    }

    private void stopScanning() {
        scanning = false;
        if (current == this) {
            current = null;
        }
    }

    private void onCloseClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
