/*
 * Finds the spinner, the summary text views and the toolbar of the last statement screen in the
 * inflated layout and assigns them to the fragment's fields, on top of the base bindings. unbind
 * sets the same fields back to null. It must be built after the layout is inflated, because each
 * lookup requires the view to exist.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class LastStatementBalanceFragment_ViewBinding<T extends LastStatementBalanceFragment>
        extends OptionsBaseFragment_ViewBinding<T>
{
    /**
     * super runs first so the base fields are bound before the subclass fields.
     * Utils.findRequiredViewAsType throws when an id is missing or the view is of another type,
     * naming the field in its message.
     */
    public LastStatementBalanceFragment_ViewBinding(T target, View source)
    {
        super(target, source);

        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner,                   "field 'mSpinner'",                 Spinner.class);
        target.mStatementDebtTextView = Utils.findRequiredViewAsType(source, R.id.statementDebtTextView,       "field 'mStatementDebtTextView'",       TextView.class);
        target.mMinimumPaymentTextView = Utils.findRequiredViewAsType(source, R.id.minimumPaymentTextView,     "field 'mMinimumPaymentTextView'",      TextView.class);
        target.mStatementDateTextView = Utils.findRequiredViewAsType(source, R.id.statementDateTextView,       "field 'mStatementDateTextView'",       TextView.class);
        target.mLastPaymentDateTextView = Utils.findRequiredViewAsType(source, R.id.lastPaymentDateTextView,   "field 'mLastPaymentDateTextView'",     TextView.class);
        target.mCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.currencyTextView,                 "field 'mCurrencyTextView'",            TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,                                   "field 'mToolbar'",                     Toolbar.class);
    }

    @Override
    public void unbind()
    {
        // target is read before super.unbind because the base sets this.target to null. The base
        // also throws when bindings are already cleared, so a second unbind fails before these
        // fields are touched.
        T target = this.target;

        super.unbind();

        target.mSpinner = null;
        target.mStatementDebtTextView = null;
        target.mMinimumPaymentTextView = null;
        target.mStatementDateTextView = null;
        target.mLastPaymentDateTextView = null;
        target.mCurrencyTextView = null;
        target.mToolbar = null;
    }
}
