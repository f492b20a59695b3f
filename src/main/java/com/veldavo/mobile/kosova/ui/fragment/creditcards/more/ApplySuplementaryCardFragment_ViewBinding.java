/*
 * Binds the supplementary card form's views to ApplySuplementaryCardFragment fields and connects
 * the date field and continue button to the fragment's click methods. The constructor sets every
 * bound field and throws if a required id is missing from the layout. unbind reverses the binding
 * once: it nulls the fields, detaches both listeners and releases the target, and it throws on a
 * second call.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.tebkos.TebMobile.R;

public class ApplySuplementaryCardFragment_ViewBinding<T extends ApplySuplementaryCardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept for unbind; this and continueButtonView are the only views whose listeners must be
   * detached.
   */
  private View dateView;

  private View continueButtonView;

  public ApplySuplementaryCardFragment_ViewBinding(final T target, View view) {
    this.target = target;

    target.txtPhoneNumber = Utils.findRequiredViewAsType(view, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TEBTextInputLayout.class);
    target.txtIdNumber = Utils.findRequiredViewAsType(view, R.id.txtIdNumber, "field 'txtIdNumber'", TEBTextInputLayout.class);
    target.txtPercentageOfLimit = Utils.findRequiredViewAsType(view, R.id.txtPercentageOfLimit, "field 'txtPercentageOfLimit'", TEBTextInputLayout.class);
    // Looked up once untyped, then cast for the field; the untyped reference receives the click
    // listener.
    View dateTextView = Utils.findRequiredView(view, R.id.dateTextView, "field 'dateTextView' and method 'dateTEBTextInputClicked'");
    target.dateTextView = Utils.castView(dateTextView, R.id.dateTextView, "field 'dateTextView'", TEBTextViewLayout.class);
    dateView = dateTextView;
    // Debounced, so a rapid second tap does not open a second date picker.
    dateTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.dateTEBTextInputClicked();
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(view, R.id.txtAddress, "field 'txtAddress'", TEBTextInputLayout.class);
    target.mNameInputLayout = Utils.findRequiredViewAsType(view, R.id.nameInputLayout, "field 'mNameInputLayout'", TEBTextInputLayout.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(view, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(view, R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
    // The layout's generic textView id fills mErrorTextView.
    target.mErrorTextView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'mErrorTextView'", TextView.class);
    View continueButton = Utils.findRequiredView(view, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(continueButton, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = continueButton;
    continueButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.continueButtonClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    // contentView stays a plain View because the fragment only changes its visibility and
    // crossfades it.
    target.mContentView = Utils.findRequiredView(view, R.id.contentView, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPhoneNumber = null;
    target.txtIdNumber = null;
    target.txtPercentageOfLimit = null;
    target.dateTextView = null;
    target.txtAddress = null;
    target.mNameInputLayout = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mErrorTextView = null;
    target.mContinueButton = null;
    target.mProgressBar = null;
    target.mContentView = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    dateView.setOnClickListener(null);
    dateView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
