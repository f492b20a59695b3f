/*
 * Binds the fragment's layout to its fields and wires the continue button, in ButterKnife's binder
 * form. The constructor looks up each view by ID as a required view and assigns it to the target,
 * and clicks on the continue button reach continueButtonClicked through a debouncing listener.
 * unbind reverses this by nulling every bound field and the click listener.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.apply;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.TEBUploadView;
import com.tebkos.TebMobile.R;

public class ApplyLoanThirdFragment_ViewBinding<T extends ApplyLoanThirdFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  /**
   * Each required lookup throws when the layout lacks that ID, so the layout must contain all six
   * views.
   */
  public ApplyLoanThirdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWorkingContractUploadView = Utils.findRequiredViewAsType(source, R.id.workingContractUploadView, "field 'mWorkingContractUploadView'", TEBUploadView.class);
    target.mBankAccountUploadView = Utils.findRequiredViewAsType(source, R.id.bankAccountUploadView, "field 'mBankAccountUploadView'", TEBUploadView.class);
    target.mOtherDocumentsUploadView = Utils.findRequiredViewAsType(source, R.id.otherDocumentsUploadView, "field 'mOtherDocumentsUploadView'", TEBUploadView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    View view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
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
    // A second call throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWorkingContractUploadView = null;
    target.mBankAccountUploadView = null;
    target.mOtherDocumentsUploadView = null;
    target.mProgressWheel = null;
    target.mContentView = null;
    target.mContinueButton = null;

    // Removing the listener drops its reference to the target fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
