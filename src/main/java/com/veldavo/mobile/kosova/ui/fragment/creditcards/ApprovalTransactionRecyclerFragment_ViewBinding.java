/*
 * Binds the four views of ApprovalTransactionRecyclerFragment to its fields with ButterKnife and
 * clears them again. The constructor looks up each view by id in the given root and casts it to
 * the field's type. unbind sets those fields and the stored target to null.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class ApprovalTransactionRecyclerFragment_ViewBinding<T extends ApprovalTransactionRecyclerFragment> implements Unbinder {
    protected T target;

    public ApprovalTransactionRecyclerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // its message uses the quoted field name.
        target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transactionRecyclerView, "field 'transactionRecyclerView'", RecyclerView.class);
        target.showMore = Utils.findRequiredViewAsType(source, R.id.showMore, "field 'showMore'", TextView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        target.dataContentView = Utils.findRequiredViewAsType(source, R.id.dataContentView, "field 'dataContentView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.transactionRecyclerView = null;
        target.showMore = null;
        target.noData = null;
        target.dataContentView = null;

        this.target = null;
    }
}
