/*
 * Binds the six views of an account-details layout into fields of the pager fragment and clears
 * them again. The constructor finds and casts each view by id in the source view. unbind nulls
 * every field and drops the target, so each binding can be cleared only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class AccountDetailsPagerFragment_ViewBinding<T extends AccountDetailsPagerFragment> implements Unbinder {
  protected T target;

  public AccountDetailsPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message. A layout without any of these ids therefore fails at bind time instead
    // of leaving a null field.
    target.mAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.accountNameTextView, "field 'mAccountNameTextView'", TextView.class);
    target.mBrachNameTextView = Utils.findRequiredViewAsType(source, R.id.brachNameTextView, "field 'mBrachNameTextView'", TextView.class);
    target.mAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'mAccountNumberTextView'", TextView.class);
    target.mShareImageButton = Utils.findRequiredViewAsType(source, R.id.shareImageButton, "field 'mShareImageButton'", ImageButton.class);
    target.mAvailableMoneyTextView = Utils.findRequiredViewAsType(source, R.id.availableMoneyTextView, "field 'mAvailableMoneyTextView'", TextView.class);
    target.mBalanceMoneyTextView = Utils.findRequiredViewAsType(source, R.id.balanceMoneyTextView, "field 'mBalanceMoneyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountNameTextView = null;
    target.mBrachNameTextView = null;
    target.mAccountNumberTextView = null;
    target.mShareImageButton = null;
    target.mAvailableMoneyTextView = null;
    target.mBalanceMoneyTextView = null;

    this.target = null;
  }
}
