/*
 * Binds this screen's three extra views onto the fragment after the superclass binding has run,
 * and nulls them again on unbind. Each lookup uses findRequiredViewAsType, which throws if the
 * layout lacks the id or the view has a different type.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class TransactionsSinceLastStatementFragment_ViewBinding<T extends TransactionsSinceLastStatementFragment> extends OptionsBaseFragment_ViewBinding<T> {

    public TransactionsSinceLastStatementFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mTotalTransactionsTextView = Utils.findRequiredViewAsType(source, R.id.totalTransactionsTextView, "field 'mTotalTransactionsTextView'", TextView.class);
        target.mNextStatementDateTextView = Utils.findRequiredViewAsType(source, R.id.nextStatementDateTextView, "field 'mNextStatementDateTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), because the parent binding may clear
        // this.target.
        T target = this.target;
        super.unbind();

        target.mTotalTransactionsTextView = null;
        target.mNextStatementDateTextView = null;
        target.mToolbar = null;
    }
}
