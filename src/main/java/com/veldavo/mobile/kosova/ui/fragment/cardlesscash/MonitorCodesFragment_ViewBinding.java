/*
 * Links the monitor fragment's three view fields to views in its inflated layout, and clears those
 * links again. The constructor looks up each id and casts the view, throwing with the field's name
 * when a view is missing or has another type. unbind nulls the fields and may be called only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

public class MonitorCodesFragment_ViewBinding<T extends MonitorCodesFragment> implements Unbinder {
    protected T target;

    public MonitorCodesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.codes_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
        target.generalInformationView = Utils.findRequiredViewAsType(source, R.id.generalInformationView, "field 'generalInformationView'", InformationView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.generalInformationView = null;

        // Clearing target marks the bindings as released and makes any later unbind call throw.
        this.target = null;
    }
}
