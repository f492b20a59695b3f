/*
 * Binds the date, total and toolbar views of the next statement screen over the base bindings, and
 * clears them again in unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class NextStatementTransactionsFragment_ViewBinding<T extends NextStatementTransactionsFragment>
        extends OptionsBaseFragment_ViewBinding<T>
{
    public NextStatementTransactionsFragment_ViewBinding(T target, View source)
    {
        super(target, source);

        // Each lookup throws when the id is missing or the view is of another type.
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
        target.mTotalTransactionsTextView = Utils.findRequiredViewAsType(source, R.id.totalTransactionsTextView, "field 'mTotalTransactionsTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        // target is kept before super.unbind, which sets this.target to null and rejects a second
        // unbind.
        T target = this.target;

        super.unbind();

        target.mDateTextView = null;
        target.mTotalTransactionsTextView = null;
        target.mToolbar = null;
    }
}
