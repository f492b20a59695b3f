/*
 * Starts its owner's fragment biometric check on the next ON_RESUME, then unregisters itself so it
 * runs once. Before that event, owner, callback and showLockedDialog must be set, and
 * owner.fragmentRef must still hold the fragment.
 */
package com.veldavo.mobile.kosova.common.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

class FragmentAuthObserver implements LifecycleEventObserver {

    boolean showLockedDialog;
    BiometricPromptImpl.AuthCallback callback;
    BiometricPromptImpl owner;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_RESUME.equals(event)) {
            owner.authenticateFragment(owner.fragmentRef, showLockedDialog, callback);
            owner.fragmentRef.get().getLifecycle().removeObserver(this);
        }
    }

}
