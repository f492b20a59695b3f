/*
 * Connects GenerateNewCodeFragment's view fields to views found by id in a source view and wires
 * the continue button to continueButtonOnClick. The constructor looks up each view with Butter
 * Knife's required-view helpers, which throw when an id is missing or has the wrong type. unbind
 * reverses every step and can run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class GenerateNewCodeFragment_ViewBinding<T extends GenerateNewCodeFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which sets it to null so that a second unbind throws.
   */
  protected T fragment;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View continueButtonView;

  public GenerateNewCodeFragment_ViewBinding(final T fragment, View source) {
    this.fragment = fragment;

    fragment.mNoSuitableAccountSubtitle = Utils.findRequiredViewAsType(source, R.id.info_subtitle, "field 'mNoSuitableAccountSubtitle'", TextView.class);
    fragment.mNoSuitableAccountTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mNoSuitableAccountTitle'", TextView.class);
    fragment.mNoSuitableAccountInfoView = Utils.findRequiredView(source, R.id.noSuitableAccountInfoView, "field 'mNoSuitableAccountInfoView'");
    fragment.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    fragment.mAccountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'mAccountView'", AccountOrCardSelectionView.class);
    fragment.mInstallmentSpinner = Utils.findRequiredViewAsType(source, R.id.installmentSpinner, "field 'mInstallmentSpinner'", Spinner.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both in
    // any missing-view error.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonOnClick'");
    fragment.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous one is
    // released, so a quick double tap calls continueButtonOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.continueButtonOnClick(clickedView);
      }
    });
    fragment.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    fragment.quickMoneyGrids = Utils.findRequiredViewAsType(source, R.id.quickMoneyGrids, "field 'quickMoneyGrids'", GridView.class);
    fragment.hourPicker = Utils.findRequiredViewAsType(source, R.id.hourPicker, "field 'hourPicker'", NumberPicker.class);
    fragment.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutePicker, "field 'minutePicker'", NumberPicker.class);
    fragment.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.amountTebInputLayout, "field 'mAmountLayout'", TEBTextInputLayout.class);
    fragment.remainingText = Utils.findRequiredViewAsType(source, R.id.remainingText, "field 'remainingText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = fragment;
    // A null target means unbind has already run.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mNoSuitableAccountSubtitle = null;
    target.mNoSuitableAccountTitle = null;
    target.mNoSuitableAccountInfoView = null;
    target.mContentView = null;
    target.mAccountView = null;
    target.mInstallmentSpinner = null;
    target.mContinueButton = null;
    target.mProgressWheel = null;
    target.quickMoneyGrids = null;
    target.hourPicker = null;
    target.minutePicker = null;
    target.mAmountLayout = null;
    target.remainingText = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.fragment = null;
  }
}
