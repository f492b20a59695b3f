/*
 * Connects the fragment's annotated view fields and its continue-button click handler to the views
 * of an inflated layout, and clears them again on unbind. The constructor runs once per bind with
 * the root view and looks up every view by id. unbind reverses that work and may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ModifyQuickTransferDetailFragment_ViewBinding<T extends ModifyQuickTransferDetailFragment> implements Unbinder {
  /**
   * Cleared by unbind. A null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener after the target's own button field has been
   * nulled.
   */
  private View continueButtonView;

  public ModifyQuickTransferDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws with the field named in the message, and the
    // typed variants also throw if the view is of another class.
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    View view;
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // The debouncing listener filters out a rapid repeat click, which helps keep a double tap from
    // opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonClicked();
      }
    });
    target.leftImageLayout = Utils.findRequiredViewAsType(source, R.id.bankImageLayout, "field 'leftImageLayout'", RelativeLayout.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.bankImageView, "field 'leftImageView'", ImageView.class);
    target.bankLetterLabel = Utils.findRequiredViewAsType(source, R.id.bankLetterLabelText, "field 'bankLetterLabel'", TextView.class);
    target.accountLeftTextView1 = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountLeftTextView1'", TextView.class);
    target.accountLeftTextView2 = Utils.findRequiredViewAsType(source, R.id.accountNo, "field 'accountLeftTextView2'", TextView.class);
    target.accountLeftTextView3 = Utils.findRequiredViewAsType(source, R.id.accountNameSurname, "field 'accountLeftTextView3'", TextView.class);
    target.mNameTebInput = Utils.findRequiredViewAsType(source, R.id.nameTebInputLayout, "field 'mNameTebInput'", TEBTextInputLayout.class);
    target.mDescriptionTebInput = Utils.findRequiredViewAsType(source, R.id.descriptionTebInputLayout, "field 'mDescriptionTebInput'", TEBTextInputLayout.class);
    target.mReceivingAccountTEBTextInput = Utils.findRequiredViewAsType(source, R.id.receivingAccountTEBTextInput, "field 'mReceivingAccountTEBTextInput'", TEBTextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.detailSubtitleText, "field 'subtitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once the fields are nulled, any fragment code that touches a view after this gets a
    // NullPointerException.
    target.mContentView = null;
    target.mContinueButton = null;
    target.leftImageLayout = null;
    target.leftImageView = null;
    target.bankLetterLabel = null;
    target.accountLeftTextView1 = null;
    target.accountLeftTextView2 = null;
    target.accountLeftTextView3 = null;
    target.mNameTebInput = null;
    target.mDescriptionTebInput = null;
    target.mReceivingAccountTEBTextInput = null;
    target.progressBar = null;
    target.subtitleText = null;

    // Removing the listener stops a late click from calling continueButtonClicked on a fragment
    // whose view fields are gone.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
