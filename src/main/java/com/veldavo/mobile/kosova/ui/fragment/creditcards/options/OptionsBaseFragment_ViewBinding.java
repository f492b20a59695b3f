/*
 * Assigns the base option views (buttons, list, information view and progress wheel) from the
 * inflated layout to the fragment, and clears them in unbind. target keeps the fragment, is reused
 * by subclasses, and shows whether bindings are still active.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

public class OptionsBaseFragment_ViewBinding<T extends OptionsBaseFragment> implements Unbinder
{
    /**
     * Becomes null after unbind, so subclasses read it before calling super.unbind.
     */
    protected T target;

    public OptionsBaseFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mPayDebtButton = Utils.findRequiredViewAsType(source, R.id.payDebtButton, "field 'mPayDebtButton'", Button.class);
        target.mPayInvoice = Utils.findRequiredViewAsType(source, R.id.payInvoice, "field 'mPayInvoice'", Button.class);
        target.mMoreButton = Utils.findRequiredViewAsType(source, R.id.moreButton, "field 'mMoreButton'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mInformationView = Utils.findRequiredViewAsType(source, R.id.informationView, "field 'mInformationView'", InformationView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;

        // Calling unbind a second time throws here.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPayDebtButton = null;
        target.mPayInvoice = null;
        target.mMoreButton = null;
        target.mRecyclerView = null;
        target.mInformationView = null;
        target.mProgressBar = null;

        // target is cleared last, so any later unbind throws.
        this.target = null;
    }
}
