/*
 * Assigns BlankSpinner's two view fields from the given view and nulls them again in unbind.
 */
package com.veldavo.mobile.kosova.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class BlankSpinner_ViewBinding<T extends BlankSpinner> implements Unbinder {

    protected T target;

    public BlankSpinner_ViewBinding(T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field names only appear in that message.
        target.blankSpinner = Utils.findRequiredViewAsType(view, R.id.blankSpinner, "field 'blankSpinner'", Spinner.class);
        target.errorBorderIV = Utils.findRequiredViewAsType(view, R.id.errorBorderView, "field 'errorBorderIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.blankSpinner = null;
        target.errorBorderIV = null;

        this.target = null;
    }
}
