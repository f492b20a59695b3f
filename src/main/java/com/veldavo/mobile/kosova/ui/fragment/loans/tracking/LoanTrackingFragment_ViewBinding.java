/*
 * Connects LoanTrackingFragment's spinners, list, progress wheel, empty view, content view and
 * toolbar to the inflated layout by id. The constructor assigns them straight to the fragment's
 * package-visible fields, and unbind nulls each of them and then the target.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.tracking;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class LoanTrackingFragment_ViewBinding<T extends LoanTrackingFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with the quoted field description if the id is missing from the layout.
     * emptyView and mContentView are bound as plain View, since the fragment only changes their
     * visibility and crossfades them.
     */
    public LoanTrackingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.transactionTypeSpinner = Utils.findRequiredViewAsType(source, R.id.transactionTypeSpinner, "field 'transactionTypeSpinner'", Spinner.class);
        target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.timeSpinner, "field 'timeSpinner'", Spinner.class);

        target.transfersRV = Utils.findRequiredViewAsType(source, R.id.transfersRV, "field 'transfersRV'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");

        target.mContentView = Utils.findRequiredView(source, R.id.mContentView, "field 'mContentView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.transactionTypeSpinner = null;
        target.timeSpinner = null;
        target.transfersRV = null;

        target.mProgressBar = null;
        target.emptyView = null;
        target.mContentView = null;
        target.toolbar = null;


        // Clears the fragment reference last, after its fields.
        this.target = null;
    }
}
