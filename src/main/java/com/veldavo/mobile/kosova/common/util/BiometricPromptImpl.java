/*
 * Runs a biometric check for a host activity or fragment and reports the outcome through
 * AuthCallback. The activity path starts at authenticate, which waits for the activity to reach
 * RESUMED if needed and then calls authenticateActivity. The fragment path enters
 * authenticateFragment, which FragmentAuthObserver calls on resume. Both paths ask
 * BiometricManager whether biometrics can be used. They then either build a BiometricPrompt from
 * the shared PromptInfo and a main-thread executor, or show RegisterFingerprintDialog. The
 * callbacks forward success and errors to the caller, and for lockout errors they can also show a
 * message dialog.
 */
package com.veldavo.mobile.kosova.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.tebkos.TebMobile.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class BiometricPromptImpl {
    /**
     * Delivers every prompt callback on the main thread, so callbacks can touch views and dialogs
     * directly.
     */
    private final MainThreadExecutor executor;
    /**
     * Holds the last prompt built; each authentication call replaces it.
     */
    private androidx.biometric.BiometricPrompt BiometricPrompt;
    /**
     * Built once in the constructor and reused by every prompt this instance shows.
     */
    private BiometricPrompt.PromptInfo promptInfo;
    /**
     * Read by FragmentAuthObserver when it starts the fragment path; held weakly so a pending
     * check does not keep the fragment alive.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Set the first time the register-fingerprint dialog is shown and not cleared in this class,
     * so that dialog appears at most once per instance.
     */
    private DialogFragment lockedDialog;
    private WeakReference<FragmentActivity> activityRef;

    public static String LOCKED_DIALOG_TAG = "biometric_locked";

    public BiometricPromptImpl(String title, String description) {
        executor = new MainThreadExecutor();

        // description must not be null because it is upper-cased here. It is the prompt's
        // negative (cancel) button, always shown in capitals.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(description.toUpperCase())
                .build();
    }

    /**
     * Does nothing once the fragment has been collected. When BiometricManager reports
     * BIOMETRIC_SUCCESS, the prompt is attached to the fragment; any other status shows the
     * register dialog instead.
     */
    void authenticateFragment(WeakReference<Fragment> mFragmentRef, boolean showLockedDialog, AuthCallback callback) {
        if (mFragmentRef.get() != null) {

            BiometricManager biometricManager = BiometricManager.from(mFragmentRef.get().getContext());

            if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                BiometricPrompt = new BiometricPrompt(mFragmentRef.get(), executor, createFragmentCallback(mFragmentRef.get(), callback, showLockedDialog));
                BiometricPrompt.authenticate(promptInfo);
            } else
                showRegisterFingerprintFragment(mFragmentRef.get());
        }
    }

    /**
     * Same flow as authenticateFragment but attached to the activity, with the application context
     * used for the capability check.
     */
    private void authenticateActivity(WeakReference<FragmentActivity> mActivityRef, boolean showLockedDialog, AuthCallback callback, boolean forceAuth) {
        if (mActivityRef.get() != null) {

            BiometricManager biometricManager = BiometricManager.from(mActivityRef.get().getApplicationContext());

            if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                BiometricPrompt = new BiometricPrompt(mActivityRef.get(), executor, createActivityCallback(mActivityRef.get(), callback, showLockedDialog));
                BiometricPrompt.authenticate(promptInfo);
            } else
                showRegisterFingerprintActivity(mActivityRef.get());
        }
    }

    /**
     * Only the RESUMED state counts; STARTED or CREATED return false, which makes authenticate
     * defer the prompt.
     */
    public boolean isResumed(FragmentActivity activity) {
        return activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    public void showRegisterFingerprintFragment(Fragment fragment) {
        if (lockedDialog == null) {
            lockedDialog = new RegisterFingerprintDialog();
            lockedDialog.show(fragment.getParentFragmentManager(), "tagRegisterFingerprint");
        }
    }

    public void showRegisterFingerprintActivity(FragmentActivity activity) {
        if (lockedDialog == null) {
            lockedDialog = new RegisterFingerprintDialog();
            lockedDialog.show(activity.getSupportFragmentManager(), "tagRegisterFingerprint");
        }
    }

    /**
     * Each command is posted to the main looper's queue rather than run inline, so it runs later
     * on the UI thread even when execute is called from that thread.
     */
    private class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * The error is always forwarded to callback, whether or not the locked message is shown. A
     * single unrecognised attempt reaches onAuthenticationFailed and is ignored, so only final
     * errors or a success reach the caller.
     */
    public BiometricPrompt.AuthenticationCallback createFragmentCallback(Fragment fragment, AuthCallback callback, boolean showLockedDialog) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // 7 = lockout, 9 = permanent lockout
                if ((errorCode == 7 || errorCode == 9) && showLockedDialog) {
                    DialogHelper.showMessageDialog(fragment.getContext(), fragment.getString(R.string.fingerprint_locked_dialog));
                }

                callback.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

                //do nothing
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                callback.onSuccess(result);
            }
        };
    }

    /**
     * The locked message is shown only while the activity is neither finishing nor destroyed,
     * checked here and again in showLockedDialogIfActive, so no dialog is attached to an activity
     * that is going away.
     */
    public BiometricPrompt.AuthenticationCallback createActivityCallback(FragmentActivity activity, AuthCallback callback, boolean showLockedDialog) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // 7 = lockout, 9 = permanent lockout
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (errorCode == 7 || errorCode == 9) && showLockedDialog) {
                    activity.runOnUiThread(() -> showLockedDialogIfActive(activity));
                }

                callback.onError(errorCode, errString);
            }

            private static void showLockedDialogIfActive(FragmentActivity activity) {
                if (!activity.isFinishing() && !activity.isDestroyed())
                    DialogHelper.showMessageDialog(activity, activity.getString(R.string.fingerprint_locked_dialog));
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

                //do nothing
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                callback.onSuccess(result);
            }
        };
    }

    /**
     * If the activity is not yet resumed, a one-shot lifecycle observer starts the check on the
     * next ON_RESUME; otherwise the check starts at once. activityRef is overwritten on each call,
     * and the observer reads the field when the event arrives, so it uses whatever activity the
     * latest call stored.
     */
    public void authenticate(FragmentActivity activity, boolean showLockedDialog, AuthCallback callback) {
        activityRef = new WeakReference<>(activity);

        if (!isResumed(activityRef.get())) {
            activityRef.get().getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (Lifecycle.Event.ON_RESUME.equals(event)) {
                        authenticateActivity(activityRef, showLockedDialog, callback, true);
                        // Removing the observer after the first ON_RESUME keeps later resumes from
                        // opening another prompt.
                        activityRef.get().getLifecycle().removeObserver(this);
                    }
                }
            });
        } else {
            authenticateActivity(activityRef, showLockedDialog, callback, true);
        }
    }

    /**
     * Receives the result of one check: onSuccess with the library's result, or onError with its
     * code and message; unrecognised attempts are not reported.
     */
    public interface AuthCallback {

        void onSuccess(BiometricPrompt.AuthenticationResult result);

        void onError(int errorCode, CharSequence errString);

    }

}
