/*
 * Holds the view bindings for CollectorPaymentsFragment: the constructor finds each required view
 * by id, stores it in the fragment's field and wires the continue button to continueButtonOnClick.
 * unbind reverses this by nulling every field, removing the button's listener and dropping the
 * target, so one instance binds once and unbinds once.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.collectorpayments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.tebkos.TebMobile.R;

public class CollectorPaymentsFragment_ViewBinding<T extends CollectorPaymentsFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View continueButtonView;

  public CollectorPaymentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.collectorScrollView = Utils.findRequiredViewAsType(source, R.id.collector_scroll_view, "field 'collectorScrollView'", ScrollView.class);
    target.accountOrCardSelectionView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountOrCardSelectionView'", AccountOrCardSelectionView.class);
    target.lineTextView = Utils.findRequiredViewAsType(source, R.id.line_text_view, "field 'lineTextView'", TextView.class);
    target.collectorTypeSpinner = Utils.findRequiredViewAsType(source, R.id.collector_type_spinner, "field 'collectorTypeSpinner'", Spinner.class);
    target.companySpinner = Utils.findRequiredViewAsType(source, R.id.company_spinner, "field 'companySpinner'", Spinner.class);
    target.dynamicFormContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_form_container, "field 'dynamicFormContainer'", LinearLayout.class);
    target.installmentSpinner = Utils.findRequiredViewAsType(source, R.id.installment_spinner, "field 'installmentSpinner'", Spinner.class);
    // The button is looked up once, kept both as a Button field and as a raw view for the
    // listener.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'continueButtonOnClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start two continue actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueButtonOnClick(clickedView);
      }
    });
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectorScrollView = null;
    target.accountOrCardSelectionView = null;
    target.lineTextView = null;
    target.collectorTypeSpinner = null;
    target.companySpinner = null;
    target.dynamicFormContainer = null;
    target.installmentSpinner = null;
    target.continueButton = null;
    target.progressWheel = null;

    // Clearing the listener stops it from calling into a fragment whose views are gone.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
