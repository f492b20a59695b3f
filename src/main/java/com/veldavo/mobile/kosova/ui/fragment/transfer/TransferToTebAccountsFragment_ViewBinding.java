/*
 * Connects the fragment's annotated fields and click methods to views in the inflated layout,
 * using ButterKnife helpers that throw when a required view is missing or of the wrong type. Three
 * views get debounced click listeners that call the fragment's from-account, date and continue
 * methods. Those views are kept so unbind can remove the listeners. unbind nulls every bound field
 * and works only once; a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.tebkos.TebMobile.R;

public class TransferToTebAccountsFragment_ViewBinding<T extends TransferToTebAccountsFragment> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these three holds a view that got a click listener: this one the date view, the next
   * the continue button, the last the from-account view.
   */
  private View view2131296593;

  private View view2131296563;

  private View view2131296716;

  public TransferToTebAccountsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    // The from-account view is both a bound field and a click target, so it is looked up once,
    // cast, then given the listener.
    view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method 'toAccountViewClicked'");
    target.mFromAccountView = Utils.castView(view, R.id.fromAccountView, "field 'mFromAccountView'", AccountOrCardSelectionView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountViewClicked();
      }
    });
    target.mQuickTransferCheckBox = Utils.findRequiredViewAsType(source, R.id.quickTransferCheckBox, "field 'mQuickTransferCheckBox'", CheckBox.class);
    target.mQuickTransferNameTEBInput = Utils.findRequiredViewAsType(source, R.id.quickTransferNameTEBTextInputLayout, "field 'mQuickTransferNameTEBInput'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView' and method 'dateTEBTextInputClicked'");
    target.dateTextView = Utils.castView(view, R.id.dateTextView, "field 'dateTextView'", TEBTextViewLayout.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateTEBTextInputClicked();
      }
    });
    target.mAmountTebTextInput = Utils.findRequiredViewAsType(source, R.id.amountTebInput, "field 'mAmountTebTextInput'", TEBTextInputLayout.class);
    target.mReceivingAccountNumberTebTextInput = Utils.findRequiredViewAsType(source, R.id.receivingAccountTEBTextInput, "field 'mReceivingAccountNumberTebTextInput'", TEBTextInputLayout.class);
    target.mDescriptionTebTextInput = Utils.findRequiredViewAsType(source, R.id.descriptionTebInputLayout, "field 'mDescriptionTebTextInput'", TEBTextInputLayout.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mTransferTypeSpinner = Utils.findRequiredViewAsType(source, R.id.transferTypeSpinner, "field 'mTransferTypeSpinner'", Spinner.class);
    // The continue button has no field; it is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'continueButtonClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressWheel = null;
    target.mFromAccountView = null;
    target.mQuickTransferCheckBox = null;
    target.mQuickTransferNameTEBInput = null;
    target.dateTextView = null;
    target.mAmountTebTextInput = null;
    target.mReceivingAccountNumberTebTextInput = null;
    target.mDescriptionTebTextInput = null;
    target.mContentView = null;
    target.mTransferTypeSpinner = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    this.target = null;
  }
}
