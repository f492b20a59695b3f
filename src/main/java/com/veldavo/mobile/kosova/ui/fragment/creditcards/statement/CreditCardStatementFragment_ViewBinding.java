/*
 * Connects CreditCardStatementFragment's annotated fields to the views of its inflated layout and
 * routes preview button clicks to previewButtoOnClick. The constructor looks up each view by id,
 * failing with the quoted field description if a view is missing or of the wrong type. unbind
 * later nulls every bound field and detaches the click listener, so each instance binds once and
 * unbinds once.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.statement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

/**
 * Keeps a reference to the fragment until unbind so that it can clear the fragment's fields.
 */
public class CreditCardStatementFragment_ViewBinding<T extends CreditCardStatementFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the preview button so unbind can remove its click listener after the fragment's field
   * has been nulled.
   */
  private View view2131297051;

  public CreditCardStatementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMonthYearSpinner = Utils.findRequiredViewAsType(source, R.id.monthYearSpinner, "field 'mMonthYearSpinner'", Spinner.class);
    // Looks up the button once as a plain View, because the same view serves both as the field,
    // after the cast, and as the click target.
    view = Utils.findRequiredView(source, R.id.previewButton, "field 'mPreviewButton' and method 'previewButtoOnClick'");
    target.mPreviewButton = Utils.castView(view, R.id.previewButton, "field 'mPreviewButton'", Button.class);
    view2131297051 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one tap
    // does not open the preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewButtoOnClick(p0);
      }
    });
    target.generalInformationView = Utils.findRequiredViewAsType(source, R.id.generalInformationView, "field 'generalInformationView'", InformationView.class);
    target.mStatementView = Utils.findRequiredViewAsType(source, R.id.statementView, "field 'mStatementView'", LinearLayout.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'mSubtitleTextView'", TextView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'mCardImageView'", ImageView.class);
    target.mCardNoTextView = Utils.findRequiredViewAsType(source, R.id.cardNoTextView, "field 'mCardNoTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mValidDateTextView = Utils.findRequiredViewAsType(source, R.id.validDateTextView, "field 'mValidDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMonthYearSpinner = null;
    target.mPreviewButton = null;
    target.generalInformationView = null;
    target.mStatementView = null;
    target.mSubtitleTextView = null;
    target.mCardImageView = null;
    target.mCardNoTextView = null;
    target.mNameTextView = null;
    target.mValidDateTextView = null;

    // Removing the listener stops the button from holding on to the fragment through the click
    // callback.
    view2131297051.setOnClickListener(null);
    view2131297051 = null;

    this.target = null;
  }
}
