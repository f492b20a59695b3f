/*
 * Connects QRCashFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and writes it into the fragment, and it routes continue clicks
 * to continueButtonOnClick. A missing or mistyped view makes Utils throw with the given
 * description naming the field. unbind reverses all of this by nulling every field, detaching the
 * listener and clearing target, so it works only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.qrmenu;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class QRCashFragment_ViewBinding<T extends QRCashFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  public QRCashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInstallmentSpinner = Utils.findRequiredViewAsType(source, R.id.installmentSpinner, "field 'mInstallmentSpinner'", Spinner.class);
    target.mNoSuitableAccountSubtitle = Utils.findRequiredViewAsType(source, R.id.info_subtitle, "field 'mNoSuitableAccountSubtitle'", TextView.class);
    target.mNoSuitableAccountTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mNoSuitableAccountTitle'", TextView.class);
    target.mNoSuitableAccountInfoView = Utils.findRequiredView(source, R.id.noSuitableAccountInfoView, "field 'mNoSuitableAccountInfoView'");
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'mAccountView'", AccountOrCardSelectionView.class);
    // The continue button is both a field and a click target, so one lookup serves both and the
    // view is kept for unbind to detach.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonOnClick'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener filters out quick repeated taps, so a double tap starts a single
    // permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueButtonOnClick(v);
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.quickMoneyGrids = Utils.findRequiredViewAsType(source, R.id.quickMoneyGrids, "field 'quickMoneyGrids'", GridView.class);
    target.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.amountTebInputLayout, "field 'mAmountLayout'", TEBTextInputLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInstallmentSpinner = null;
    target.mNoSuitableAccountSubtitle = null;
    target.mNoSuitableAccountTitle = null;
    target.mNoSuitableAccountInfoView = null;
    target.mContentView = null;
    target.mAccountView = null;
    target.mContinueButton = null;
    target.mProgressWheel = null;
    target.quickMoneyGrids = null;
    target.mAmountLayout = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
