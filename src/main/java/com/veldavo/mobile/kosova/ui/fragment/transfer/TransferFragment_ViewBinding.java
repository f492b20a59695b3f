/*
 * Connects the three view fields of TransferFragment to the views in its inflated layout, and
 * clears them again on unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

import org.angmarch.views.NiceSpinner;

public class TransferFragment_ViewBinding<T extends TransferFragment> implements Unbinder {
    protected T target;

    public TransferFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // the layout must contain all three views.
        target.informationView = Utils.findRequiredViewAsType(source, R.id.informationView, "field 'informationView'", InformationView.class);
        target.transferContainer = Utils.findRequiredViewAsType(source, R.id.transferContainer, "field 'transferContainer'", FrameLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.transferSpinner, "field 'spinner'", NiceSpinner.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.informationView = null;
        target.transferContainer = null;
        target.spinner = null;

        this.target = null;
    }
}
