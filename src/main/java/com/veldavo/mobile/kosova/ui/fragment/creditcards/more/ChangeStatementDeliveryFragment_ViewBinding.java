/*
 * Connects the spinner, email layout, progress wheel and continue button fields of
 * ChangeStatementDeliveryFragment to views in the given layout by id. The continue button also
 * gets a debouncing click listener that calls onContinueClicked. That button view is kept so
 * unbind can detach the listener before clearing the fields and the target.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ChangeStatementDeliveryFragment_ViewBinding<T extends ChangeStatementDeliveryFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  public ChangeStatementDeliveryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.spnTypeOfDelivery = Utils.findRequiredViewAsType(source, R.id.typeOfDelivery, "field 'spnTypeOfDelivery'", Spinner.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TEBTextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    View view;
    // The button is first found as a plain View so the listener can be attached and the view kept.
    // It is then cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does
    // not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spnTypeOfDelivery = null;
    target.emailInputLayout = null;
    target.progressBar = null;
    target.continueButton = null;

    // Detaching the listener drops the button's reference to the fragment. This relies on
    // continueButtonView being set in the constructor.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    // Clearing target marks the binding as released, so a repeated unbind throws at the guard
    // above.
    this.target = null;
  }
}
