package com.veldavo.mobile.kosova.common.util;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tebkos.TebMobile.R;

/**
 * Shown by BiometricPromptImpl when the device cannot authenticate with a fingerprint (no sensor,
 * or none enrolled): tells the user to register one, and offers the system security settings.
 */
public class RegisterFingerprintDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fingerprint_register_title)
                .setMessage(R.string.fingerprint_register_message)
                .setPositiveButton(R.string.fingerprint_register_settings, (dialog, which) -> openSecuritySettings())
                .setNegativeButton(R.string.Cancel, null)
                .create();
    }

    private void openSecuritySettings() {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
