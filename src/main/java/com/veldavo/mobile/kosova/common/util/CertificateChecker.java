package com.veldavo.mobile.kosova.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Checks the certificate the installed app is signed with: the package must carry at least one
 * signing certificate, and each must be a readable X.509 certificate that is valid today (neither
 * expired nor not yet valid). SplashActivity only warns when this fails.
 */
public class CertificateChecker {

    /**
     * @throws PackageManager.NameNotFoundException when the app's own package cannot be looked up
     */
    public boolean isValid(Context context) throws PackageManager.NameNotFoundException {
        Signature[] signatures = getSigningSignatures(context);
        if (signatures == null || signatures.length == 0) {
            return false;
        }

        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature signature : signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(signature.toByteArray()));
                // Throws when the certificate has expired or is not valid yet.
                certificate.checkValidity();
            }
        } catch (CertificateException | ClassCastException e) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private static Signature[] getSigningSignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            flags |= PackageManager.GET_SIGNING_CERTIFICATES;
        }
        PackageInfo info = packageManager.getPackageInfo(packageName, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && info.signingInfo != null) {
            // The certificates the APK is signed with now (rotated-away ones are not checked).
            return info.signingInfo.getApkContentsSigners();
        }
        return info.signatures;
    }
}
