/*
 * Butter Knife binder for the lock-choice screen. The constructor looks up the three choice
 * buttons and stores them in the activity. unbind nulls them and then clears the stored target, so
 * a second unbind call fails.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class SelectPinActivity_ViewBinding<T extends SelectPinActivity> implements Unbinder {

    protected T target;

    /**
     * Each lookup is required and throws if the layout lacks the id.
     */
    public SelectPinActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnDraw = Utils
                .findRequiredViewAsType(source, R.id.btnDraw, "field 'btnDraw'",
                        Button.class);
        target.btnPin = Utils
                .findRequiredViewAsType(source, R.id.btnPin, "field 'btnPin'",
                        Button.class);
        target.btnFinger = Utils
                .findRequiredViewAsType(source, R.id.btnFinger, "field 'btnFinger'",
                        Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind, so calling unbind twice throws rather
        // than silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.btnDraw = null;
        target.btnPin = null;
        target.btnFinger = null;
        // Cleared last, after the fields are nulled; this marks the binding as released for the
        // check above.
        this.target = null;
    }
}
