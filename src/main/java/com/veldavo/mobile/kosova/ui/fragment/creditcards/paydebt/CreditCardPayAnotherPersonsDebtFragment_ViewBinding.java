/*
 * Binds the payment screen's views onto the fragment's fields and wires the account view and the
 * pay button to onAccountViewClick and onPayClick through DebouncingOnClickListener. Both
 * clickable views are also kept here so unbind can remove their listeners. unbind nulls every
 * bound field, detaches both listeners and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class CreditCardPayAnotherPersonsDebtFragment_ViewBinding<T extends CreditCardPayAnotherPersonsDebtFragment> implements Unbinder {
  protected T target;

  private View accountViewView;

  private View payButtonView;

  public CreditCardPayAnotherPersonsDebtFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The description names both the field and
    // the click method, so the error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.accountView, "field 'mAccountView' and method 'onAccountViewClick'");
    target.mAccountView = Utils.castView(view, R.id.accountView, "field 'mAccountView'", AccountOrCardSelectionView.class);
    accountViewView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccountViewClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.mCreditCardPart1 = Utils.findRequiredViewAsType(source, R.id.creditCardPart1, "field 'mCreditCardPart1'", TEBTextInputLayout.class);
    target.mCreditCardPart2 = Utils.findRequiredViewAsType(source, R.id.creditCardPart2, "field 'mCreditCardPart2'", TEBTextInputLayout.class);
    target.mCreditCardPart3 = Utils.findRequiredViewAsType(source, R.id.creditCardPart3, "field 'mCreditCardPart3'", TEBTextInputLayout.class);
    target.mCreditCardPart4 = Utils.findRequiredViewAsType(source, R.id.creditCardPart4, "field 'mCreditCardPart4'", TEBTextInputLayout.class);
    target.mAmountTebTextInputLayout = Utils.findRequiredViewAsType(source, R.id.amountTebTextInputLayout, "field 'mAmountTebTextInputLayout'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payButton, "field 'mPayButton' and method 'onPayClick'");
    target.mPayButton = Utils.castView(view, R.id.payButton, "field 'mPayButton'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayClick();
      }
    });
    // contentView is bound as a plain View with no cast, so any view type is accepted for that id.
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check turns a second call into an
    // exception instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountView = null;
    target.mProgressBar = null;
    target.mCreditCardPart1 = null;
    target.mCreditCardPart2 = null;
    target.mCreditCardPart3 = null;
    target.mCreditCardPart4 = null;
    target.mAmountTebTextInputLayout = null;
    target.mPayButton = null;
    target.mContentView = null;

    // Listeners are removed from the kept views so a later click can no longer call into the
    // unbound fragment.
    accountViewView.setOnClickListener(null);
    accountViewView = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;

    this.target = null;
  }
}
