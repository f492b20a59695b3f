/*
 * Connects SmartKeyHomeActivity to its layout. Each of the two buttons is looked up by id, which
 * throws if the view is absent. The button is then stored in the activity field and wired to its
 * click method through a debouncing listener. unbind reverses this, and can run only once.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class SmartKeyHomeActivity_ViewBinding<T extends SmartKeyHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately from the activity fields, so unbind can still reach the views to remove
     * their listeners.
     */
    private View viewBtnConfirmation;
    private View viewBtnReactivation;

    public SmartKeyHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnReactivation, "field 'btnReactivation' and method 'onReactivationClick'");
        target.btnReactivation = Utils.castView(view, R.id.btnReactivation, "field 'btnReactivation'", Button.class);
        viewBtnReactivation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReactivationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirmation, "field 'btnConfirmation' and method 'onConfirmationClick'");
        target.btnConfirmation = Utils.castView(view, R.id.btnConfirmation, "field 'btnConfirmation'", Button.class);
        viewBtnConfirmation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmationClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields first does no harm: the listeners are removed through
        // viewBtnReactivation and viewBtnConfirmation, not through these fields.
        target.btnReactivation = null;
        target.btnConfirmation = null;

        viewBtnReactivation.setOnClickListener(null);
        viewBtnReactivation = null;
        viewBtnConfirmation.setOnClickListener(null);
        viewBtnConfirmation = null;

        this.target = null;
    }
}
