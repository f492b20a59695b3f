/*
 * Connects LoanListFragment's three view fields to views found in the inflated root, and sends
 * apply-button clicks to onApplyClick through a debouncing listener. unbind undoes all of this and
 * clears the target, so a second call fails.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class LoanListFragment_ViewBinding<T extends LoanListFragment> implements Unbinder {
    protected T target;
    /**
     * The button is kept only so unbind can detach its click listener.
     */
    private View view2131296463;

    public LoanListFragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        target.mProgressWheel = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);

        target.noLoanLayout = Utils.findRequiredViewAsType(view, R.id.noLoanLayout, "field 'noLoanLayout'", LinearLayout.class);

        // The view parameter is reused to hold the button; the three field lookups above it must
        // run first, while it still holds the root.
        view = Utils.findRequiredView(view, R.id.btn_apply_card, "method 'onApplyClick'");
        this.view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        T object = this.target;
        // A null target means unbind already ran.
        if (object == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        object.mRecyclerView = null;
        object.mProgressWheel = null;
        object.noLoanLayout = null;

        // Removing the listener keeps the button from holding the anonymous listener, which
        // references target.
        this.view2131296463.setOnClickListener(null);
        this.view2131296463 = null;
        this.target = null;
    }
}
