/*
 * Wires the fragment's layout into its fields and click handlers, and later tears them down. The
 * constructor finds each view by id, casts it and stores it on the target. For the three clickable
 * views it also keeps the view and sets a debouncing listener that calls the fragment's method.
 * unbind reverses all of this and may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.investments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class SellingForeignExchangeFragment_ViewBinding<T extends SellingForeignExchangeFragment> implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners, which hold the
   * target.
   */
  private View viewFromAccount;

  private View viewToAccount;

  private View viewContinue;

  public SellingForeignExchangeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or, for the typed
    // variants, if the view has the wrong class, so a layout that drops one of these views fails
    // at bind time.
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    // A tap on the from-account view goes to toAccountClicked, which opens the 106 picker. The
    // view variable is reused for each clickable view, so it is stored and given its listener
    // before being reassigned.
    view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method 'toAccountClicked'");
    target.mFromAccountView = Utils.castView(view, R.id.fromAccountView, "field 'mFromAccountView'", AccountOrCardSelectionView.class);
    viewFromAccount = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one's reset has
    // run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAccountClicked();
      }
    });
    // A tap on the to-account view goes to fromAccountClicked, which opens the 105 picker.
    view = Utils.findRequiredView(source, R.id.toAccountView, "field 'mToAccountView' and method 'fromAccountClicked'");
    target.mToAccountView = Utils.castView(view, R.id.toAccountView, "field 'mToAccountView'", AccountOrCardSelectionView.class);
    viewToAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fromAccountClicked();
      }
    });
    target.mEurCheckBox = Utils.findRequiredViewAsType(source, R.id.eurCheckBox, "field 'mEurCheckBox'", CheckBox.class);
    target.mOtherCurrencyCheckBox = Utils.findRequiredViewAsType(source, R.id.otherCurrencyCheckBox, "field 'mOtherCurrencyCheckBox'", CheckBox.class);
    target.mCurruncyTextView = Utils.findRequiredViewAsType(source, R.id.curruncyTextView, "field 'mCurruncyTextView'", TextView.class);
    target.mAmountTebInput = Utils.findRequiredViewAsType(source, R.id.amountTEBTextInput, "field 'mAmountTebInput'", TEBTextInputLayout.class);
    target.mFromInformationView = Utils.findRequiredViewAsType(source, R.id.fromInformationView, "field 'mFromInformationView'", InformationView.class);
    target.mgeneralInformationView = Utils.findRequiredViewAsType(source, R.id.generalInformationView, "field 'mgeneralInformationView'", InformationView.class);
    target.mAmountInformationView = Utils.findRequiredViewAsType(source, R.id.amountInformationView, "field 'mAmountInformationView'", InformationView.class);
    target.mAmountLinearLayout = Utils.findRequiredViewAsType(source, R.id.amountLinearLayout, "field 'mAmountLinearLayout'", LinearLayout.class);
    target.mcontentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mcontentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    viewContinue = view;
    // Continue is debounced too, so a fast double tap does not start two bulletin requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared so the fragment does not keep views of a destroyed layout.
    target.mProgressWheel = null;
    target.mContentView = null;
    target.mFromAccountView = null;
    target.mToAccountView = null;
    target.mEurCheckBox = null;
    target.mOtherCurrencyCheckBox = null;
    target.mCurruncyTextView = null;
    target.mAmountTebInput = null;
    target.mFromInformationView = null;
    target.mgeneralInformationView = null;
    target.mAmountInformationView = null;
    target.mAmountLinearLayout = null;
    target.mcontentLayout = null;
    target.mContinueButton = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    viewFromAccount.setOnClickListener(null);
    viewFromAccount = null;
    viewToAccount.setOnClickListener(null);
    viewToAccount = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;

    this.target = null;
  }
}
