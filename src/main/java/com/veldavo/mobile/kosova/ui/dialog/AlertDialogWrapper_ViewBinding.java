/*
 * Connects AlertDialogWrapper's annotated fields to views in the inflated filter layout and sends
 * filter-button clicks to onFilterClick. Every lookup is required, so a missing or wrongly typed
 * view fails while binding rather than later. unbind nulls each field, detaches the click listener
 * and drops the target, so calling it twice throws.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.RangeSliderView;
import com.tebkos.TebMobile.R;

public class AlertDialogWrapper_ViewBinding<T extends AlertDialogWrapper> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View filterButtonView;

  public AlertDialogWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLast7DaysTextView = Utils.findRequiredViewAsType(source, R.id.last7DaysTextView, "field 'mLast7DaysTextView'", TextView.class);
    target.mLast14DaysTextView = Utils.findRequiredViewAsType(source, R.id.last14DaysTextView, "field 'mLast14DaysTextView'", TextView.class);
    target.mLastMonthTextView = Utils.findRequiredViewAsType(source, R.id.lastMonthTextView, "field 'mLastMonthTextView'", TextView.class);
    target.mLastQuarterTextView = Utils.findRequiredViewAsType(source, R.id.lastQuarterTextView, "field 'mLastQuarterTextView'", TextView.class);
    target.mRsvSeekBar = Utils.findRequiredViewAsType(source, R.id.rsvSeekBar, "field 'mRsvSeekBar'", RangeSliderView.class);
    target.mAllCheckBox = Utils.findRequiredViewAsType(source, R.id.allCheckBox, "field 'mAllCheckBox'", CheckBox.class);
    target.mTransfersCheckBox = Utils.findRequiredViewAsType(source, R.id.transfersCheckBox, "field 'mTransfersCheckBox'", CheckBox.class);
    target.mCreditCardPaymentsCheckBox = Utils.findRequiredViewAsType(source, R.id.creditCardPaymentsCheckBox, "field 'mCreditCardPaymentsCheckBox'", CheckBox.class);
    target.mInvoicePaymentsCheckBox = Utils.findRequiredViewAsType(source, R.id.invoicePaymentsCheckBox, "field 'mInvoicePaymentsCheckBox'", CheckBox.class);
    target.mWithdrawalCheckBox = Utils.findRequiredViewAsType(source, R.id.withdrawalCheckBox, "field 'mWithdrawalCheckBox'", CheckBox.class);
    // One view serves as both the button field and the click source, and the description names
    // both so a lookup failure points at either use.
    view = Utils.findRequiredView(source, R.id.filterButton, "field 'mFilterButton' and method 'onFilterClick'");
    target.mFilterButton = Utils.castView(view, R.id.filterButton, "field 'mFilterButton'", Button.class);
    filterButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one burst of taps posts
    // one filter event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mLast7DaysTextView = null;
    target.mLast14DaysTextView = null;
    target.mLastMonthTextView = null;
    target.mLastQuarterTextView = null;
    target.mRsvSeekBar = null;
    target.mAllCheckBox = null;
    target.mTransfersCheckBox = null;
    target.mCreditCardPaymentsCheckBox = null;
    target.mInvoicePaymentsCheckBox = null;
    target.mWithdrawalCheckBox = null;
    target.mFilterButton = null;

    // Detaching the listener stops a later tap from calling into the released wrapper.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;

    this.target = null;
  }
}
