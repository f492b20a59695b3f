/*
 * Connects the fragment's view fields and click handlers to an inflated layout, following
 * ButterKnife's binding pattern. The constructor looks each view up in source by id and assigns it
 * to the fragment field. For the source account, target account and continue views, it also
 * installs listeners that call the fragment's click methods. unbind reverses this by clearing
 * every field, detaching the three listeners and dropping the target, so a second call throws.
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

public class BuyingForeignExchangeFragment_ViewBinding<T extends BuyingForeignExchangeFragment> implements Unbinder {
  /**
   * The fragment whose fields are written; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The three view fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296716;

  private View view2131297349;

  private View view2131296563;

  public BuyingForeignExchangeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted description when an id is missing or a view has
    // another type, so the layout and the fields must stay in step.
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    // One lookup serves both the field and its click method; castView checks the type before the
    // assignment.
    view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method 'fromAccountClicked'");
    target.mFromAccountView = Utils.castView(view, R.id.fromAccountView, "field 'mFromAccountView'", AccountOrCardSelectionView.class);
    view2131296716 = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toAccountView, "field 'mToAccountView' and method 'toAccountClicked'");
    target.mToAccountView = Utils.castView(view, R.id.toAccountView, "field 'mToAccountView'", AccountOrCardSelectionView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountClicked();
      }
    });
    target.mEurCheckBox = Utils.findRequiredViewAsType(source, R.id.eurCheckBox, "field 'mEurCheckBox'", CheckBox.class);
    target.mOtherCurrencyCheckBox = Utils.findRequiredViewAsType(source, R.id.otherCurrencyCheckBox, "field 'mOtherCurrencyCheckBox'", CheckBox.class);
    target.mCurruncyTextView = Utils.findRequiredViewAsType(source, R.id.curruncyTextView, "field 'mCurruncyTextView'", TextView.class);
    target.mAmountTebInput = Utils.findRequiredViewAsType(source, R.id.amountTEBTextInput, "field 'mAmountTebInput'", TEBTextInputLayout.class);
    target.mToInformationView = Utils.findRequiredViewAsType(source, R.id.toInformationView, "field 'mToInformationView'", InformationView.class);
    target.mgeneralInformationView = Utils.findRequiredViewAsType(source, R.id.generalInformationView, "field 'mgeneralInformationView'", InformationView.class);
    target.mAmountInformationView = Utils.findRequiredViewAsType(source, R.id.amountInformationView, "field 'mAmountInformationView'", InformationView.class);
    target.mAmountLinearLayout = Utils.findRequiredViewAsType(source, R.id.amountLinearLayout, "field 'mAmountLinearLayout'", LinearLayout.class);
    target.mcontentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mcontentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    view2131296563 = view;
    // The continue button uses the same debouncing, which keeps a double tap from starting two
    // bulletin requests.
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
    // target is set to null at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressWheel = null;
    target.mContentView = null;
    target.mFromAccountView = null;
    target.mToAccountView = null;
    target.mEurCheckBox = null;
    target.mOtherCurrencyCheckBox = null;
    target.mCurruncyTextView = null;
    target.mAmountTebInput = null;
    target.mToInformationView = null;
    target.mgeneralInformationView = null;
    target.mAmountInformationView = null;
    target.mAmountLinearLayout = null;
    target.mcontentLayout = null;
    target.mContinueButton = null;

    // Listeners are removed from the kept views so that those views no longer hold the fragment.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    this.target = null;
  }
}
