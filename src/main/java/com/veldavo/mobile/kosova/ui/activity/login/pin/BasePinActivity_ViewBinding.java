/*
 * Binds BasePinActivity's continue button, two checkboxes and forgot button by id, each required
 * to exist with its type. No click listeners are set, so unbind only nulls the four fields and the
 * target.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class BasePinActivity_ViewBinding<T extends BasePinActivity> implements Unbinder {
    protected T target;

    public BasePinActivity_ViewBinding(T target, View source) {
        this.target = target;

        // These lookups throw if a view with the id is missing or has another type, so every
        // layout used with this base must contain all four views.
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
        target.checkboxEbanking = Utils.findRequiredViewAsType(source, R.id.checkboxEbanking, "field 'checkboxEbanking'", CheckBox.class);
        target.checkboxRemember = Utils.findRequiredViewAsType(source, R.id.checkboxRemember, "field 'checkboxRemember'", CheckBox.class);
        target.btnForgot = Utils.findRequiredViewAsType(source, R.id.btnForgot, "field 'btnForgot'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnContinue = null;
        target.checkboxEbanking = null;
        target.checkboxRemember = null;
        target.btnForgot = null;

        this.target = null;
    }
}
