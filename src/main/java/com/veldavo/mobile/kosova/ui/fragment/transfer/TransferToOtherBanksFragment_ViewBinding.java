/*
 * Connects the fragment's annotated fields and click handlers to the inflated layout through
 * ButterKnife, and undoes it in unbind. The constructor looks up each required view by id, casts
 * it where a type is needed, and attaches debounced click listeners for the source-account view,
 * the date field and the continue button. The three view fields keep those views so unbind can
 * detach their listeners. unbind must run once after the constructor: it nulls every bound field
 * and the stored target, and a second call throws IllegalStateException.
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

public class TransferToOtherBanksFragment_ViewBinding<T extends TransferToOtherBanksFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these three fields holds one view that has a click listener, so unbind can remove that
   * listener.
   */
  private View view2131296716;

  private View view2131296563;

  private View view2131296593;

  public TransferToOtherBanksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks this id, and the message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method 'fromAccountViewClicked'");
    target.mFromAccountView = Utils.castView(view, R.id.fromAccountView, "field 'mFromAccountView'", AccountOrCardSelectionView.class);
    view2131296716 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromAccountViewClicked();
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
    target.mReceivingNameTebTextInput = Utils.findRequiredViewAsType(source, R.id.receivingNameTEBTextInput, "field 'mReceivingNameTebTextInput'", TEBTextInputLayout.class);
    target.mDescriptionTebTextInput = Utils.findRequiredViewAsType(source, R.id.descriptionTebInputLayout, "field 'mDescriptionTebTextInput'", TEBTextInputLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mTransferTypeSpinner = Utils.findRequiredViewAsType(source, R.id.transferTypeSpinner, "field 'mTransferTypeSpinner'", Spinner.class);
    // The continue button is bound only for its click method. The fragment has no field for it.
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
    // Guards against a second unbind, which would otherwise fail on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFromAccountView = null;
    target.mQuickTransferCheckBox = null;
    target.mQuickTransferNameTEBInput = null;
    target.dateTextView = null;
    target.mAmountTebTextInput = null;
    target.mReceivingAccountNumberTebTextInput = null;
    target.mReceivingNameTebTextInput = null;
    target.mDescriptionTebTextInput = null;
    target.mProgressBar = null;
    target.mContentView = null;
    target.mTransferTypeSpinner = null;

    // Removing the listeners stops the views from calling the fragment after its fields have been
    // cleared.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    this.target = null;
  }
}
