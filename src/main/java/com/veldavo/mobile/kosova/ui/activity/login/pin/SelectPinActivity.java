/*
 * Offers drawing, PIN and fingerprint as lock choices and starts the chosen screen. The chosen
 * screen receives the tapped button's tag plus the two flags read in onNewIntent2, which default
 * to false when absent. The fingerprint button is only wired up when the device reports that
 * biometric authentication can succeed.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.biometric.BiometricManager;

import butterknife.BindView;

import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

/**
 * Lets the user choose drawing, PIN or fingerprint as the lock. Its IS_SIFRE and IS_PAROLA_DEGISTIR
 * flags are passed on to the chosen screen.
 */
public class SelectPinActivity extends BaseActivity {

    @BindView(R.id.btnDraw)
    Button btnDraw;

    @BindView(R.id.btnPin)
    Button btnPin;

    @BindView(R.id.btnFinger)
    Button btnFinger;

    private boolean changePassword;
    private boolean passwordMode = false;

    private void onDrawClick(View v) {
        startNextActivity(v.getTag(), PatternActivity.class);
    }

    private void onFingerClick(View v) {
        startNextActivity(v.getTag(), FingerPrintActivity.class);
    }

    /**
     * Does nothing when the button has no tag, so a button without a layout tag opens no screen.
     * Otherwise the tag's string form goes in as VIEW_TAG alongside both flags.
     */
    private void startNextActivity(Object tag, Class activityClass) {
        if (tag != null) {
            String tagStr = tag.toString();
            Bundle bundle = new Bundle();
            bundle.putString("VIEW_TAG", tagStr);
            bundle.putBoolean("IS_SIFRE", passwordMode);
            bundle.putBoolean("IS_PAROLA_DEGISTIR", changePassword);
            ActivityUtil.startActivity(this, activityClass, bundle);
        }
    }

    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null) {
            passwordMode = intent.getBooleanExtra("IS_SIFRE", false);
            changePassword = intent.getBooleanExtra("IS_PAROLA_DEGISTIR", false);
        }
    }

    @Override
    public void initViews() {

        setupBackButton();

        // The drawing and PIN buttons are always wired. Only the fingerprint button depends on the
        // biometric check below.
        btnDraw.setOnClickListener(this::onDrawClick);
        btnPin.setOnClickListener(v -> startNextActivity(v.getTag(), PinActivity.class));

        BiometricManager biometricManager = BiometricManager.from(getContext());

        // Any result other than BIOMETRIC_SUCCESS leaves the fingerprint button disabled, dimmed
        // to half opacity and without a click listener.
        if (biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
            btnFinger.setEnabled(false);
            btnFinger.setAlpha(0.5f);
        } else {
            btnFinger.setOnClickListener(this::onFingerClick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_auth_selectpin);
    }
}
