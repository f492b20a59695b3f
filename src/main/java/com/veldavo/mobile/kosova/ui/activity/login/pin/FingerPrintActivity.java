/*
 * PIN screen variant in which a biometric prompt replaces typing. After a successful scan, if
 * isPinSet is true it verifies the PIN kept under BIOMETRIC_DATA. Otherwise it generates a random
 * string, saves it there and registers the smart key with it as a FINGERPRINT lock. The rest of
 * the flow is the one in BasePinActivity.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import app.support.RandomStringGenerator;
import com.veldavo.mobile.kosova.common.util.BiometricPromptImpl;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.tebkos.TebMobile.R;

public class FingerPrintActivity extends PinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_auth_pin);

        // The typed-PIN controls are hidden because the PIN comes from stored data; these calls
        // rely on the views that onCreateLocalized above makes available.
        btnContinue.setVisibility(View.GONE);
        txtPin.setVisibility(View.GONE);
        txtPin2.setVisibility(View.GONE);
        checkboxRemember.setVisibility(View.GONE);
        txtPinBelirleyiniz.setText(getString(R.string.biometric_scan));
        btnForgot.setVisibility(View.GONE);

        BiometricPromptImpl bpi = new BiometricPromptImpl(getString(R.string.verification_with_biometric),
                getString(R.string.action_cancel));

        bpi.authenticate(this, true, new BiometricPromptImpl.AuthCallback() {
            @Override
            public void onSuccess(BiometricPrompt.AuthenticationResult result) {
                if (isPinSet) {
                    String biometricData = SharedUtil.getString("BIOMETRIC_DATA", null, getContext());
                    // If isPinSet is true but no data was saved, the scan leads to nothing
                    // further.
                    if (biometricData != null) {
                        verifyPin(biometricData);
                    }
                } else {
                    String data = new RandomStringGenerator().generate();
                    SharedUtil.setString("BIOMETRIC_DATA", data, getContext());
                    registerSmartKey(data, LockType.FINGERPRINT);
                }
            }

            @Override
            public void onError(int errorCode, CharSequence errString) {
                // A prompt error only shows a dialog; no retry or navigation starts here.
                DialogHelper.showInputDialog(getContext(),
                        getString(R.string.error),
                        getString(R.string.biometric_failed));
            }
        });
    }
}
