/*
 * Connects LoanTrackingDetailFragment's view fields to its inflated layout. The constructor looks
 * each view up by id in the source view and assigns it straight to the fragment's package-visible
 * fields; unbind clears them again.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.tracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class LoanTrackingDetailFragment_ViewBinding<T extends LoanTrackingDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Utils.findRequiredView fails with the quoted field description when an id is missing, so
     * each id here must exist in the fragment's layout.
     */
    public LoanTrackingDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
        target.trackingDetailsRV = Utils.findRequiredViewAsType(source, R.id.trackingDetailsRV, "field 'trackingDetailsRV'", RecyclerView.class);

        target.trackingTypeIV = Utils.findRequiredViewAsType(source, R.id.trackingTypeIV, "field 'trackingTypeIV'", ImageView.class);
        target.leftTV1 = Utils.findRequiredViewAsType(source, R.id.leftTV1, "field 'leftTV1'", TextView.class);
        target.leftTV2 = Utils.findRequiredViewAsType(source, R.id.leftTV2, "field 'leftTV2'", TextView.class);
        target.rightTV1 = Utils.findRequiredViewAsType(source, R.id.rightTV1, "field 'rightTV1'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProgressBar = null;
        target.mContentView = null;
        target.trackingDetailsRV = null;
        target.trackingTypeIV = null;
        target.leftTV1 = null;
        target.leftTV2 = null;
        target.rightTV1 = null;


        // Drops the fragment reference last, after its fields are cleared.
        this.target = null;
    }
}
