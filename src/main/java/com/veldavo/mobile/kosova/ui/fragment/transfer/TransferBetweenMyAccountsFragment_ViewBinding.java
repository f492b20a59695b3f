/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * four of those views to the fragment's handler methods. The constructor looks up each view by id
 * and casts it to the field's type. For each clickable view it installs a
 * DebouncingOnClickListener that calls the fragment method, and it also keeps the view in a field
 * so unbind can detach the listener later. unbind clears every bound field and listener, and it
 * may run only once per binding.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.tebkos.TebMobile.R;

/**
 * T lets the binding serve this fragment or a subclass of it; target stays non-null from
 * construction until unbind.
 */
public class TransferBetweenMyAccountsFragment_ViewBinding<T extends TransferBetweenMyAccountsFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners; they are set
   * only in the constructor.
   */
  private View view2131296716;

  private View view2131297349;

  private View view2131296563;

  private View view2131296593;

  public TransferBetweenMyAccountsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method 'fromAccountViewClicked'");
    target.mFromAccountView = Utils.castView(view, R.id.fromAccountView, "field 'mFromAccountView'", AccountOrCardSelectionView.class);
    view2131296716 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromAccountViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toAccountView, "field 'mToAccountView' and method 'toAccountViewClicked'");
    target.mToAccountView = Utils.castView(view, R.id.toAccountView, "field 'mToAccountView'", AccountOrCardSelectionView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountViewClicked();
      }
    });
    // contentView only needs to be shown and hidden, so the plain View lookup needs no cast.
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    view = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView' and method 'dateTEBTextInputClicked'");
    target.dateTextView = Utils.castView(view, R.id.dateTextView, "field 'dateTextView'", TEBTextViewLayout.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateTEBTextInputClicked();
      }
    });
    // These views have no click handler, so findRequiredViewAsType does the lookup and the cast in
    // one call.
    target.mAmountTebInput = Utils.findRequiredViewAsType(source, R.id.amountTebInput, "field 'mAmountTebInput'", TEBTextInputLayout.class);
    target.mDescriptionTebInput = Utils.findRequiredViewAsType(source, R.id.descriptionTebInputLayout, "field 'mDescriptionTebInput'", TEBTextInputLayout.class);
    target.mQuickTransferNameTEBInput = Utils.findRequiredViewAsType(source, R.id.quickTransferNameTEBTextInputLayout, "field 'mQuickTransferNameTEBInput'", TEBTextInputLayout.class);
    target.mQuickTransferCheckBox = Utils.findRequiredViewAsType(source, R.id.quickTransferCheckBox, "field 'mQuickTransferCheckBox'", CheckBox.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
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
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any fragment code that touches these fields gets null.
    target.mFromAccountView = null;
    target.mToAccountView = null;
    target.mContentView = null;
    target.dateTextView = null;
    target.mAmountTebInput = null;
    target.mDescriptionTebInput = null;
    target.mQuickTransferNameTEBInput = null;
    target.mQuickTransferCheckBox = null;
    target.mProgressWheel = null;
    target.mContinueButton = null;

    // Each listener holds the fragment, so it is detached before its view reference is dropped,
    // and later clicks no longer call into the fragment.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    this.target = null;
  }
}
