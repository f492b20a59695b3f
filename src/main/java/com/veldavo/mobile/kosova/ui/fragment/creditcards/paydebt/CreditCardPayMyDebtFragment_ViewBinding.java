/*
 * Finds the fragment's thirteen views in the inflated layout and assigns them to its fields. The
 * pay button also gets a click listener that calls onPayClick, which is the only click wiring done
 * here, since the radio listeners are set by the fragment itself. unbind nulls every field,
 * detaches that listener and drops the target, so any later view access from the fragment meets
 * null fields. Each lookup throws when its id is missing or has another type, naming the field in
 * the message.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class CreditCardPayMyDebtFragment_ViewBinding<T extends CreditCardPayMyDebtFragment> implements Unbinder {

    protected T target;

    /**
     * Keeps its own reference to the pay button so unbind can still detach the listener after
     * target.mPayButton has been nulled.
     */
    private View payButtonView;

    public CreditCardPayMyDebtFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mStatementDebtTextView                 = Utils.findRequiredViewAsType(source, R.id.statementDebtTextView                 , "field 'mStatementDebtTextView'"                  , TextView.class);
        target.mTotalDebtTextView                     = Utils.findRequiredViewAsType(source, R.id.totalDebtTextView                     , "field 'mTotalDebtTextView'"                      , TextView.class);
        target.mLastPaymentTextView                   = Utils.findRequiredViewAsType(source, R.id.lastPaymentTextView                   , "field 'mLastPaymentTextView'"                    , TextView.class);
        target.mAccountView                           = Utils.findRequiredViewAsType(source, R.id.accountView                           , "field 'mAccountView'"                            , AccountOrCardSelectionView.class);
        target.mProgressBar                           = Utils.findRequiredViewAsType(source, R.id.progressBar                           , "field 'mProgressBar'"                            , ProgressWheel.class);
        // Looked up without a type cast because the field is declared as a plain View.
        target.mContentView                           = Utils.findRequiredView(source, R.id.contentView                                 , "field 'mContentView'");
        target.mRemainingStatementDebtRadioButton     = Utils.findRequiredViewAsType(source, R.id.remainingStatementDebtRadioButton     , "field 'mRemainingStatementDebtRadioButton'"      , RadioButton.class);
        target.mRemainingMinimumAmountRadioButton     = Utils.findRequiredViewAsType(source, R.id.remainingMinimumAmountRadioButton     , "field 'mRemainingMinimumAmountRadioButton'"      , RadioButton.class);
        target.mOtherAmountRadioButton                = Utils.findRequiredViewAsType(source, R.id.otherAmountRadioButton                , "field 'mOtherAmountRadioButton'"                 , RadioButton.class);
        target.mRemainingStatementDebtTextView        = Utils.findRequiredViewAsType(source, R.id.remainingStatementDebtTextView        , "field 'mRemainingStatementDebtTextView'"         , TextView.class);
        target.mRemainingMinimumAmountTextView        = Utils.findRequiredViewAsType(source, R.id.remainingMinimumAmountTextView        , "field 'mRemainingMinimumAmountTextView'"         , TextView.class);
        // The view is found once and then cast, because it serves both the field and the click
        // method, and the lookup message names both.
        target.mPayButton                             = Utils.castView(Utils.findRequiredView(source, R.id.payButton, "field 'mPayButton' and method 'onPayClick'")
                                                              , R.id.payButton                                                           , "field 'mPayButton'"                              , Button.class);
        payButtonView                                 = target.mPayButton;
        // The debouncing listener drops a second click that arrives before the first one is
        // handled, so a quick double tap does not start two holder checks.
        payButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick();
            }
        });
        target.amountTebInput                         = Utils.findRequiredViewAsType(source, R.id.amountTebInput                        , "field 'amountTebInput'"                           , TEBTextInputLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, since the first call set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mStatementDebtTextView                 = null;
        target.mTotalDebtTextView                     = null;
        target.mLastPaymentTextView                   = null;
        target.mAccountView                           = null;
        target.mProgressBar                           = null;
        target.mContentView                           = null;
        target.mRemainingStatementDebtRadioButton     = null;
        target.mRemainingMinimumAmountRadioButton     = null;
        target.mOtherAmountRadioButton                = null;
        target.mRemainingStatementDebtTextView        = null;
        target.mRemainingMinimumAmountTextView        = null;
        target.mPayButton                             = null;
        // The listener is detached before the reference is dropped. Otherwise the button would
        // keep calling onPayClick on an unbound fragment.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        target.amountTebInput                         = null;

        this.target = null;
    }

}
