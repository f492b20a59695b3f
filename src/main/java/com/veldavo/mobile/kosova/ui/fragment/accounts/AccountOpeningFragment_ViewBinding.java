/*
 * Binds the form views of the account-opening layout into fragment fields and wires the continue
 * button to onContinueClick. It keeps its own reference to the button view so unbind can detach
 * the click listener before dropping every reference. unbind can run only once per binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class AccountOpeningFragment_ViewBinding<T extends AccountOpeningFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  public AccountOpeningFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mAccountTypeSpinner = Utils.findRequiredViewAsType(source, R.id.accountTypeSpinner, "field 'mAccountTypeSpinner'", Spinner.class);
    target.mBranchSpinner = Utils.findRequiredViewAsType(source, R.id.branchSpinner, "field 'mBranchSpinner'", Spinner.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TEBTextInputLayout.class);
    target.mAccountValue = Utils.findRequiredViewAsType(source, R.id.accountValue, "field 'mAccountValue'", RadioGroup.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    View view;
    // The button is found once as a plain View and then cast, so the same view serves as both the
    // field and the click source. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'onContinueClick'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap calls onContinueClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mAccountTypeSpinner = null;
    target.mBranchSpinner = null;
    target.txtEmail = null;
    target.mAccountValue = null;
    target.mProgressWheel = null;
    target.mContinueButton = null;

    // Clearing the listener releases the anonymous listener that captures target, so the button no
    // longer refers to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
